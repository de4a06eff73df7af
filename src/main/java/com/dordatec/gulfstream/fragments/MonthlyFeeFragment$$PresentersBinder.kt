/*
 * Describes MonthlyFeeFragment's presenter field to moxy. Moxy reads the field list, has the inner
 * binder build a MonthlyFeePresenter, and then hands it to bind, which writes it into the
 * fragment's presenter property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.MonthlyFeePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill MonthlyFeeFragment.presenter with a MonthlyFeePresenter.
 */
class `MonthlyFeeFragment$$PresentersBinder` : moxy.PresenterBinder<MonthlyFeeFragment>() {

    inner class PresenterBinder : PresenterField<MonthlyFeeFragment>(
        "presenter",
        null,
        MonthlyFeePresenter::class.java
    ) {
        override fun bind(target: MonthlyFeeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MonthlyFeePresenter
        }

        override fun providePresenter(delegateTarget: MonthlyFeeFragment): MvpPresenter<*> {
            // A fresh presenter is built with the no-argument constructor, so it takes nothing
            // from the fragment.
            return MonthlyFeePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MonthlyFeeFragment>> {
        return mutableListOf<PresenterField<in MonthlyFeeFragment>>(PresenterBinder())
    }
}
