/*
 * Connects ChangeUsernameActivity to Moxy. It declares one presenter field, named "presenter", so
 * that Moxy can create the presenter through the activity's providePresenter and then store it in
 * the activity's injected field.
 */
package com.dordatec.gulfstream.screens.agreements

import com.dordatec.gulfstream.presenters.ChangeUsernamePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ChangeUsernameActivity$$PresentersBinder` : moxy.PresenterBinder<ChangeUsernameActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChangeUsernameActivity>> {
        return mutableListOf<PresenterField<in ChangeUsernameActivity>>(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<ChangeUsernameActivity>(
        "presenter",
        null,
        ChangeUsernamePresenter::class.java
    ) {

        override fun bind(target: ChangeUsernameActivity, presenter: MvpPresenter<*>) {
            // The cast holds because this field declares ChangeUsernamePresenter as its presenter
            // class.
            target.presenter = (presenter as ChangeUsernamePresenter)
        }

        override fun providePresenter(delegateTarget: ChangeUsernameActivity): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

    }
}
