/*
 * Connects moxy to the presenter field of DebtActivity. Moxy takes the single field entry from
 * getPresenterFields, calls providePresenter on it to get a DebtPresenter from the activity
 * itself, then calls bind to store that presenter in target.presenter.
 */
package com.dordatec.gulfstream.screens.payment

import com.dordatec.gulfstream.presenters.DebtPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill DebtActivity.presenter with a DebtPresenter from its @ProvidePresenter method.
 */
class `DebtActivity$$PresentersBinder` : moxy.PresenterBinder<DebtActivity>() {

    inner class PresenterBinder : PresenterField<DebtActivity>(
        "presenter",
        null,
        DebtPresenter::class.java
    ) {
        override fun bind(target: DebtActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if moxy passes anything other than a
            // DebtPresenter.
            target.presenter = presenter as DebtPresenter
        }

        override fun providePresenter(delegateTarget: DebtActivity): MvpPresenter<*> {
            // Runs DebtActivity.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in DebtActivity>> {
        return mutableListOf<PresenterField<in DebtActivity>>(PresenterBinder())
    }
}
