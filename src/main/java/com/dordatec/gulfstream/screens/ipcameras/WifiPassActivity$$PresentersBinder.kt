/*
 * Lists a single presenter field. providePresenter builds a WifiPassPresenter with no arguments,
 * and bind stores it in the activity's presenter property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.WifiPassPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill WifiPassActivity.presenter with a WifiPassPresenter.
 */
class `WifiPassActivity$$PresentersBinder` : moxy.PresenterBinder<WifiPassActivity>() {

    inner class PresenterBinder : PresenterField<WifiPassActivity>(
        "presenter",
        null,
        WifiPassPresenter::class.java
    ) {
        override fun bind(target: WifiPassActivity, presenter: MvpPresenter<*>) {
            // This cast fails with ClassCastException for any other presenter type.
            target.presenter = presenter as WifiPassPresenter
        }

        override fun providePresenter(delegateTarget: WifiPassActivity): MvpPresenter<*> {
            // The constructor takes nothing from the activity or its intent.
            return WifiPassPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in WifiPassActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
