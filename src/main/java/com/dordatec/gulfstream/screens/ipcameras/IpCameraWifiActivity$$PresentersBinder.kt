/*
 * Declares the only presenter field. providePresenter builds an IpCameraWifiPresenter with no
 * arguments, and bind stores that presenter in the activity's presenter property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpCameraWifiPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill IpCameraWifiActivity.presenter with a IpCameraWifiPresenter.
 */
class `IpCameraWifiActivity$$PresentersBinder` : moxy.PresenterBinder<IpCameraWifiActivity>() {

    inner class PresenterBinder : PresenterField<IpCameraWifiActivity>(
        "presenter",
        null,
        IpCameraWifiPresenter::class.java
    ) {
        override fun bind(target: IpCameraWifiActivity, presenter: MvpPresenter<*>) {
            // This cast throws ClassCastException if the presenter passed in is of another type.
            target.presenter = presenter as IpCameraWifiPresenter
        }

        override fun providePresenter(delegateTarget: IpCameraWifiActivity): MvpPresenter<*> {
            // The presenter is built without the activity's intent or state.
            return IpCameraWifiPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in IpCameraWifiActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
