/*
 * Declares the activity's one presenter field. The activity builds the ChangeWifiPresenter through
 * its own method, so it can use its own state, and bind assigns whatever that method returned to
 * the activity's presenter property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.ChangeWifiPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill ChangeWifiActivity.presenter with a ChangeWifiPresenter from its @ProvidePresenter method.
 */
class `ChangeWifiActivity$$PresentersBinder` : moxy.PresenterBinder<ChangeWifiActivity>() {

    inner class PresenterBinder : PresenterField<ChangeWifiActivity>(
        "presenter",
        null,
        ChangeWifiPresenter::class.java
    ) {
        override fun bind(target: ChangeWifiActivity, presenter: MvpPresenter<*>) {
            // A presenter of any other type makes this cast throw ClassCastException.
            target.presenter = presenter as ChangeWifiPresenter
        }

        override fun providePresenter(delegateTarget: ChangeWifiActivity): MvpPresenter<*> {
            // Runs ChangeWifiActivity.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ChangeWifiActivity>> {
        // Each call returns a fresh single-element list containing a new field object.
        return mutableListOf<PresenterField<in ChangeWifiActivity>>(PresenterBinder())
    }
}
