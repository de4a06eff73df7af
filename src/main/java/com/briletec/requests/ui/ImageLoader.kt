@file:JvmName("ImageLoaderKt")

package com.briletec.requests.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpImageRequest
import com.briletec.ui.R
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.utils.CacheManager
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import com.briletec.utils.viewScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Shows an image loaded in the background: from [imageRes] at once, or through a request
 * ([image] / [request], or a [HttpImageRequest] made for [imageUrl], which may be a URL or a
 * local file path). Until it arrives the view shows [placeHolder] (or [placeholder]) with its
 * scale type, plus a spinner for [IndicatorMode.ANIMATE]; a failure shows [errorHolder]. The
 * image fades in over [animDuration] ms, except when it comes from memory. With [autoSize] the
 * request asks for an image as wide as the view. A new call (or [cancelLoad]) drops the previous
 * load. [callback] follows the request. Returns the loading job, null when nothing is loaded.
 */
fun ImageView.setImage(
    imageUrl: String? = null,
    imageRes: Int? = null,
    placeHolder: Drawable? = null,
    placeHolderScaleType: ImageView.ScaleType? = null,
    imageScaleType: ImageView.ScaleType? = null,
    imageTint: Int? = null,
    errorHolder: Drawable? = null,
    errorHolderScaleType: ImageView.ScaleType? = null,
    animDuration: Int? = null,
    autoSize: Boolean? = null,
    maxSize: Int = 0,
    cachingMode: Cache = Cache.NONE,
    expired: Long = Request.DEFAULT_CACHE_EXPIRED,
    keepPrevious: Boolean = false,
    animateCached: Boolean = false,
    cacheInMemory: Boolean? = null,
    progressMode: IndicatorMode = IndicatorMode.NONE,
    image: Request? = null,
    request: Request? = null,
    placeholder: Drawable? = null,
    placeholderScaleType: ImageView.ScaleType? = null,
    callback: RequestCallback? = null
): Job? {
    cancelLoad()
    val holder = placeHolder ?: placeholder
    val holderScaleType = placeHolderScaleType ?: placeholderScaleType

    if (imageRes != null && imageRes != 0) {
        imageScaleType?.let { scaleType = it }
        setImageResource(imageRes)
        applyTint(imageTint)
        return null
    }

    val loader: Request = image ?: request ?: imageUrl?.takeIf { it.isNotEmpty() }?.let { url ->
        HttpImageRequest(url).apply {
            this.cachingMode = cachingMode
            cacheExpired = expired
            if (maxSize > 0) setSize(maxSize, maxSize, false)
        }
    } ?: run {
        showHolder(holder, holderScaleType)
        return null
    }

    // An image already decoded in memory is shown at once, without animation.
    if (cacheInMemory != false && !animateCached) {
        (CacheManager.bitmapCache[loader.cacheKey]?.data as? Bitmap)?.let {
            imageScaleType?.let { type -> scaleType = type }
            setImageBitmap(it)
            applyTint(imageTint)
            callback?.let { cb ->
                val info = ResponseInfo<Any>(ResponseInfo.FROM_CACHE, it)
                cb.onStart()
                cb.onSuccess(info)
                cb.onFinished(loader, info)
            }
            return null
        }
    }

    if (!keepPrevious || drawable == null) {
        when {
            progressMode == IndicatorMode.ANIMATE -> {
                scaleType = ImageView.ScaleType.CENTER
                setImageDrawable(ProgressDrawable(this).apply { start() })
            }
            else -> showHolder(holder, holderScaleType)
        }
    }

    val scope = context.asActivity()?.lifecycleScope ?: viewScope
    val job = scope.launchHere {
        if (autoSize == true && loader is HttpImageRequest && (loader.width ?: 0) <= 0) {
            if (width == 0) awaitLayout()
            if (width > 0) loader.width = width
        }
        val info = loader.call<Any?>(callback)
        (drawable as? ProgressDrawable)?.stop()
        val bitmap = info.data as? Bitmap
        if (info.isSuccess && bitmap != null) {
            imageScaleType?.let { scaleType = it }
            val duration = animDuration ?: 0
            val previous = drawable
            if (duration > 0 && (info.code != ResponseInfo.FROM_CACHE || animateCached) && previous != null && previous !is ProgressDrawable) {
                val transition = TransitionDrawable(arrayOf(previous, BitmapDrawable(resources, bitmap)))
                transition.isCrossFadeEnabled = true
                setImageDrawable(transition)
                transition.startTransition(duration)
            } else {
                setImageBitmap(bitmap)
                if (duration > 0 && (info.code != ResponseInfo.FROM_CACHE || animateCached)) {
                    alpha = 0f
                    animate().alpha(1f).setDuration(duration.toLong()).start()
                }
            }
            applyTint(imageTint)
        } else if (!info.isCanceled) {
            if (errorHolder != null) showHolder(errorHolder, errorHolderScaleType)
            else if (drawable is ProgressDrawable) showHolder(holder, holderScaleType)
        }
        setTag(R.id.briletec_image_job, null)
    }
    setTag(R.id.briletec_image_job, job)
    return job
}

/**
 * Stops the image load started on this view by [setImage], if any.
 */
fun ImageView.cancelLoad() {
    (getTag(R.id.briletec_image_job) as? Job)?.cancel()
    setTag(R.id.briletec_image_job, null)
    (drawable as? ProgressDrawable)?.stop()
}

private fun ImageView.showHolder(holder: Drawable?, type: ImageView.ScaleType?) {
    type?.let { scaleType = it }
    setImageDrawable(holder)
}

private fun ImageView.applyTint(tint: Int?) {
    tint ?: return
    ImageViewCompat.setImageTintList(this, android.content.res.ColorStateList.valueOf(tint))
}

private suspend fun ImageView.awaitLayout() = suspendCancellableCoroutine<Unit> { cont ->
    val listener = object : android.view.View.OnLayoutChangeListener {
        override fun onLayoutChange(v: android.view.View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            if (r - l > 0) {
                v.removeOnLayoutChangeListener(this)
                if (cont.isActive) cont.resume(Unit)
            }
        }
    }
    addOnLayoutChangeListener(listener)
    cont.invokeOnCancellation { removeOnLayoutChangeListener(listener) }
}

