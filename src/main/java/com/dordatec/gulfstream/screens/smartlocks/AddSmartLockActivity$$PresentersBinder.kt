/*
 * Connects moxy to the presenter field of AddSmartLockActivity. The one entry from
 * getPresenterFields creates an AddSmartLockPresenter when moxy asks for one, and bind assigns
 * whatever presenter moxy holds to target.presenter.
 */
package com.dordatec.gulfstream.screens.smartlocks

import com.dordatec.gulfstream.presenters.smartlocks.AddSmartLockPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill AddSmartLockActivity.presenter with a AddSmartLockPresenter.
 */
class `AddSmartLockActivity$$PresentersBinder` : moxy.PresenterBinder<AddSmartLockActivity>() {

    inner class PresenterBinder : PresenterField<AddSmartLockActivity>(
        "presenter",
        null,
        AddSmartLockPresenter::class.java
    ) {
        override fun bind(target: AddSmartLockActivity, presenter: MvpPresenter<*>) {
            // The cast throws if moxy passes a presenter of another type.
            target.presenter = presenter as AddSmartLockPresenter
        }

        override fun providePresenter(delegateTarget: AddSmartLockActivity): MvpPresenter<*> {
            // Built with no arguments and independent of the activity instance.
            return AddSmartLockPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AddSmartLockActivity>> {
        return mutableListOf<PresenterField<in AddSmartLockActivity>>(PresenterBinder())
    }
}
