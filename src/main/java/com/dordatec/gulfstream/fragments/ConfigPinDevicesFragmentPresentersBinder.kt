/*
 * Tells Moxy how to fill ConfigPinDevicesFragment's presenter field. It declares one field named
 * presenter with a null tag, creates a new ConfigPinDevicesPresenter when Moxy asks for one, and
 * casts it on bind.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.presenters.ConfigPinDevicesPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ConfigPinDevicesFragment$$PresentersBinder` : moxy.PresenterBinder<ConfigPinDevicesFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ConfigPinDevicesFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ConfigPinDevicesFragment>("presenter", null, ConfigPinDevicesPresenter::class.java) {
        override fun bind(target: ConfigPinDevicesFragment, presenter: MvpPresenter<*>) {
            // The cast fails if Moxy supplies a presenter of any other type.
            target.presenter = presenter as ConfigPinDevicesPresenter
        }

        override fun providePresenter(delegateTag: ConfigPinDevicesFragment): MvpPresenter<*> {
            return ConfigPinDevicesPresenter()
        }
    }
}
