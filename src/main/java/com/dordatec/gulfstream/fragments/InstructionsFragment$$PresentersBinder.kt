/*
 * Supplies moxy with the single presenter field of InstructionsFragment. getPresenterFields hands
 * moxy a PresenterBinder, moxy gets a presenter from its providePresenter, and bind then stores
 * that presenter in the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.InstructionsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill InstructionsFragment.presenter with a InstructionsPresenter.
 */
class `InstructionsFragment$$PresentersBinder` : moxy.PresenterBinder<InstructionsFragment>() {

    inner class PresenterBinder : PresenterField<InstructionsFragment>(
        "presenter",
        null,
        InstructionsPresenter::class.java
    ) {
        override fun bind(target: InstructionsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter whose class differs from the
            // one registered above.
            target.presenter = presenter as InstructionsPresenter
        }

        override fun providePresenter(delegateTarget: InstructionsFragment): MvpPresenter<*> {
            return InstructionsPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in InstructionsFragment>> {
        return mutableListOf<PresenterField<in InstructionsFragment>>(PresenterBinder())
    }
}
