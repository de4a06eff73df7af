/*
 * Connects ContractStopFragment to moxy with one field. That field builds a ContractStopPresenter
 * directly, and bind stores it in the fragment's presenter property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ContractStopPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill ContractStopFragment.presenter with a ContractStopPresenter.
 */
class `ContractStopFragment$$PresentersBinder` : moxy.PresenterBinder<ContractStopFragment>() {

    inner class PresenterBinder : PresenterField<ContractStopFragment>(
        "presenter",
        null,
        ContractStopPresenter::class.java
    ) {
        override fun bind(target: ContractStopFragment, presenter: MvpPresenter<*>) {
            // The cast throws if moxy hands in a presenter of another class.
            target.presenter = presenter as ContractStopPresenter
        }

        override fun providePresenter(delegateTarget: ContractStopFragment): MvpPresenter<*> {
            return ContractStopPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ContractStopFragment>> {
        // The list's element type comes from the return type; it holds the single field.
        return mutableListOf(PresenterBinder())
    }
}
