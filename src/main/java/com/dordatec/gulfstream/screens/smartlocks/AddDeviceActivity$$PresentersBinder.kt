/*
 * Connects moxy to the presenter field of AddDeviceActivity. getPresenterFields returns one entry:
 * its providePresenter builds a new AddDevicePresenter, and its bind stores the presenter moxy
 * passes in as target.presenter.
 */
package com.dordatec.gulfstream.screens.smartlocks

import com.dordatec.gulfstream.presenters.smartlocks.AddDevicePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill AddDeviceActivity.presenter with a AddDevicePresenter.
 */
class `AddDeviceActivity$$PresentersBinder` : moxy.PresenterBinder<AddDeviceActivity>() {

    inner class PresenterBinder : PresenterField<AddDeviceActivity>(
        "presenter",
        null,
        AddDevicePresenter::class.java
    ) {
        override fun bind(target: AddDeviceActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AddDevicePresenter
        }

        override fun providePresenter(delegateTarget: AddDeviceActivity): MvpPresenter<*> {
            // The activity is not consulted; each call creates a fresh presenter with no
            // arguments.
            return AddDevicePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AddDeviceActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
