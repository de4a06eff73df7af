/*
 * Data-binding adapters that push layout values onto switches, cards, image views, toolbars and
 * pagers. Most animated adapters keep two view tags, keyed by string resource ids: the last bound
 * target value and the animator or job that is running. Binding the same value again then does
 * nothing, and a new value cancels the previous animator before a new one starts. The Lottie swaps
 * are different: they load a pair of opposite drawables once and store both in tags. On each
 * change they switch to the other drawable, starting it at the mirror of the current progress.
 */
package com.dordatec.gulfstream.adapters

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.card.MaterialCardView
import com.briletec.requests.data.Cache
import com.briletec.requests.ui.IndicatorMode
import com.briletec.requests.ui.cancelLoad
import com.briletec.requests.ui.setImage
import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.drawableOrNull
import com.briletec.ui.utils.tint
import com.briletec.ui.utils.tintId
import com.briletec.utils.CacheManager
import com.briletec.utils.Utils
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.animation.BreatheAnimator
import com.dordatec.gulfstream.controls.NoirSwitch
import com.dordatec.gulfstream.drawables.ClipCircleDrawable
import com.dordatec.gulfstream.drawables.MeteorDrawable
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.server.requests.IconRequest
import com.dordatec.gulfstream.utils.await

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Set icon
 */
@BindingAdapter("bind:checkedIcon")
fun setCheckedIcon(ns: NoirSwitch, iconId: Int?) {
    ns.checkedIconId = iconId
}

/**
 * Set icon
 */
@BindingAdapter("bind:notCheckedIcon")
fun setNotCheckedIcon(ns: NoirSwitch, iconId: Int?) {
    ns.notCheckedIconId = iconId
}

/**
 * Set state
 */
@BindingAdapter(value = ["bind:checked", "bind:inProgress"], requireAll = false)
fun setNoirSwitchState(ns: NoirSwitch, isChecked: Boolean?, isInProgress: Boolean?) {
    // Unset attributes arrive as null, so each flag is written only when it is bound, and the
    // other switch state is left alone.
    isChecked?.also {
        ns.isChecked = it
    }
    isInProgress?.also {
        ns.isInProgress = it
    }
}


@BindingAdapter("bind:breatheEnabled")
fun setBreatheEnabled(view: View, enabled: Boolean) {
    // One BreatheAnimator is created per view and cached in a tag, so later binds start or stop
    // that same instance and never stack a second animator.
    val animator = view.getTag(R.string.breathe_animation) as? BreatheAnimator ?: BreatheAnimator(view).also {
        view.setTag(R.string.breathe_animation, it)
    }
    if (enabled)
        animator.start()
    else
        animator.stop()
}

@BindingAdapter(value = ["bind:fadeBackgroundColor", "bind:enableBackgroundColorAnim", "bind:backgroundColorAnimDurationMillis"], requireAll = false)
fun setFadeBackgroundColor(view: MaterialCardView, color: Int?, enableAnim: Boolean?, durationMillis: Long?) {
    // Defaults: a null color keeps the card's current background color, the duration is 400 ms,
    // and animation is on unless it is explicitly disabled.
    val targetColor = color ?: view.cardBackgroundColor.defaultColor
    val anim = durationMillis ?: 400L
    val hasAnim = enableAnim ?: true
    // applyAnimateAttr returns early when targetColor equals the stored target, so rebinding the
    // same color does not restart the fade. When animation is off, the color is set directly and
    // null is returned, so no animator is stored or started.
    applyAnimateAttr(view, targetColor, R.string.back_color_animation_target, R.string.back_color_animation) {
        if (!hasAnim) {
            view.setCardBackgroundColor(targetColor)
            return@applyAnimateAttr null
        }

        val colorEval = ArgbEvaluator()
        // This is read after applyAnimateAttr has cancelled any earlier fade, so a fade that was
        // interrupted halfway continues from its intermediate color instead of jumping.
        val startColor = view.cardBackgroundColor.defaultColor
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = anim
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                val progressColor = colorEval.evaluate(fraction, startColor, targetColor) as Int
                view.setCardBackgroundColor(progressColor)
            }
        }
    }
}

