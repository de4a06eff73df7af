/*
 * Declares the activity's one presenter field. providePresenter makes an IpCameraSolverPresenter
 * with no arguments, and bind writes it into the activity's presenter property; the field is
 * returned by getPresenterFields.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpCameraSolverPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill IpCameraSolverActivity.presenter with a IpCameraSolverPresenter.
 */
class `IpCameraSolverActivity$$PresentersBinder` : moxy.PresenterBinder<IpCameraSolverActivity>() {

    inner class PresenterBinder : PresenterField<IpCameraSolverActivity>(
        "presenter",
        null,
        IpCameraSolverPresenter::class.java
    ) {
        override fun bind(target: IpCameraSolverActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any other presenter type.
            target.presenter = presenter as IpCameraSolverPresenter
        }

        override fun providePresenter(delegateTarget: IpCameraSolverActivity): MvpPresenter<*> {
            // The constructor takes no arguments, so the activity's extras are not passed here.
            return IpCameraSolverPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in IpCameraSolverActivity>> {
        return mutableListOf(PresenterBinder())
    }
}
