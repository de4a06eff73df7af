/*
 * Connects InstructionFragment to moxy with one field. Its providePresenter makes an
 * InstructionPresenter with no arguments, and its bind puts it into the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.InstructionPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill InstructionFragment.presenter with a InstructionPresenter.
 */
class `InstructionFragment$$PresentersBinder` : moxy.PresenterBinder<InstructionFragment>() {

    inner class PresenterBinder : PresenterField<InstructionFragment>(
        "presenter",
        null,
        InstructionPresenter::class.java
    ) {
        override fun bind(target: InstructionFragment, presenter: MvpPresenter<*>) {
            // Throws on a presenter of any other class.
            target.presenter = presenter as InstructionPresenter
        }

        override fun providePresenter(delegateTarget: InstructionFragment): MvpPresenter<*> {
            return InstructionPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in InstructionFragment>> {
        // A one-element list built anew on each call.
        return mutableListOf(PresenterBinder())
    }
}