/**
 * Order matters here. The new target is stored first. Then the previous animator is cancelled, and
 * only then does lazyAnimator run, so the factory sees the view's current, possibly half-animated,
 * state. Only a ValueAnimator found in the tag is cancelled. Comparison uses ==, so boxed colors
 * compare by value.
 */
private fun applyAnimateAttr(view: View, target: Any?, @IdRes targetId: Int, @IdRes animationId: Int, lazyAnimator: () -> Animator?) {
    if (view.getTag(targetId) == target) return
    view.setTag(targetId, target)
    (view.getTag(animationId) as? ValueAnimator)?.cancel()
    val animator = lazyAnimator() ?: return
    view.setTag(animationId, animator)
    animator.start()
}


@BindingAdapter(value = ["bind:srcAnimRunning", "bind:stopDelay"], requireAll = false)
fun setSrcAnimRunning(view: AppCompatImageView, run: Boolean, stopDelay: Long?) {
    // Does nothing unless the current drawable is Animatable.
    val drawable = view.drawable as? Animatable ?: return
    // Starting cancels any delayed stop that is still pending, so an earlier stop request cannot
    // halt the restarted animation.
    if (run && !drawable.isRunning) {
        (view.getTag(R.string.animate_drawable_stop_job) as? Job)?.cancel()
        drawable.start()
    } else if (!run && drawable.isRunning) {
        if (stopDelay == null) {
            (view.getTag(R.string.animate_drawable_stop_job) as? Job)?.cancel()
            drawable.stop()
        } else {
            // A delayed stop is scheduled only when no active job exists, so the first request
            // wins. With stopDelay 500, binds of false at 0 ms and 300 ms still stop the drawable
            // at 500 ms.
            val job = view.getTag(R.string.animate_drawable_stop_job) as? Job
            if (job?.isActive != true)
                // The returned Job is kept in the tag so that a later start, or an undelayed stop,
                // can cancel it.
                view.setTag(R.string.animate_drawable_stop_job, GlobalScope.launchUI {
                    delay(stopDelay)
                    drawable.stop()
                })
        }
    }
}

@BindingAdapter("bind:srcStartAnimEx")
fun srcStartAnimEx(imageView: AppCompatImageView, source: Any?) {
    // An Int is treated as a drawable resource id. Any other unsupported value, including null,
    // becomes null and clears the image.
    val newDrawable = when (source) {
        is Int -> drawableOrNull(source)
        is Drawable -> source
        is Bitmap -> BitmapDrawable(imageView.resources, source)
        else -> null
    }
    val currentDrawable = imageView.drawable as? Animatable
    // The old drawable is stopped only when a different one replaces it. Rebinding the same
    // animatable drawable keeps it running.
    if (currentDrawable != newDrawable) currentDrawable?.stop()
    (newDrawable as? Animatable)?.start()
    imageView.setImageDrawable(newDrawable)
}

@BindingAdapter("bind:meteorColor")
fun setMeteorColor(view: AppCompatImageView, color: Int) {
    (view.drawable as? MeteorDrawable)?.also { it.color = color }
}

