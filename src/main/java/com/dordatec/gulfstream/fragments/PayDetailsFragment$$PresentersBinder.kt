/*
 * Tells moxy how to fill PayDetailsFragment's presenter. The only field binder names the property
 * "presenter" and its class, makes a PayDetailsPresenter when asked, and writes the presenter it
 * is given back into the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.PayDetailsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill PayDetailsFragment.presenter with a PayDetailsPresenter.
 */
class `PayDetailsFragment$$PresentersBinder` : moxy.PresenterBinder<PayDetailsFragment>() {

    inner class PresenterBinder : PresenterField<PayDetailsFragment>(
        "presenter",
        null,
        PayDetailsPresenter::class.java
    ) {
        override fun bind(target: PayDetailsFragment, presenter: MvpPresenter<*>) {
            // The presenter given here must be a PayDetailsPresenter, or the cast fails.
            target.presenter = presenter as PayDetailsPresenter
        }

        override fun providePresenter(delegateTarget: PayDetailsFragment): MvpPresenter<*> {
            return PayDetailsPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PayDetailsFragment>> {
        return mutableListOf(PresenterBinder())
    }
}
