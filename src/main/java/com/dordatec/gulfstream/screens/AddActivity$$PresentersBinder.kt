/*
 * Supplies AddActivity's presenter fields: a single entry that creates a new AddPresenter and
 * assigns it to the activity's presenter property.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.presenters.AddPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AddActivity$$PresentersBinder` : moxy.PresenterBinder<AddActivity>() {

    inner class PresenterBinder : PresenterField<AddActivity>(
        "presenter",
        null,
        AddPresenter::class.java
    ) {
        override fun bind(activity: AddActivity, presenter: MvpPresenter<*>?) {
            // The cast expects the AddPresenter made by providePresenter; any other presenter type
            // throws ClassCastException here.
            activity.presenter = presenter as AddPresenter
        }

        override fun providePresenter(activity: AddActivity): MvpPresenter<*> {
            return AddPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AddActivity>> {
        // Capacity 1 matches the one field added below.
        val presenters = ArrayList<PresenterField<in AddActivity>>(1)

        presenters.add(PresenterBinder())

        return presenters
    }
}
