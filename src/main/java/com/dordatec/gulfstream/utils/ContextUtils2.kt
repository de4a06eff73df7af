/*
 * Extension helpers for Android activities, fragments, contexts, windows and views: broadcast
 * receivers tied to a lifecycle, status bar icon appearance chosen by API level, vibration, GPS
 * and background-location checks, building Intent and Bundle extras from key–value pairs, and
 * stripping bottom margins or padding while reporting the removed amount. Each receiver helper
 * follows one pattern: it builds a receiver with UiHelper.createReceiver, registers it, then adds
 * a LifecycleObserver whose annotated method unregisters it at the matching lifecycle event.
 */
package com.dordatec.gulfstream.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.UiHelper
import com.briletec.ui.utils.color
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Registers with this activity as context right away; the observer unregisters with the same
 * activity on ON_DESTROY, so the receiver stays live from this call until destroy.
 */
fun AppCompatActivity.receiverLifeLong(
    block: (intent: Intent?) -> Unit,
    vararg actions: String
) {
    val broadcastReceiver = UiHelper.createReceiver(block)
    UiHelper.register(broadcastReceiver, this, *actions)

    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregister() {
            UiHelper.unregister(broadcastReceiver, this@receiverLifeLong)
        }
    })
}

/**
 * Reads and writes the light-status-bar flag. From R it uses the insets controller, from M the
 * decor view's systemUiVisibility, and below M the getter returns false and the setter does
 * nothing. A null window also reads as false.
 */
var Activity.drawDarkStatusBarIcons: Boolean
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.systemBarsAppearance?.and(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                ?.run {
                    // The AND leaves either the flag's own value or 0, so any positive result
                    // means the flag is set.
                    this > 0
                } ?: false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((window?.decorView?.systemUiVisibility ?: 0) and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) > 0
        } else {
            false
        }
    }
    set(value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The second argument is the mask, so only the light-status-bar bit changes and other
            // appearance bits are kept.
            window?.insetsController?.setSystemBarsAppearance(if (value) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // OR sets the single bit and AND with its inverse clears it; all other visibility
            // flags are left as they were.
            window?.decorView?.let { decor ->
                decor.systemUiVisibility =
                    if (value) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

/**
 * Registers and unregisters with Utils.context rather than the fragment's context, so both calls
 * use the same context whether or not the fragment is attached. The observer sits on the fragment
 * lifecycle, not its view lifecycle.
 */
fun Fragment.receiverLifeLong(
    block: (intent: Intent?) -> Unit,
    vararg actions: String
) {
    val broadcastReceiver = UiHelper.createReceiver(block)
    UiHelper.register(broadcastReceiver, Utils.context, *actions)

    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregister() {
            UiHelper.unregister(broadcastReceiver, Utils.context)
        }
    })
}

/**
 * Registers through Context.registerReceiver instead of UiHelper, with one IntentFilter holding
 * every given action, and unregisters on ON_DESTROY.
 */
fun AppCompatActivity.globalReceiverLifeLong(
    block: (intent: Intent?) -> Unit,
    vararg actions: String
) {
    val broadcastReceiver = UiHelper.createReceiver(block)
    registerReceiver(broadcastReceiver, IntentFilter().apply { actions.forEach { addAction(it) } })

    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregister() {
            unregisterReceiver(broadcastReceiver)
        }
    })
}

/**
 * Registers on each ON_RESUME and unregisters on each ON_PAUSE, so the block runs only while the
 * fragment is resumed. When context is null, either step is skipped.
 */
fun Fragment.receiver(
    block: (intent: Intent?) -> Unit,
    filter: IntentFilter
) {
    val broadcastReceiver = UiHelper.createReceiver(block)

    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun register() =
                context?.let {
                    LocalBroadcastManager.getInstance(it).registerReceiver(broadcastReceiver, filter)
                }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun unregister() =
                context?.let {
                    UiHelper.unregister(broadcastReceiver, it)
                }
    })
}

/**
 * From O a one-shot effect at default amplitude is used; older devices take the plain duration
 * call.
 */
fun Context.vibrate(millis: Long) =
    (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            it.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else
            it.vibrate(millis)
    }

