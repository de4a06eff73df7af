/*
 * Wraps callback interfaces from Android, Material components, RecyclerView, the play-window SDK
 * and Play Core tasks in lambda-based helpers. Each helper builds an anonymous listener whose
 * methods forward to an optional lambda and do nothing when that lambda is null. Some helpers
 * attach the listener at once and return it so it can be removed later, some only attach it, and
 * gestureDetector and spanSizeLookup return an object the caller must install. jvmObserve and
 * await bridge a StateFlow and a Task into coroutines.
 */
package com.dordatec.gulfstream.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.tasks.Task
import com.briletec.utils.launchHere
import com.lechange.opensdk.listener.LCOpenSDK_EventListener
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Adds rather than replaces, so each call stacks another listener on the TabLayout; keep the
 * returned object to pass to removeOnTabSelectedListener later.
 */
inline fun TabLayout.addOnTabSelectedCallback(
    noinline onTabReselected: ((TabLayout.Tab) -> Unit)? = null,
    noinline onTabUnselected: ((TabLayout.Tab) -> Unit)? = null,
    noinline onTabSelected: ((TabLayout.Tab) -> Unit)? = null
): TabLayout.OnTabSelectedListener {
    return object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabReselected?.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            onTabUnselected?.invoke(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabSelected?.invoke(tab)
        }

    }.apply {
        // Runs inside apply, so the object returned is exactly the one registered.
        addOnTabSelectedListener(this)
    }
}

/**
 * The detector is attached to nothing; the caller must pass touch events to its onTouchEvent. A
 * missing lambda and a lambda returning null both yield false, and presses, long presses and
 * single taps are never reported as handled.
 */
inline fun gestureDetector(
    context: Context,
    noinline onDown: ((MotionEvent?) -> Boolean?)? = null,
    noinline onScroll: ((MotionEvent?, MotionEvent?, Float, Float) -> Boolean?)? = null,
    noinline onFling: ((MotionEvent?, MotionEvent?, Float, Float) -> Boolean?)? = null
): GestureDetector {
    return GestureDetector(context, object : GestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            // The caller's onDown has to return true for the detector to report the down event as
            // consumed.
            return onDown?.invoke(e) ?: false
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return onFling?.invoke(e1, e2, velocityX, velocityY) ?: false

        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return onScroll?.invoke(e1, e2, distanceX, distanceY) ?: false
        }

        override fun onLongPress(e: MotionEvent) {
        }

    })
}


/**
 * Installs one listener that forwards the three play-window events; nothing is returned, so this
 * helper gives no handle for detaching it later.
 */
inline fun LCOpenSDK_PlayWindow.setWindowCallback(
    noinline onPlayBegan: ((windowId: Int) -> Unit)? = null,
    noinline onPlayerResult: ((index: Int, code: String, type: Int) -> Unit)? = null,
    noinline onPlayerTime: ((windowId: Int, valueMS: Long) -> Unit)? = null
) {
    this.setWindowListener(object : LCOpenSDK_EventListener {
        override fun onPlayBegan(windowId: Int) {
            onPlayBegan?.invoke(windowId)
        }

        override fun onPlayerResult(index: Int, code: String, type: Int) {
            onPlayerResult?.invoke(index, code, type)
        }

        override fun onPlayerTime(windowId: Int, valueMS: Long) {
            onPlayerTime?.invoke(windowId, valueMS)
        }
    })
}

/**
 * A SeekBar keeps a single change listener, so calling this again drops the callbacks from the
 * earlier call.
 */
inline fun AppCompatSeekBar.setOnSeekBarChangeCallback(
    noinline onProgressChanged: ((seekBar: SeekBar, progress: Int, fromUser: Boolean) -> Unit)? = null,
    noinline onStartTrackingTouch: ((seekBar: SeekBar) -> Unit)? = null,
    noinline onStopTrackingTouch: ((seekBar: SeekBar) -> Unit)? = null
) {
    this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            onProgressChanged?.invoke(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            onStartTrackingTouch?.invoke(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            onStopTrackingTouch?.invoke(seekBar)
        }
    })
}

/**
 * Scroll listeners accumulate, so each call adds another one; the returned listener is what
 * removeOnScrollListener needs.
 */
inline fun RecyclerView.addOnScrollCallback(
    noinline onScrollStateChanged: ((recyclerView: RecyclerView, newState: Int) -> Unit)? = null,
    noinline onScrolled: ((recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit)? = null
): RecyclerView.OnScrollListener {
    return object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            onScrollStateChanged?.invoke(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled?.invoke(recyclerView, dx, dy)
        }
    }.apply { this@addOnScrollCallback.addOnScrollListener(this) }
}

/**
 * A StateFlow never completes, so the returned Job keeps collecting until it or its scope is
 * cancelled. onChanged gets the current value first, and after that only values that differ from
 * the last one.
 */
inline fun <T> jvmObserve(
    scope: CoroutineScope,
    stateFlow: StateFlow<T>,
    crossinline onChanged: (T) -> Unit
): Job = launchHere(scope) { stateFlow.collect { onChanged(it) } }


/**
 * Bottom-sheet callbacks accumulate and no handle is returned, so a callback added here cannot be
 * removed through this helper.
 */
inline fun BottomSheetBehavior<*>.addCallback(
    noinline onSlide: ((view: View, slideOffset: Float) -> Unit)? = null,
    noinline onStateChanged: ((view: View, newState: Int) -> Unit)? = null
) {

    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
            onSlide?.invoke(view, slideOffset)
        }

        override fun onStateChanged(view: View, newState: Int) {
            onStateChanged?.invoke(view, newState)
        }
    })
}

/**
 * For example, with a span count of 3, lookup { if (it == 0) 3 else 1 } makes item 0 fill a whole
 * row and puts later items three to a row.
 */
inline fun spanSizeLookup(
    crossinline lookup: (position: Int) -> Int
): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = lookup(position)
}

/**
 * A failed task resumes with null instead of throwing, so callers cannot tell a failure from a
 * successful null result. If the coroutine is cancelled first, the caller gets
 * CancellationException and the later resume is ignored.
 */
suspend fun <T> Task<T>.await(): T? = suspendCancellableCoroutine { cont ->
    addOnCompleteListener {
        // The result is read only on success, because reading result from a failed task throws.
        cont.resume(if (it.isSuccessful) it.result else null)
    }
}
