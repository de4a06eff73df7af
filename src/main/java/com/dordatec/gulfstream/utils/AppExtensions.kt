/*
 * Small helpers used across the app for coroutines, text, drawables, colours, snackbars, icon
 * loading and unit conversion. Most are independent extension functions. The coroutine bridges,
 * Task.await and setIconAndAwait, turn a completion listener or request callback into a suspending
 * call that resumes once. setIconAndAwait builds on setIcon, which either reports an empty success
 * for a null icon or starts an IconRequest load after evicting a stale cached bitmap.
 */
package com.dordatec.gulfstream.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView.ScaleType
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.ui.cancelLoad
import com.briletec.requests.ui.setImage
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.tint
import com.briletec.utils.CacheManager
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.requests.IconRequest
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.jvm.kotlin
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until the task completes; resumes with the result, or null if the task failed. */
suspend fun <T> Task<T>.await(): T? {
    return suspendCancellableCoroutine { cont ->
        var isResumed = false

        addOnCompleteListener {
            if (isResumed.not()) {
                isResumed = true
                cont.resume(if (it.isSuccessful) it.result else null)
            }
        }
    }
}

/**
 * Runs the block and discards any Throwable it throws, so callers get no error signal.
 */
inline fun trySafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
    }
}

inline fun <T> Iterable<T>.sumByFloat(selector: (T) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * Keeps only digits and '+' in their original order, e.g. "+1 (555) 010" becomes "+1555010".
 */
val CharSequence.phoneNumber: String
    get() = buildString {
        for (i in 0 until this@phoneNumber.length) {
            if (this@phoneNumber[i].isDigit() || this@phoneNumber[i] == '+') {
                append(this@phoneNumber[i])
            }
        }
    }

fun drawableByHeight(@DrawableRes id: Int, height: Int): Drawable = drawable(id).mutate().apply {
    // Width keeps the aspect ratio for the requested height: a 40x20 drawable at height 30 gets
    // bounds 60x30.
    setBounds(0, 0, (intrinsicWidth * (height / intrinsicHeight.toFloat())).toInt(), height)
}

fun Context.drawable(@DrawableRes id: Int): Drawable = AppCompatResources.getDrawable(this, id)!!

fun Context.drawableOrNull(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun colorStateList(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(Utils.context, id)

fun Intent.getKClass(key: String): KClass<*>? = (getSerializableExtra(key) as? Class<*>)?.kotlin

val ResponseInfo<*>.apiResult: ApiResult<*>?
    get() = data as? ApiResult<*>

/**
 * The drawable gets its intrinsic bounds first because an ImageSpan draws using the drawable's
 * bounds.
 */
fun imageSpan(@DrawableRes drawableId: Int): SpannableString = imageSpan(drawable(drawableId).applyIntrinsicBound())

/**
 * A one-character placeholder string whose single character is fully covered by the image span.
 */
fun imageSpan(drawable: Drawable): SpannableString = SpannableString("*").apply {
    setSpan(ImageSpan(drawable), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * The result is at most count characters including the ellipsis: "Hello world!" with count 10
 * keeps "Hello wor", trims it to "Hello wor" and appends the ellipsis, giving 10 characters.
 */
fun String.cutAfter(count: Int) = if (length > count) substring(0..count - 2).trimEnd() + "\u2026" else this

fun Activity.showSnackbar(message: String?, anchorViewId: Int? = null, targetView: View? = null) {
    if (message.isNullOrEmpty()) return
    // Don't show the same message twice in a row
    if (findViewById<TextView>(R.id.snackbar_text)?.text == message) return
    // Falls back from the given view to the coordinator, then to the content root, and shows
    // nothing if none of them is found.
    val target = targetView
        ?: findViewById(R.id.coordinator)
        ?: findViewById<View>(android.R.id.content)
        ?: return
    val anchorView = findViewById<View>(anchorViewId ?: R.id.navigation)
    Snackbar.make(target, message, Snackbar.LENGTH_LONG)
        .setAction(R.string.open) {
            showDialog(
                AlertFragment::class,
                AlertFragment.args(message = message),
                Snackbar::class.qualifiedName!!
            )
        }
        .setAnchorView(anchorView)
        .show()
}

fun Drawable.applyIntrinsicBound(): Drawable = apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

fun Drawable.withBound(width: Int? = null, height: Int? = null): Drawable = apply {
    when {
        width != null && height != null -> setBounds(0, 0, width, height)
        // Only one side given: the other is scaled from the intrinsic ratio, e.g. width 50 on a
        // 100x40 drawable gives height 20.
        width != null -> setBounds(0, 0, width, (intrinsicHeight * width / intrinsicWidth.toFloat()).toInt())
        height != null -> setBounds(0, 0, (intrinsicWidth * height / intrinsicHeight.toFloat()).toInt(), height)
        else -> Unit
    }
}

/**
 * Returns false when either side is null; otherwise the call resolves to the member
 * Calendar.before.
 */
fun Calendar?.before(c: Calendar?) = if (this == null || c == null) false else before(c)

fun AppCompatImageView.setIcon(
    icon: Icon?,
    placeHolder: Drawable? = null,
    placeHolderScaleType: ScaleType? = null,
    @ColorInt placeHolderTint: Int? = null,
    imageWidth: Int? = null,
    exactImageWidth: Int? = null,
    dynamicCache: Boolean = true,
    callback: RequestCallback? = null
) {
    // With no icon, any pending load is cancelled and the view cleared, and the callback still
    // gets start, finish and success with an empty response.
    if (icon == null) {
        cancelLoad()
        setImageDrawable(null)
        callback?.onStart()
        ResponseInfo<Any>(0).run {
            callback?.onFinished(null, this)
            callback?.onSuccess(this)
        }
    } else {
        IconRequest(icon).apply {
            imageWidth?.let { setSize(it, 0, false) }
            this.exactImageWidth = exactImageWidth
            this.dynamicCache = dynamicCache

            // A newer icon timestamp than the last modification time makes the cached bitmap
            // stale, so it is evicted to force a fresh load.
            if (icon.ts > lastModify) {
                CacheManager.bitmapCache.remove(cacheKey)
            }
        }.let {
            setImage(
                request = it,
                autoSize = imageWidth == null,
                placeholder = placeHolder?.let {
                    if (placeHolderTint != null) it.tint(placeHolderTint) else it
                },
                placeholderScaleType = placeHolderScaleType ?: ScaleType.FIT_CENTER,
                callback = callback
            )
        }
    }
}

inline fun equalsStrWithNullOrEmpty(str1: String?, str2: String?): Boolean {
    // Treats null and "" as equal; otherwise compares the strings exactly.
    return if (str1.isNullOrEmpty() && str2.isNullOrEmpty()) true else str1.equals(str2)
}

suspend fun AppCompatImageView.setIconAndAwait(
    icon: Icon?,
    placeHolder: Drawable? = null,
    placeHolderScaleType: ScaleType? = null,
    @ColorInt placeHolderTint: Int? = null,
    size: Int? = null,
): Bitmap? {
    // Resumes once, with the loaded Bitmap on success or null on error or a non-bitmap result.
    return suspendCancellableCoroutine { cont ->
        var isResumed = false

        setIcon(
            icon,
            placeHolder,
            placeHolderScaleType,
            placeHolderTint,
            size,
            callback = object : RequestCallback {
                override fun onError(response: ResponseInfo<*>) {
                    super.onError(response)
                    if (isResumed.not()) {
                        isResumed = true
                        cont.resume(null)
                    }
                }

                override fun onSuccess(response: ResponseInfo<*>) {
                    super.onSuccess(response)
                    if (isResumed.not()) {
                        isResumed = true
                        cont.resume(response.data as? Bitmap)
                    }
                }
            }
        )
    }
}

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Int.sp: Int
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity).toInt()

val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

val Float.sp: Float
    get() = this * Resources.getSystem().displayMetrics.scaledDensity

val Float.fractionPart: Float
    get() = this - toInt()
