/*
 * Declares the activity's only presenter field. providePresenter leaves building the
 * AlarmSoundPresenter to the activity itself, so the activity chooses what it is built from, and
 * bind then stores the result in the activity's presenter property.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.AlarmSoundPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill AlarmSoundActivity.presenter with a AlarmSoundPresenter from its @ProvidePresenter method.
 */
class `AlarmSoundActivity$$PresentersBinder` : moxy.PresenterBinder<AlarmSoundActivity>() {

    inner class PresenterBinder : PresenterField<AlarmSoundActivity>(
        "presenter",
        null,
        AlarmSoundPresenter::class.java
    ) {
        override fun bind(target: AlarmSoundActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed in is not an
            // AlarmSoundPresenter.
            target.presenter = presenter as AlarmSoundPresenter
        }

        override fun providePresenter(delegateTarget: AlarmSoundActivity): MvpPresenter<*> {
            // Runs AlarmSoundActivity.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AlarmSoundActivity>> {
        // Builds a new list holding the single field on each call.
        return mutableListOf<PresenterField<in AlarmSoundActivity>>(PresenterBinder())
    }
}
