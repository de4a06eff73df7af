/*
 * Registers NotifInstructionFragment's presenter field with moxy. The inner PresenterBinder both
 * creates the presenter and assigns it: providePresenter makes a NotifInstructionPresenter, and
 * bind puts it into the fragment once moxy passes it back.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.NotifInstructionPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill NotifInstructionFragment.presenter with a NotifInstructionPresenter.
 */
class `NotifInstructionFragment$$PresentersBinder` : moxy.PresenterBinder<NotifInstructionFragment>() {

    inner class PresenterBinder : PresenterField<NotifInstructionFragment>(
        "presenter",
        null,
        NotifInstructionPresenter::class.java
    ) {
        override fun bind(target: NotifInstructionFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NotifInstructionPresenter
        }

        override fun providePresenter(delegateTarget: NotifInstructionFragment): MvpPresenter<*> {
            return NotifInstructionPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in NotifInstructionFragment>> {
        // Each call builds a new list holding a new binder instance.
        return mutableListOf(PresenterBinder())
    }
}
