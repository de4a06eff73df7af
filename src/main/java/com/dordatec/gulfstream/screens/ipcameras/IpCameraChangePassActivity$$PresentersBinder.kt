/*
 * Declares the activity's single presenter field. providePresenter asks the activity to build the
 * IpCameraChangePassPresenter, so its construction stays with the activity, and bind puts the
 * result in the activity's presenter property, where the activity reads it.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpCameraChangePassPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill IpCameraChangePassActivity.presenter with a IpCameraChangePassPresenter from its @ProvidePresenter method.
 */
class `IpCameraChangePassActivity$$PresentersBinder` : moxy.PresenterBinder<IpCameraChangePassActivity>() {

    inner class PresenterBinder : PresenterField<IpCameraChangePassActivity>(
        "presenter",
        null,
        IpCameraChangePassPresenter::class.java
    ) {
        override fun bind(target: IpCameraChangePassActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for a presenter of any other type.
            target.presenter = presenter as IpCameraChangePassPresenter
        }

        override fun providePresenter(delegateTarget: IpCameraChangePassActivity): MvpPresenter<*> {
            // Runs IpCameraChangePassActivity.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in IpCameraChangePassActivity>> {
        // Each call returns a new list holding one new field.
        return mutableListOf<PresenterField<in IpCameraChangePassActivity>>(PresenterBinder())
    }
}
