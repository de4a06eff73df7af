/*
 * Connects moxy to the presenter field of DownloadDanalockActivity. getPresenterFields lists one
 * entry, which supplies a new DownloadDanalockPresenter through providePresenter and writes the
 * presenter moxy gives it into target.presenter through bind.
 */
package com.dordatec.gulfstream.screens.smartlocks

import com.dordatec.gulfstream.presenters.smartlocks.DownloadDanalockPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill DownloadDanalockActivity.presenter with a DownloadDanalockPresenter.
 */
class `DownloadDanalockActivity$$PresentersBinder` : moxy.PresenterBinder<DownloadDanalockActivity>() {

    inner class PresenterBinder : PresenterField<DownloadDanalockActivity>(
        "presenter",
        null,
        DownloadDanalockPresenter::class.java
    ) {
        override fun bind(target: DownloadDanalockActivity, presenter: MvpPresenter<*>) {
            // The cast throws if moxy passes a presenter of another type.
            target.presenter = presenter as DownloadDanalockPresenter
        }

        override fun providePresenter(delegateTarget: DownloadDanalockActivity): MvpPresenter<*> {
            // Built with no arguments and without reading the activity.
            return DownloadDanalockPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in DownloadDanalockActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
