/*
 * Registers SwitchTariffFragment's presenter field with moxy. The binder delegates presenter
 * creation to the fragment's providePresenter instead of a constructor, then bind receives the
 * presenter moxy passes and stores it in the fragment's property.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.SwitchTariffPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill SwitchTariffFragment.presenter with a SwitchTariffPresenter from its @ProvidePresenter method.
 */
class `SwitchTariffFragment$$PresentersBinder` : moxy.PresenterBinder<SwitchTariffFragment>() {

    inner class PresenterBinder : PresenterField<SwitchTariffFragment>(
        "presenter",
        null,
        SwitchTariffPresenter::class.java
    ) {
        override fun bind(target: SwitchTariffFragment, presenter: MvpPresenter<*>) {
            // This cast ties the fragment's providePresenter return value to
            // SwitchTariffPresenter; any other class throws here.
            target.presenter = presenter as SwitchTariffPresenter
        }

        override fun providePresenter(delegateTarget: SwitchTariffFragment): MvpPresenter<*> {
            // Runs SwitchTariffFragment.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SwitchTariffFragment>> {
        return mutableListOf<PresenterField<in SwitchTariffFragment>>(PresenterBinder())
    }
}
