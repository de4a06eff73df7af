/*
 * Connects CamerasFragment to moxy with one field. providePresenter builds the presenter itself,
 * and bind writes it into the fragment's presenter property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.CamerasPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill CamerasFragment.presenter with a CamerasPresenter.
 */
class `CamerasFragment$$PresentersBinder` : moxy.PresenterBinder<CamerasFragment>() {

    inner class PresenterBinder : PresenterField<CamerasFragment>(
        "presenter",
        null,
        CamerasPresenter::class.java
    ) {
        override fun bind(target: CamerasFragment, presenter: MvpPresenter<*>) {
            // The cast throws if moxy hands in a presenter of another class.
            target.presenter = presenter as CamerasPresenter
        }

        override fun providePresenter(delegateTarget: CamerasFragment): MvpPresenter<*> {
            // Built without reading anything from the fragment.
            return CamerasPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CamerasFragment>> {
        // A new one-element list on each call.
        return mutableListOf<PresenterField<in CamerasFragment>>(PresenterBinder())
    }
}
