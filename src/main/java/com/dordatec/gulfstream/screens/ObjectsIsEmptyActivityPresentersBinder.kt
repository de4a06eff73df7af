/*
 * Tells Moxy how to supply the activity's one presenter: getPresenterFields returns a single
 * field, which creates a new ObjectsIsEmptyPresenter and binds it to the activity's presenter
 * property.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.presenters.ObjectsIsEmptyPresenter

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ObjectsIsEmptyActivity$$PresentersBinder` : moxy.PresenterBinder<ObjectsIsEmptyActivity>() {
    override fun getPresenterFields(): List<PresenterField<in ObjectsIsEmptyActivity>> {
        return ArrayList<PresenterField<in ObjectsIsEmptyActivity>>(1).also {
            it.add(
                PresenterBinder()
            )
        }
    }

    inner class PresenterBinder : PresenterField<ObjectsIsEmptyActivity>(
        "presenter", null,
        ObjectsIsEmptyPresenter::class.java
    ) {

        override fun bind(target: ObjectsIsEmptyActivity, presenter: MvpPresenter<*>) {
            // The cast works only if Moxy passes in the presenter that providePresenter created.
            target.presenter = presenter as ObjectsIsEmptyPresenter
        }

        override fun providePresenter(delegateTag: ObjectsIsEmptyActivity): MvpPresenter<*> = ObjectsIsEmptyPresenter()
    }
}
