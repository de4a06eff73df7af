/*
 * Connects moxy to the presenter field of AddSmartLockContractActivity. Moxy reads the single
 * entry from getPresenterFields, uses its providePresenter to get a new
 * AddSmartLockContractPresenter, and uses bind to put the presenter into target.presenter.
 */
package com.dordatec.gulfstream.screens.smartlocks

import com.dordatec.gulfstream.presenters.smartlocks.AddSmartLockContractPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill AddSmartLockContractActivity.presenter with a AddSmartLockContractPresenter.
 */
class `AddSmartLockContractActivity$$PresentersBinder` : moxy.PresenterBinder<AddSmartLockContractActivity>() {

    inner class PresenterBinder : PresenterField<AddSmartLockContractActivity>(
        "presenter",
        null,
        AddSmartLockContractPresenter::class.java
    ) {
        override fun bind(target: AddSmartLockContractActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if moxy passes anything other than an
            // AddSmartLockContractPresenter.
            target.presenter = presenter as AddSmartLockContractPresenter
        }

        override fun providePresenter(delegateTarget: AddSmartLockContractActivity): MvpPresenter<*> {
            // Takes nothing from the activity; every call returns a new instance.
            return AddSmartLockContractPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AddSmartLockContractActivity>> {
        return mutableListOf<PresenterField<in AddSmartLockContractActivity>>(PresenterBinder())
    }
}
