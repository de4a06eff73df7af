/*
 * Lists a single presenter field: providePresenter creates an IpCameraResetHelpPresenter from no
 * arguments, and bind assigns it to the activity's presenter property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpCameraResetHelpPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill IpCameraResetHelpActivity.presenter with a IpCameraResetHelpPresenter.
 */
class `IpCameraResetHelpActivity$$PresentersBinder` : moxy.PresenterBinder<IpCameraResetHelpActivity>() {

    inner class PresenterBinder : PresenterField<IpCameraResetHelpActivity>(
        "presenter",
        null,
        IpCameraResetHelpPresenter::class.java
    ) {
        override fun bind(target: IpCameraResetHelpActivity, presenter: MvpPresenter<*>) {
            // A presenter of any other type makes this cast throw ClassCastException.
            target.presenter = presenter as IpCameraResetHelpPresenter
        }

        override fun providePresenter(delegateTarget: IpCameraResetHelpActivity): MvpPresenter<*> {
            // The new presenter is built without anything from the activity or its intent.
            return IpCameraResetHelpPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in IpCameraResetHelpActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