@BindingAdapter(value = ["bind:srcAnimate", "bind:srcAnimHash", "bind:srcAnimType"], requireAll = false)
fun setSrcAnimate(view: AppCompatImageView, image: Drawable?, hash: Any?, type: AnimType?) {
    // The hash identifies the image. A non-null hash equal to the stored one skips the bind, but a
    // null hash never matches, so every bind without a hash animates again.
    if (hash != null && hash == view.getTag(R.string.src_animation_target)) {
        return
    }
    view.setTag(R.string.src_animation_target, hash)
    (view.getTag(R.string.src_animation) as? ValueAnimator)?.cancel()
    // The first image is set without animation because there is nothing to fade from.
    if (view.drawable == null) {
        view.setImageDrawable(image)
        return
    }
    val animDuration = 400L

    // Both drawables are mutated so that the alpha changes below do not affect other users of the
    // same drawable resource. A missing side becomes a transparent ColorDrawable.
    val startDrawable = (view.drawable?.mutate() ?: ColorDrawable(0))
    val endDrawable = (image?.mutate() ?: ColorDrawable(0))

    // CLIP_CIRCLE wraps the new image and reveals it through percent 0 to 1 over the old image.
    // Any other type cross-fades alpha: at progress 0.25 the old image has alpha 191 and the new
    // one has 63.
    val animDrawable = if (type == AnimType.CLIP_CIRCLE) ClipCircleDrawable(endDrawable) else null
    val crossDrawable = animDrawable ?: endDrawable
    // The layers draw in array order, so the incoming image is painted over the outgoing one.
    val drawable = LayerDrawable(arrayOf(startDrawable, crossDrawable))

    val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = animDuration
        addUpdateListener {
            val progress = it.animatedValue as Float
            if (animDrawable != null) {
                animDrawable.percent = progress
            } else {
                startDrawable.alpha = (255 * (1f - progress)).toInt()
                endDrawable.alpha = (255 * progress).toInt()
            }
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // When the fade finishes, the temporary LayerDrawable is replaced by the new image
            // alone. In alpha mode, the last update has already set that image's alpha to 255.
            override fun onAnimationEnd(animation: Animator) {
                view.setImageDrawable(endDrawable)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }
    view.setTag(R.string.src_animation, valueAnimator)
    valueAnimator.start()
    view.setImageDrawable(drawable)
}

@BindingAdapter("bind:animateStrokeColor")
fun setAnimateStrokeColor(view: MaterialCardView, color: Int) {
    // Same target and animator tag scheme as applyAnimateAttr, written inline. The stroke starts
    // from its current default color, or transparent when no stroke color is set.
    val oldColorTag: Int? = view.getTag(R.string.stroke_color_target) as? Int
    if (oldColorTag != null && oldColorTag == color) return

    view.setTag(R.string.stroke_color_target, color)
    (view.getTag(R.string.stroke_color_animation) as? ValueAnimator)?.cancel()
    val startColor = view.strokeColorStateList?.defaultColor ?: com.briletec.ui.utils.color(android.R.color.transparent)
    val colorEval = ArgbEvaluator()
    val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 400
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            val progress = it.animatedValue as Float
            val progressColor = colorEval.evaluate(progress, startColor, color) as Int
            view.setStrokeColor(ColorStateList.valueOf(progressColor))
        }
    }
    view.setTag(R.string.stroke_color_animation, valueAnimator)
    valueAnimator.start()
}


