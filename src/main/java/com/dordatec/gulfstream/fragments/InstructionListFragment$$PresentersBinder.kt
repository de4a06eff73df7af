/*
 * Connects InstructionListFragment to moxy with one presenter field. When moxy needs a presenter,
 * it gets a new InstructionListPresenter from providePresenter and hands it to bind.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.InstructionListPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill InstructionListFragment.presenter with a InstructionListPresenter.
 */
class `InstructionListFragment$$PresentersBinder` : moxy.PresenterBinder<InstructionListFragment>() {

    inner class PresenterBinder : PresenterField<InstructionListFragment>(
        "presenter",
        null,
        InstructionListPresenter::class.java
    ) {
        override fun bind(target: InstructionListFragment, presenter: MvpPresenter<*>) {
            // The cast throws if moxy passes a presenter of another class.
            target.presenter = presenter as InstructionListPresenter
        }

        override fun providePresenter(delegateTarget: InstructionListFragment): MvpPresenter<*> {
            // Nothing from the fragment goes into the presenter.
            return InstructionListPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in InstructionListFragment>> {
        return mutableListOf<PresenterField<in InstructionListFragment>>(PresenterBinder())
    }
}
