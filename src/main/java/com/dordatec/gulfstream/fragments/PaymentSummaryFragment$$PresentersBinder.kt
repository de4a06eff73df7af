/*
 * Lets moxy wire PaymentSummaryFragment to its presenter through one PresenterField. The binder
 * declares the field name and class, providePresenter supplies a new PaymentSummaryPresenter, and
 * bind stores whatever presenter moxy hands over.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.PaymentSummaryPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill PaymentSummaryFragment.presenter with a PaymentSummaryPresenter.
 */
class `PaymentSummaryFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentSummaryFragment>() {

    inner class PresenterBinder : PresenterField<PaymentSummaryFragment>(
        "presenter",
        null,
        PaymentSummaryPresenter::class.java
    ) {
        override fun bind(target: PaymentSummaryFragment, presenter: MvpPresenter<*>) {
            // A presenter of another class makes this cast throw ClassCastException.
            target.presenter = presenter as PaymentSummaryPresenter
        }

        override fun providePresenter(delegateTarget: PaymentSummaryFragment): MvpPresenter<*> {
            return PaymentSummaryPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PaymentSummaryFragment>> {
        return mutableListOf<PresenterField<in PaymentSummaryFragment>>(PresenterBinder())
    }
}
