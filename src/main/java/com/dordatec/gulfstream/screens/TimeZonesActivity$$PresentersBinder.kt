/*
 * Binds TimeZonesActivity's presenter field for Moxy. getPresenterFields returns a single
 * PresenterField, providePresenter creates a fresh TimeZonesPresenter on request, and bind casts
 * what Moxy hands back and assigns it to target.presenter.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.presenters.TimeZonesPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill TimeZonesActivity.presenter with a TimeZonesPresenter.
 */
class `TimeZonesActivity$$PresentersBinder` : moxy.PresenterBinder<TimeZonesActivity>() {

    inner class PresenterBinder : PresenterField<TimeZonesActivity>(
        "presenter",
        null,
        TimeZonesPresenter::class.java
    ) {
        override fun bind(target: TimeZonesActivity, presenter: MvpPresenter<*>) {
            // A presenter of any other type here would throw ClassCastException.
            target.presenter = presenter as TimeZonesPresenter
        }

        override fun providePresenter(delegateTarget: TimeZonesActivity): MvpPresenter<*> {
            return TimeZonesPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in TimeZonesActivity>> {
        // The explicit type argument makes the list a MutableList of PresenterField<in
        // TimeZonesActivity>, as the override's return type requires.
        return mutableListOf<PresenterField<in TimeZonesActivity>>(PresenterBinder())
    }
}
