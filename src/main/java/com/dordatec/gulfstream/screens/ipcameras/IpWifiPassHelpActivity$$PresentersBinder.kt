/*
 * Lists one presenter field for the activity: providePresenter creates an IpWifiPassHelpPresenter
 * with no arguments, and bind assigns it to the activity's presenter property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpWifiPassHelpPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill IpWifiPassHelpActivity.presenter with a IpWifiPassHelpPresenter.
 */
class `IpWifiPassHelpActivity$$PresentersBinder` : moxy.PresenterBinder<IpWifiPassHelpActivity>() {

    inner class PresenterBinder : PresenterField<IpWifiPassHelpActivity>(
        "presenter",
        null,
        IpWifiPassHelpPresenter::class.java
    ) {
        override fun bind(target: IpWifiPassHelpActivity, presenter: MvpPresenter<*>) {
            // Any other presenter type makes this cast throw ClassCastException.
            target.presenter = presenter as IpWifiPassHelpPresenter
        }

        override fun providePresenter(delegateTarget: IpWifiPassHelpActivity): MvpPresenter<*> {
            // Nothing from the activity reaches the new presenter, because the constructor takes
            // no arguments.
            return IpWifiPassHelpPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in IpWifiPassHelpActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
