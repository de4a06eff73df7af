/*
 * Connects SuspensionCardFragment to its presenter for moxy. Presenter creation is handed back to
 * the fragment's own providePresenter, so any setup it does there comes with the presenter. Moxy
 * then passes that presenter to bind, which assigns it to the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.SuspensionCardPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill SuspensionCardFragment.presenter with a SuspensionCardPresenter from its @ProvidePresenter method.
 */
class `SuspensionCardFragment$$PresentersBinder` : moxy.PresenterBinder<SuspensionCardFragment>() {

    inner class PresenterBinder : PresenterField<SuspensionCardFragment>(
        "presenter",
        null,
        SuspensionCardPresenter::class.java
    ) {
        override fun bind(target: SuspensionCardFragment, presenter: MvpPresenter<*>) {
            // The fragment's providePresenter must return a SuspensionCardPresenter, because this
            // cast throws otherwise.
            target.presenter = presenter as SuspensionCardPresenter
        }

        override fun providePresenter(delegateTarget: SuspensionCardFragment): MvpPresenter<*> {
            // Runs SuspensionCardFragment.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SuspensionCardFragment>> {
        return mutableListOf<PresenterField<in SuspensionCardFragment>>(PresenterBinder())
    }
}
