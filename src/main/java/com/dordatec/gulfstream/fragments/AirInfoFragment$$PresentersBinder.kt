/*
 * Gives moxy one PresenterField for the "presenter" property. moxy calls its providePresenter to
 * build an AirInfoPresenter and its bind to store that presenter in the fragment.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.AirInfoPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill AirInfoFragment.presenter with a AirInfoPresenter from its @ProvidePresenter method.
 */
class `AirInfoFragment$$PresentersBinder` : moxy.PresenterBinder<AirInfoFragment>() {

    /**
     * "presenter" names the fragment property this field fills.
     */
    inner class PresenterBinder : PresenterField<AirInfoFragment>(
        "presenter",
        null,
        AirInfoPresenter::class.java
    ) {
        override fun bind(target: AirInfoFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class fails this cast.
            target.presenter = presenter as AirInfoPresenter
        }

        override fun providePresenter(delegateTarget: AirInfoFragment): MvpPresenter<*> {
            // Runs AirInfoFragment.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AirInfoFragment>> {
        // A new list with a new field is built on each call.
        return mutableListOf<PresenterField<in AirInfoFragment>>(PresenterBinder())
    }
}