@BindingAdapter("bind:noirCloseMode")
fun setAnimateChangeCloseMode(view: Toolbar, closeMode: Boolean?) {
    // A null mode clears the icon and forgets the stored state, so the next non-null bind goes
    // through the first-bind branch again.
    if (closeMode == null) {
        view.setTag(R.string.noir_lottie_swap_target, null)
        view.navigationIcon = null
        return
    }
    val oldStateTag = view.getTag(R.string.noir_lottie_swap_target) as? Boolean
    // First bind: a static tinted vector is shown at once. The Lottie pair then loads
    // asynchronously in the activity's lifecycle scope. The pair is only stored in tags, so the
    // static icon stays until the mode changes.
    if (oldStateTag == null) {
        view.setTag(R.string.noir_lottie_swap_target, closeMode)
        view.navigationIcon = (if (closeMode) R.drawable.ic_close_new else R.drawable.ic_arrow_back_white_24dp).drawable().tintId(R.color.black_pearl)!!
        val context = view.context
        if (context != null) {
            context.asActivity()?.lifecycleScope?.launchHere {

                val arrowToClose = LottieDrawable().apply {
                    // The swap_to tag holds close_to_arrow, which is used when leaving close mode.
                    // The swap_from tag holds arrow_to_close, which is used when entering it. Both
                    // are scaled to one third.
                    setComposition(LottieCompositionFactory.fromAsset(Utils.context, "close_to_arrow.json").await())
                    scale = 1f / 3f
                }
                view.setTag(R.string.noir_lottie_swap_to, arrowToClose)
                view.setTag(R.string.noir_lottie_swap_from, LottieDrawable().apply {
                    setComposition(LottieCompositionFactory.fromAsset(Utils.context, "arrow_to_close.json").await())
                    scale = 1f / 3f
                })
            }
        }

    } else if (oldStateTag != closeMode) {
        view.setTag(R.string.noir_lottie_swap_target, closeMode)
        (view.navigationIcon as? LottieDrawable)?.cancelAnimation()
        // Mirroring the progress lets an interrupted swap reverse smoothly. Stopped at 0.3 of
        // close_to_arrow, the switch plays arrow_to_close from 0.7. When the current icon is still
        // the static vector, the default of 1 gives 0, so the full animation plays.
        val progress = 1f - ((view.navigationIcon as? LottieDrawable)?.progress ?: 1f)
        val drawable: LottieDrawable? = (if (!closeMode) view.getTag(R.string.noir_lottie_swap_to) else view.getTag(R.string.noir_lottie_swap_from))
            ?.let { it as? LottieDrawable }
        // If the Lottie pair has not loaded yet, both tags are null. Only the target tag changes,
        // and the icon stays as it was.
        drawable?.also {
            it.progress = progress
            view.navigationIcon = it
            it.start()
        }
    }
}


@BindingAdapter("bind:noirLinesMode")
fun setAnimateChangeLines(view: AppCompatImageView, linesMode: Boolean) {
    val oldStateTag = view.getTag(R.string.noir_lottie_swap_target) as? Boolean
    // Unlike the toolbar variant, this also reinitializes whenever the view's drawable is not a
    // LottieDrawable. It shows points_to_lines at progress 1 or 0 to match the current mode.
    if (oldStateTag == null || view.drawable !is LottieDrawable) {
        view.setTag(R.string.noir_lottie_swap_target, linesMode)
        view.context?.asActivity()?.lifecycleScope?.launchHere {
            val pointsToLines = LottieDrawable().apply {
                setComposition(LottieCompositionFactory.fromAsset(Utils.context, "points_to_lines.json").await())
                progress = if (linesMode) 1f else 0f
            }
            view.setImageDrawable(pointsToLines)
            view.setTag(R.string.noir_lottie_swap_to, pointsToLines)
            view.setTag(R.string.noir_lottie_swap_from, LottieDrawable().apply {
                setComposition(LottieCompositionFactory.fromAsset(Utils.context, "lines_to_points.json").await())
            })
        }

    } else if (oldStateTag != linesMode) {
        view.setTag(R.string.noir_lottie_swap_target, linesMode)
        (view.drawable as? LottieDrawable)?.cancelAnimation()
        // Same mirrored-progress swap as the toolbar: lines mode plays points_to_lines (swap_to),
        // and points mode plays lines_to_points (swap_from).
        val restoreProgress = 1f - ((view.drawable as? LottieDrawable)?.progress ?: 1f)
        val anotherDrawable = (
                if (linesMode) view.getTag(R.string.noir_lottie_swap_to) else view.getTag(R.string.noir_lottie_swap_from)
                )
            ?.let { it as? LottieDrawable }
        anotherDrawable?.also {
            it.progress = restoreProgress
            view.setImageDrawable(it)
            it.start()
        }
    }
}


