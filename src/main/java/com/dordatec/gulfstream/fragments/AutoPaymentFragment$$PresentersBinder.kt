/*
 * Connects AutoPaymentFragment to moxy through one presenter field. When moxy needs a presenter it
 * calls providePresenter, which hands the work to the fragment. It then passes the result to bind,
 * which stores it in the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.AutoPaymentPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill AutoPaymentFragment.presenter with a AutoPaymentPresenter from its @ProvidePresenter method.
 */
class `AutoPaymentFragment$$PresentersBinder` : moxy.PresenterBinder<AutoPaymentFragment>() {

    inner class PresenterBinder : PresenterField<AutoPaymentFragment>(
        "presenter",
        null,
        AutoPaymentPresenter::class.java
    ) {
        override fun bind(target: AutoPaymentFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter handed in is not an AutoPaymentPresenter.
            target.presenter = presenter as AutoPaymentPresenter
        }

        override fun providePresenter(delegateTarget: AutoPaymentFragment): MvpPresenter<*> {
            // Runs AutoPaymentFragment.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AutoPaymentFragment>> {
        // A fresh one-element list on each call.
        return mutableListOf<PresenterField<in AutoPaymentFragment>>(PresenterBinder())
    }
}
