/*
 * Declares the activity's single presenter field. providePresenter makes a SelectWifiHelpPresenter
 * with no arguments, and bind puts it in the activity's presenter property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.SelectWifiHelpPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill SelectWifiHelpActivity.presenter with a SelectWifiHelpPresenter.
 */
class `SelectWifiHelpActivity$$PresentersBinder` : moxy.PresenterBinder<SelectWifiHelpActivity>() {

    inner class PresenterBinder : PresenterField<SelectWifiHelpActivity>(
        "presenter",
        null,
        SelectWifiHelpPresenter::class.java
    ) {
        override fun bind(target: SelectWifiHelpActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is of another type.
            target.presenter = presenter as SelectWifiHelpPresenter
        }

        override fun providePresenter(delegateTarget: SelectWifiHelpActivity): MvpPresenter<*> {
            // Built without arguments, so the activity's extras do not reach this presenter.
            return SelectWifiHelpPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SelectWifiHelpActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
