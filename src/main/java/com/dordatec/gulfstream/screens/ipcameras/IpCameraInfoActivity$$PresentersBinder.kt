/*
 * Lists one presenter field for the activity. The activity's own method builds the
 * IpCameraInfoPresenter, and bind stores it in the activity's presenter property, so the activity
 * must define that method with a matching type.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.dordatec.gulfstream.presenters.IpCameraInfoPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Lets moxy fill IpCameraInfoActivity.presenter with a IpCameraInfoPresenter from its @ProvidePresenter method.
 */
class `IpCameraInfoActivity$$PresentersBinder` : moxy.PresenterBinder<IpCameraInfoActivity>() {

    inner class PresenterBinder : PresenterField<IpCameraInfoActivity>(
        "presenter",
        null,
        IpCameraInfoPresenter::class.java
    ) {
        override fun bind(target: IpCameraInfoActivity, presenter: MvpPresenter<*>) {
            // This cast fails with ClassCastException if another presenter type arrives.
            target.presenter = presenter as IpCameraInfoPresenter
        }

        override fun providePresenter(delegateTarget: IpCameraInfoActivity): MvpPresenter<*> {
            // Runs IpCameraInfoActivity.providePresenter, its @ProvidePresenter method.
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in IpCameraInfoActivity>> {
        // Each call returns a fresh one-element list.
        return mutableListOf<PresenterField<in IpCameraInfoActivity>>(PresenterBinder())
    }
}
