/*
 * Describes PromosFragment's one presenter field for moxy. The binder creates a PromosPresenter in
 * providePresenter, and moxy later gives a presenter to bind, which sets the fragment's presenter
 * property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.PromosPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill PromosFragment.presenter with a PromosPresenter.
 */
class `PromosFragment$$PresentersBinder` : moxy.PresenterBinder<PromosFragment>() {

    inner class PresenterBinder : PresenterField<PromosFragment>(
        "presenter",
        null,
        PromosPresenter::class.java
    ) {
        override fun bind(target: PromosFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PromosPresenter
        }

        override fun providePresenter(delegateTarget: PromosFragment): MvpPresenter<*> {
            return PromosPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PromosFragment>> {
        // The list holds exactly one field, so moxy binds just this presenter.
        return mutableListOf<PresenterField<in PromosFragment>>(PresenterBinder())
    }
}