fun Context.isGpsEnabled(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * Below Q there is no separate background location permission, so the result is true there without
 * a permission check.
 */
val Context.backgroundLocationAvailable: Boolean
    get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Permissions.permissionAvailable(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

/**
 * setFlags replaces all flags, so the default leaves FLAG_ACTIVITY_CLEAR_TOP as the only flag
 * unless the caller passes others.
 */
inline fun <reified T : Any> intent(context: Context, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP): Intent =
        Intent(context, T::class.java).apply { setFlags(flags) }

/**
 * Pairs with null values are dropped before bundle builds the result, so those keys are absent
 * rather than stored as null.
 */
fun bundleOfNotNull(vararg params: Pair<String, Any?>): Bundle = bundle(*params.filter { it.second != null }.toTypedArray())

/**
 * Branch order matters: a null value always matches the first branch and is stored as a null
 * String, and String is tested before CharSequence. Bundle is tested before Parcelable, and
 * Parcelable before Serializable. A KClass is stored as its Java Class, and any other type is only
 * logged, with no extra written.
 */
operator fun Intent.plusAssign(extra: Pair<String, Any?>) {
    when (extra.second) {
        null, is String -> putExtra(extra.first, extra.second as String?)
        is CharSequence -> putExtra(extra.first, extra.second as CharSequence?)
        is Byte -> putExtra(extra.first, extra.second as Byte)
        is Char -> putExtra(extra.first, extra.second as Char)
        is Int -> putExtra(extra.first, extra.second as Int)
        is Long -> putExtra(extra.first, extra.second as Long)
        is Float -> putExtra(extra.first, extra.second as Float)
        is Double -> putExtra(extra.first, extra.second as Double)
        is Short -> putExtra(extra.first, extra.second as Short)
        is Boolean -> putExtra(extra.first, extra.second as Boolean)
        null, is Bundle -> putExtra(extra.first, extra.second as Bundle?)
        null, is Parcelable -> putExtra(extra.first, extra.second as Parcelable?)
        null, is Serializable -> putExtra(extra.first, extra.second as Serializable?)
        is KClass<*> -> putExtra(extra.first, (extra.second as KClass<*>).java)
        else -> {
            Log.w(Utils::class.simpleName, "Value type ${extra.second?.let {it::class.simpleName} ?: "null"} of ${extra.first} key is unsupported")
        }
    }
}

/**
 * Uses the same type dispatch as the Intent version, writing through the typed Bundle putters; a
 * KClass is stored with putSerializable as its Java Class.
 */
operator fun Bundle.plusAssign(extra: Pair<String, Any?>) {
    when (extra.second) {
        null, is String -> putString(extra.first, extra.second as String?)
        is CharSequence -> putCharSequence(extra.first, extra.second as CharSequence?)
        is Byte -> putByte(extra.first, extra.second as Byte)
        is Char -> putChar(extra.first, extra.second as Char)
        is Int -> putInt(extra.first, extra.second as Int)
        is Long -> putLong(extra.first, extra.second as Long)
        is Float -> putFloat(extra.first, extra.second as Float)
        is Double -> putDouble(extra.first, extra.second as Double)
        is Short -> putShort(extra.first, extra.second as Short)
        is Boolean -> putBoolean(extra.first, extra.second as Boolean)
        null, is Bundle -> putBundle(extra.first, extra.second as Bundle?)
        null, is Parcelable -> putParcelable(extra.first, extra.second as Parcelable?)
        null, is Serializable -> putSerializable(extra.first, extra.second as Serializable?)
        is KClass<*> -> putSerializable(extra.first, (extra.second as KClass<*>).java)
        else -> {
            Log.w(Utils::class.simpleName, "Value type ${extra.second?.let {it::class.simpleName} ?: "null"} of ${extra.first} key is unsupported")
        }
    }
}

/**
 * Defaults to 50 ms. The amplitude is used only from O; older devices vibrate for the duration
 * alone.
 */
fun Vibrator.hapticVibrate(
    millis: Long = 50,
    amplitude: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) VibrationEffect.DEFAULT_AMPLITUDE else 0
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val vibrationEffect = VibrationEffect.createOneShot(millis, amplitude)
        vibrate(vibrationEffect)
    } else {
        vibrate(millis)
    }
}

fun Window.updateNavBarColor(bottomInset: Int) {
    // The 20 dp threshold picks the colour: an inset of 0 selects white_transparent, and anything
    // above 20 dp selects black_pearl_60.
    navigationBarColor = if (bottomInset > 20.dp)
        color(R.color.black_pearl_60)
    else {
        color(R.color.white_transparent)
    }
}

/**
 * Finds the decor view's direct child and moves its bottom margin into a callback. The value is
 * reported and the navigation bar recoloured once right away, then again on each inset dispatch,
 * after which the margin is set to 0. Any throwable, such as a failed cast while walking up, is
 * caught and ignored.
 */
fun Window.removeBottomInset(root: View, onBottomInsetUpdate: (bottomInset: Int) -> Unit) {
    try {
        // Walk up to the direct child of the decor view
        var parent = root as ViewGroup
        while (parent.parent != decorView) {
            parent = parent.parent as ViewGroup
        }

        // The listener returns the insets unchanged. Because it zeroes the margin, later
        // dispatches report 0 unless the margin is set again: a first report of 48 is followed by
        // 0.
        parent.setOnApplyWindowInsetsListener { v, insets ->
            onBottomInsetUpdate((parent.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

            updateNavBarColor((parent.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

            (parent.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            // Needed so the zeroed margin takes effect in the layout.
            parent.requestLayout()

            insets
        }
        onBottomInsetUpdate((parent.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0)

        updateNavBarColor((parent.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    } catch (throwable: Throwable) {
    }
}

@Suppress("DEPRECATION")
fun View.removeDialogBottomInset(onBottomInsetUpdate: (bottomInset: Int) -> Unit) =
        post {
            // Runs inside post, after the view is in its hierarchy, and assumes the dialog
            // container is exactly three parents up.
            val dialogView = parent.parent.parent as ViewGroup

            // The bottom padding is reported before it is cleared, so the callback gets the old
            // value; left, top and right padding are kept.
            onBottomInsetUpdate(dialogView.paddingBottom)
            dialogView.setPadding(
                    dialogView.paddingLeft,
                    dialogView.paddingTop,
                    dialogView.paddingRight, 0
            )
        }

/**
 * Walks up while each parent is a ViewGroup and gives every ancestor a transparent background,
 * stopping at the first parent that is not a ViewGroup.
 */
fun View.removeBottomSheetBackgrounds() =
        post {
            var view: View? = this
            while (view?.parent is ViewGroup) {
                (view.parent as ViewGroup).background = ColorDrawable(Color.TRANSPARENT)
                view = view.parent as ViewGroup
            }
        }
