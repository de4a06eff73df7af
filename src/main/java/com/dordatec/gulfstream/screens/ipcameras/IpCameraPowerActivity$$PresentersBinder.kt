/*
 * Declares the activity's only presenter field. providePresenter builds an IpCameraPowerPresenter
 * with no arguments, and bind stores it in the activity's presenter property; getPresenterFields
 * returns that one field.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpCameraPowerPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill IpCameraPowerActivity.presenter with a IpCameraPowerPresenter.
 */
class `IpCameraPowerActivity$$PresentersBinder` : moxy.PresenterBinder<IpCameraPowerActivity>() {

    inner class PresenterBinder : PresenterField<IpCameraPowerActivity>(
        "presenter",
        null,
        IpCameraPowerPresenter::class.java
    ) {
        override fun bind(target: IpCameraPowerActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type is passed.
            target.presenter = presenter as IpCameraPowerPresenter
        }

        override fun providePresenter(delegateTarget: IpCameraPowerActivity): MvpPresenter<*> {
            // Nothing from the activity's intent or state reaches the new presenter.
            return IpCameraPowerPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in IpCameraPowerActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
