/*
 * Connects ContractStopListFragment to moxy. Its one field asks the fragment to make the
 * presenter, then stores whatever comes back in the fragment's presenter property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ContractStopListPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill ContractStopListFragment.presenter with a ContractStopListPresenter from its @ProvidePresenter method.
 */
class `ContractStopListFragment$$PresentersBinder` : moxy.PresenterBinder<ContractStopListFragment>() {

    inner class PresenterBinder : PresenterField<ContractStopListFragment>(
        "presenter",
        null,
        ContractStopListPresenter::class.java
    ) {
        override fun bind(target: ContractStopListFragment, presenter: MvpPresenter<*>) {
            // A presenter that is not a ContractStopListPresenter makes this cast throw.
            target.presenter = presenter as ContractStopListPresenter
        }

        override fun providePresenter(delegateTarget: ContractStopListFragment): MvpPresenter<*> {
            // Runs ContractStopListFragment.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ContractStopListFragment>> {
        // Each call returns a fresh list holding a new field object.
        return mutableListOf<PresenterField<in ContractStopListFragment>>(PresenterBinder())
    }
}