@BindingAdapter("bind:animateTitle")
fun setAnimateTitle(view: Toolbar, text: String) {
    val oldStateTag = view.getTag(R.string.text_target) as? String
    if (oldStateTag == text) return

    view.setTag(R.string.text_target, text)
    (view.getTag(R.string.text_animation) as? ValueAnimator)?.cancel()

    val startTitleText: CharSequence = view.title ?: ""
    // The three keyframes shrink the visible length to 0 and then grow it to the new length. For
    // example, "Home" to "Settings" runs 4 to 0, then 0 to 8. The switch at fraction 0.5 coincides
    // with the length reaching 0, so each half only cuts the text it shows.
    ValueAnimator.ofInt(startTitleText.length, 0, text.length).apply {
        duration = 400
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            val toShow = it.animatedValue as Int
            val showText = if (it.animatedFraction < .5f) startTitleText else text
            view.title = showText.subSequence(0, toShow).toString()
        }
    }.also {
        view.setTag(R.string.text_animation, it)
        it.start()
    }
}

@BindingAdapter(
    value = ["bind:icon", "bind:placeHolder", "bind:placeHolderScaleType", "bind:imageScaleType", "bind:errorHolder",
        "bind:errorHolderScaleType", "bind:animDuration", "bind:autoSize", "bind:cacheInMemory", "bind:progressMode",
        "bind:imageTint", "bind:placeHolderTint", "bind:errorHolderTint", "bind:dynamicCache", "bind:exactImageWidth"],
    requireAll = false
)
fun setIcon(
    imageView: AppCompatImageView, image: Any?, placeHolder: Any?, placeHolderScaleType: ImageView.ScaleType?,
    imageScaleType: ImageView.ScaleType?, errorHolder: Any?, errorHolderScaleType: ImageView.ScaleType?,
    animDuration: Int?, autoSize: Boolean?, cacheInMemory: Boolean?, progressMode: IndicatorMode?,
    imageTint: Int?, placeHolderTint: Int?, errorHolderTint: Int?, dynamicCache: Boolean?, exactImageWidth: Int?
) {
    // Stop any animation of the drawable currently shown before replacing it.
    val animatedDrawable = imageView.drawable as? Animatable
    animatedDrawable?.stop()
    // The type of the value decides the path. Drawables and bitmaps are shown directly. Icon,
    // String and Int go through setImage. Anything else, including null, shows only the
    // placeholder.
    when (image) {
        is Drawable -> {
            // Loads started by setImage are cancelled first so that they cannot later overwrite
            // the image set directly here.
            imageView.cancelLoad()
            imageView.setImageDrawable(image)
            if (image is Animatable) {
                image.start()
            }
        }
        is Bitmap -> {
            imageView.cancelLoad()
            imageView.setImageBitmap(image)
        }
        is Icon -> {
            val request = IconRequest(image).apply {
                // dynamicCache is on unless it is explicitly bound to false.
                this.dynamicCache = dynamicCache != false
                this.exactImageWidth = exactImageWidth
            }
            // When the icon's timestamp is newer than the request's lastModify, its cached bitmap
            // is evicted so that the newer image is loaded instead of the cached one.
            if (image.ts > request.lastModify) {
                CacheManager.bitmapCache.remove(request.cacheKey)
            }
            // A placeholder may be a Drawable or a drawable resource id, tinted only when a tint
            // is bound.
            val place = when (placeHolder) {
                is Drawable -> placeHolder.withTint(placeHolderTint)
                is Int -> placeHolder.drawable().withTint(placeHolderTint)
                else -> null
            }
            val placeScaleType = placeHolderScaleType ?: ImageView.ScaleType.FIT_CENTER
            val imageScaleType = imageScaleType ?: ImageView.ScaleType.CENTER_CROP
            val error = when (errorHolder) {
                is Drawable -> errorHolder.withTint(errorHolderTint)
                is Int -> errorHolder.drawable().withTint(errorHolderTint)
                else -> null
            }
            // Defaults for icons: placeholder and error FIT_CENTER, image CENTER_CROP, a 200 ms
            // animation, autoSize on, memory cache on, and no progress indicator.
            imageView.setImage(
                image = request,
                placeHolder = place,
                placeHolderScaleType = placeScaleType,
                imageScaleType = imageScaleType,
                imageTint = imageTint,
                errorHolder = error,
                errorHolderScaleType = errorHolderScaleType ?: ImageView.ScaleType.FIT_CENTER,
                animDuration = animDuration ?: 200,
                autoSize = autoSize ?: true,
                cacheInMemory = cacheInMemory ?: true,
                progressMode = progressMode ?: IndicatorMode.NONE
            )
        }
        is String, is Int -> {
            val imageUrl = (image as? String)
            val imageRes = (image as? Int)
            val place = when (placeHolder) {
                is Drawable -> placeHolder.withTint(placeHolderTint)
                is Int -> placeHolder.drawable().withTint(placeHolderTint)
                else -> null
            }
            val placeScaleType = placeHolderScaleType ?: ImageView.ScaleType.FIT_CENTER
            val imageScaleType = imageScaleType ?: ImageView.ScaleType.CENTER_CROP
            val error = when (errorHolder) {
                is Drawable -> errorHolder.withTint(errorHolderTint)
                is Int -> errorHolder.drawable().withTint(errorHolderTint)
                else -> null
            }
            // This path matches the icon path except that autoSize defaults to false. It also
            // passes extra positional arguments between the named ones.
            imageView.setImage(
                imageUrl = imageUrl,
                imageRes = imageRes,
                placeHolder = place,
                placeHolderScaleType = placeScaleType,
                imageScaleType = imageScaleType,
                imageTint = imageTint,
                errorHolder = error,
                errorHolderScaleType = errorHolderScaleType ?: ImageView.ScaleType.FIT_CENTER,
                animDuration = animDuration ?: 200,
                autoSize = autoSize ?: false,
                0,
                Cache.NONE,
                // ten years in milliseconds
                315360000000L,
                false,
                false,
                cacheInMemory = cacheInMemory ?: true,
                progressMode = progressMode ?: IndicatorMode.NONE
            )
        }
        else -> {
            // No image source: any pending load is cancelled, and the placeholder is shown, or
            // nothing at all when no placeholder is bound.
            imageView.cancelLoad()
            val place = when (placeHolder) {
                is Drawable -> placeHolder.withTint(placeHolderTint)
                is Int -> placeHolder.drawable().withTint(placeHolderTint)
                else -> null
            }
            imageView.setImageDrawable(place)
            imageView.scaleType = placeHolderScaleType ?: ImageView.ScaleType.FIT_CENTER
        }
    }
}

