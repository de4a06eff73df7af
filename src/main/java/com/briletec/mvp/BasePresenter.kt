package com.briletec.mvp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briletec.requests.SmartPair
import com.briletec.utils.Utils
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.ui.controls.ProgressMode
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope

/**
 * A Moxy presenter of a [BaseView]. It can follow its own requests (pass it as the callback of
 * `call`), and shows the view's progress while jobs run ([withProgress]): the progress appears
 * with the first running job and goes with the last. Without a mode, a first load shows
 * LOADING progress and a reload of shown content ([hasContent]) REFRESH progress.
 */
abstract class BasePresenter<V : BaseView> : MvpPresenter<V>(), RequestCallback {

    /**
     * Whether the view already shows loaded content; progress without a given mode is then a
     * refresh (ProgressMode.REFRESH) instead of a first load (ProgressMode.LOADING).
     */
    open val hasContent: Boolean
        get() = false

    private val defaultMode: ProgressMode
        get() = if (hasContent) ProgressMode.REFRESH else ProgressMode.LOADING

    /** How many jobs passed to [withProgress] are still running. */
    var progressCount = 0
        private set

    /**
     * Shows progress of [mode] until this job completes; a null mode shows nothing.
     */
    @JvmName("withProgressOf")
    fun Job.withProgress(mode: ProgressMode? = defaultMode): Job = withProgress(this, mode)

    /**
     * Shows progress of [mode] until [job] completes; a null mode shows nothing.
     */
    fun withProgress(job: Job, mode: ProgressMode? = defaultMode): Job {
        mode ?: return job
        if (job.isCompleted) return job
        progressCount++
        if (progressCount == 1) viewState.showProgress(mode)
        job.invokeOnCompletion {
            presenterScope.launch(Dispatchers.Main.immediate) {
                progressCount = (progressCount - 1).coerceAtLeast(0)
                if (progressCount == 0) viewState.dismissProgress()
            }
        }
        return job
    }

    /**
     * The same for a deferred result, which stays awaitable: `async { … }.withProgress().await()`.
     */
    @JvmName("withProgressOfDeferred")
    fun <T> Deferred<T>.withProgress(mode: ProgressMode? = defaultMode): Deferred<T> {
        withProgress(this as Job, mode)
        return this
    }

    /**
     * Shows progress of [mode] until the server half of this pair has answered.
     */
    @JvmName("withProgressOfPair")
    fun <T> SmartPair<T>.withProgress(mode: ProgressMode? = defaultMode): SmartPair<T> = withProgress(this, mode)

    fun <T> withProgress(pair: SmartPair<T>, mode: ProgressMode? = defaultMode): SmartPair<T> {
        withProgress(pair.requested, mode)
        return pair
    }

    private val receivers = mutableListOf<BroadcastReceiver>()

    /**
     * Follows the local broadcasts of [actions] for as long as the presenter lives.
     */
    fun receiver(vararg actions: String, onReceive: (Intent) -> Unit): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onReceive(intent)
        }
        LocalBroadcastManager.getInstance(Utils.context)
            .registerReceiver(receiver, IntentFilter().apply { actions.forEach { addAction(it) } })
        receivers += receiver
        return receiver
    }

    override fun onDestroy() {
        receivers.forEach { LocalBroadcastManager.getInstance(Utils.context).unregisterReceiver(it) }
        receivers.clear()
        super.onDestroy()
    }
}
