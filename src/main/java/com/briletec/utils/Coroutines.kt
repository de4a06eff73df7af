@file:JvmName("CoroutinesKt")

package com.briletec.utils

import android.view.View
import com.briletec.ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Starts [block] on the main thread without a detour through the message queue when the caller
 * is already there (Dispatchers.Main.immediate); it resumes on the main thread after suspensions.
 * The job belongs to this scope.
 */
fun CoroutineScope.launchHere(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.Main.immediate, block = block)

/**
 * [launchHere] in call form: `launchHere(scope) { … }`.
 */
@JvmName("launchHereIn")
fun launchHere(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchHere(block)

/**
 * Starts [block] on the main thread, always posted (Dispatchers.Main), in this scope.
 */
fun CoroutineScope.launchUI(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.Main, block = block)

/**
 * [launchUI] in call form: `launchUI(scope) { … }`.
 */
@JvmName("launchUIIn")
fun launchUI(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchUI(block)

/**
 * A main-thread scope tied to this view: it is cancelled when the view is detached from its
 * window, and a new one is made on the next access after that.
 */
val View.viewScope: CoroutineScope
    get() {
        (getTag(R.id.briletec_view_scope) as? CoroutineScope)?.let { return it }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        setTag(R.id.briletec_view_scope, scope)
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                if (v.getTag(R.id.briletec_view_scope) === scope) v.setTag(R.id.briletec_view_scope, null)
                scope.cancel()
            }
        })
        return scope
    }

/**
 * [viewScope] in getter form.
 */
@JvmName("viewScopeOf")
fun View.getViewScope(): CoroutineScope = viewScope
