/*
 * Gives moxy the presenter field of PaymentHistoryFragment. Moxy takes the list from
 * getPresenterFields, calls providePresenter on the PresenterBinder to get a
 * PaymentHistoryPresenter, and passes it to bind, which assigns it to the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.PaymentHistoryPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill PaymentHistoryFragment.presenter with a PaymentHistoryPresenter.
 */
class `PaymentHistoryFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentHistoryFragment>() {

    inner class PresenterBinder : PresenterField<PaymentHistoryFragment>(
        "presenter",
        null,
        PaymentHistoryPresenter::class.java
    ) {
        override fun bind(target: PaymentHistoryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PaymentHistoryPresenter
        }

        override fun providePresenter(delegateTarget: PaymentHistoryFragment): MvpPresenter<*> {
            // The new presenter is made without any input from delegateTarget.
            return PaymentHistoryPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PaymentHistoryFragment>> {
        return mutableListOf<PresenterField<in PaymentHistoryFragment>>(PresenterBinder())
    }
}
