/*
 * Binds ExoPlayerActivity's presenter field for Moxy. getPresenterFields lists a single
 * PresenterField, providePresenter builds a new ExoPlayerPresenter when Moxy asks for one, and
 * bind casts the presenter Moxy hands over and stores it in target.presenter.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.presenters.ExoPlayerPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill ExoPlayerActivity.presenter with a ExoPlayerPresenter.
 */
class `ExoPlayerActivity$$PresentersBinder` : moxy.PresenterBinder<ExoPlayerActivity>() {

    inner class PresenterBinder : PresenterField<ExoPlayerActivity>(
        "presenter",
        null,
        ExoPlayerPresenter::class.java
    ) {
        override fun bind(target: ExoPlayerActivity, presenter: MvpPresenter<*>) {
            // A presenter of any other type here would throw ClassCastException.
            target.presenter = presenter as ExoPlayerPresenter
        }

        override fun providePresenter(delegateTarget: ExoPlayerActivity): MvpPresenter<*> {
            return ExoPlayerPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ExoPlayerActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
