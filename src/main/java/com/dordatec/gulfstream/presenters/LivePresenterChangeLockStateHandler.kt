package com.dordatec.gulfstream.presenters

// Stops the progress indicator of the lock whose state change failed.
private class LivePresenterChangeLockStateHandler(private val lockId: Int, private val presenter: LivePresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Right lock is checked first; an id matching neither lock leaves both indicators
        // unchanged.
        when (lockId) {
            presenter.rightLock?.id -> presenter.viewState.updateRightLockProgress(false)
            presenter.leftLock?.id -> presenter.viewState.updateLeftLockProgress(false)
        }
    }
}
