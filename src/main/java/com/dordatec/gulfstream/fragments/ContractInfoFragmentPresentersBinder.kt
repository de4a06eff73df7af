/*
 * Lets Moxy fill ContractInfoFragment's presenter field. The binder lists a single field entry,
 * which creates a fresh ContractInfoPresenter when asked and assigns the presenter it is handed to
 * target.presenter.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ContractInfoPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ContractInfoFragment$$PresentersBinder` : moxy.PresenterBinder<ContractInfoFragment>() {

    override fun getPresenterFields() =
        mutableListOf<PresenterField<in ContractInfoFragment>>(
            PresenterBinder()
        )

    inner class PresenterBinder : PresenterField<ContractInfoFragment>(
        "presenter",
        null,
        ContractInfoPresenter::class.java
    ) {

        override fun bind(target: ContractInfoFragment, presenter: MvpPresenter<*>) {
            // The cast expects ContractInfoPresenter; a presenter of any other type would throw
            // here.
            target.presenter = presenter as ContractInfoPresenter
        }

        override fun providePresenter(delegateTag: ContractInfoFragment) =
            ContractInfoPresenter()
    }
}
