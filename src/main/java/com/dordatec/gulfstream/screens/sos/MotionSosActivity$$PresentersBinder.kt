/*
 * Connects moxy to the presenter field of MotionSosActivity. The one entry from getPresenterFields
 * creates a MotionSosPresenter on request and assigns the presenter moxy passes to
 * target.presenter, casting it as it does so.
 */
package com.dordatec.gulfstream.screens.sos

import com.dordatec.gulfstream.presenters.MotionSosPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill MotionSosActivity.presenter with a MotionSosPresenter.
 */
class `MotionSosActivity$$PresentersBinder` : moxy.PresenterBinder<MotionSosActivity>() {

    inner class PresenterBinder : PresenterField<MotionSosActivity>(
        "presenter",
        null,
        MotionSosPresenter::class.java
    ) {
        override fun bind(target: MotionSosActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MotionSosPresenter
        }

        override fun providePresenter(delegateTarget: MotionSosActivity): MvpPresenter<*> {
            // Every call makes a new presenter; the activity passed in is not read.
            return MotionSosPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MotionSosActivity>> {
        return mutableListOf<PresenterField<in MotionSosActivity>>(PresenterBinder())
    }
}
