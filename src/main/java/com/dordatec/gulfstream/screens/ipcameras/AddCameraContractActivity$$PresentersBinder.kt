/*
 * Declares the activity's only presenter field. getPresenterFields lists it, providePresenter
 * builds an AddCameraContractPresenter with no arguments, and bind stores that presenter in the
 * activity's presenter property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.AddCameraContractPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill AddCameraContractActivity.presenter with a AddCameraContractPresenter.
 */
class `AddCameraContractActivity$$PresentersBinder` : moxy.PresenterBinder<AddCameraContractActivity>() {

    inner class PresenterBinder : PresenterField<AddCameraContractActivity>(
        "presenter",
        null,
        AddCameraContractPresenter::class.java
    ) {
        override fun bind(target: AddCameraContractActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of any other type is passed in.
            target.presenter = presenter as AddCameraContractPresenter
        }

        override fun providePresenter(delegateTarget: AddCameraContractActivity): MvpPresenter<*> {
            // Nothing from the activity or its intent reaches the new presenter, because the
            // constructor takes no arguments.
            return AddCameraContractPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AddCameraContractActivity>> {
        return mutableListOf<PresenterField<in AddCameraContractActivity>>(PresenterBinder())
    }
}