/**
 * A null tint returns the receiver unchanged. Otherwise the result of tint is returned.
 */
private fun Drawable.withTint(tintColor: Int?): Drawable {
    return if (tintColor != null) tint(tintColor) else this
}


/**
 * The first matching adapter type wins, so branch order decides which update API is used. Null
 * items go to the list adapters as null, while the array adapters receive an empty list. Any other
 * adapter type is left untouched.
 */
@BindingAdapter(value = ["bind:items2", "bind:header2", "bind:footer2"], requireAll = false)
fun setItems(viewPager: ViewPager2, items: List<Any>?, header: Any?, footer: Any?) {
    when {
        viewPager.adapter is HeaderFooterListAdapter<*, *, *> -> (viewPager.adapter as? HeaderFooterListAdapter<Any, Any, Any>)?.submitList(items, header, footer)
        viewPager.adapter is BaseListAdapter<*> -> (viewPager.adapter as? BaseListAdapter<Any>)?.submitList(items)
        viewPager.adapter is HeaderArrayAdapter<*, *, *> -> (viewPager.adapter as? HeaderArrayAdapter<Any, Any, Any>)?.apply {
            animateTo(items ?: emptyList())
            setHeader(header)
            setFooter(footer)
        }
        viewPager.adapter is RecyclerArrayAdapter<*> -> (viewPager.adapter as? RecyclerArrayAdapter<Any>)
            ?.animateTo(items ?: emptyList())
    }
}
