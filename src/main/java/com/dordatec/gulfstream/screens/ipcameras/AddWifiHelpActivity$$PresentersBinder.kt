/*
 * Lists one presenter field for the activity: providePresenter builds an AddWifiHelpPresenter with
 * no arguments, and bind writes it into the activity's presenter property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.AddWifiHelpPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill AddWifiHelpActivity.presenter with a AddWifiHelpPresenter.
 */
class `AddWifiHelpActivity$$PresentersBinder` : moxy.PresenterBinder<AddWifiHelpActivity>() {

    inner class PresenterBinder : PresenterField<AddWifiHelpActivity>(
        "presenter",
        null,
        AddWifiHelpPresenter::class.java
    ) {
        override fun bind(target: AddWifiHelpActivity, presenter: MvpPresenter<*>) {
            // Any presenter of another type makes this cast throw ClassCastException.
            target.presenter = presenter as AddWifiHelpPresenter
        }

        override fun providePresenter(delegateTarget: AddWifiHelpActivity): MvpPresenter<*> {
            return AddWifiHelpPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AddWifiHelpActivity>> {
        // Each call returns a new one-element list, with the element type taken from the declared
        // return type.
        return mutableListOf(PresenterBinder())
    }
}
