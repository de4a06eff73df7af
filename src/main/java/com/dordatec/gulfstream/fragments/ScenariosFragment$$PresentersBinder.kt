/*
 * Wires ScenariosFragment's presenter field for moxy. Unlike a binder that constructs its
 * presenter directly, providePresenter here asks the fragment itself for one, so the fragment
 * controls how the presenter is built. bind then stores the result.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ScenariosPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill ScenariosFragment.presenter with a ScenariosPresenter from its @ProvidePresenter method.
 */
class `ScenariosFragment$$PresentersBinder` : moxy.PresenterBinder<ScenariosFragment>() {

    inner class PresenterBinder : PresenterField<ScenariosFragment>(
        "presenter",
        null,
        ScenariosPresenter::class.java
    ) {
        override fun bind(target: ScenariosFragment, presenter: MvpPresenter<*>) {
            // Whatever the fragment's providePresenter returns must be a ScenariosPresenter, since
            // this cast fails for any other class.
            target.presenter = presenter as ScenariosPresenter
        }

        override fun providePresenter(delegateTarget: ScenariosFragment): MvpPresenter<*> {
            // Runs ScenariosFragment.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ScenariosFragment>> {
        return mutableListOf<PresenterField<in ScenariosFragment>>(PresenterBinder())
    }
}
