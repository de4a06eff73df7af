package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.presenters.AddObjectPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AddObjectActivity$$PresentersBinder` : moxy.PresenterBinder<AddObjectActivity>() {

    inner class PresenterBinder : PresenterField<AddObjectActivity>(
        "presenter",
        null,
        AddObjectPresenter::class.java
    ) {
        override fun bind(activity: AddObjectActivity, presenter: MvpPresenter<*>?) {
            // The cast expects the AddObjectPresenter made by providePresenter; a presenter of
            // another type throws ClassCastException.
            activity.presenter = presenter as AddObjectPresenter
        }

        override fun providePresenter(activity: AddObjectActivity): MvpPresenter<*> {
            return AddObjectPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AddObjectActivity>> {
        // Capacity 1 matches the one field added below.
        val presenters = ArrayList<PresenterField<in AddObjectActivity>>(1)

        presenters.add(PresenterBinder())

        return presenters
    }
}
