package com.briletec.mvp

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.controls.ProgressView
import com.briletec.ui.utils.showSnackbar
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * A Moxy view with progress and error display. The defaults work for an Activity or a Fragment
 * implementing the view: progress through [ProgressView], errors as a snackbar.
 */
interface BaseView : MvpView {

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    fun showProgress(mode: ProgressMode) {
        ProgressView.show(this, mode)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    fun dismissProgress() {
        ProgressView.dismiss(this)
    }

    /**
     * Shows the error text of [response]; a cancelled request shows nothing.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(response: ResponseInfo<*>) {
        if (response.isCanceled) return
        showError(response.errorString)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(s: String?) {
        if (s.isNullOrEmpty()) return
        applyToActivity { showSnackbar(s) }
    }
}

/**
 * Runs [block] on the activity behind this view: the view itself when it is an activity, the
 * host activity of a fragment. Nothing runs when there is none (e.g. for a view state).
 */
fun BaseView.applyToActivity(block: AppCompatActivity.() -> Unit) {
    val activity = when (this) {
        is AppCompatActivity -> this
        is Fragment -> activity as? AppCompatActivity
        else -> null
    } ?: return
    if (activity.isFinishing || activity.isDestroyed) return
    activity.block()
}
