package com.briletec.ui.controls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * An image view of two layers: [defaultImageView] underneath (a placeholder or background that
 * stays) and [mainImageView] on top, which shows the actual image and can fade it in.
 */
open class ImageViewEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val defaultImageView: ImageView = ImageView(context)
    val mainImageView: ImageView = ImageView(context)

    /** Fade-in length of [setImageBitmap] with animation, in ms. */
    var animationDuration: Long = 300L

    init {
        val params = { LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        addView(defaultImageView, params())
        addView(mainImageView, params())
        if (attrs != null) {
            // android:src and android:scaleType of the layout apply to the main image.
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.scaleType))
            try {
                a.getDrawable(0)?.let { mainImageView.setImageDrawable(it) }
                val type = a.getInt(1, -1)
                if (type >= 0) ImageView.ScaleType.values().firstOrNull { it.ordinal == type }?.let { scaleType = it }
            } finally {
                a.recycle()
            }
        }
    }

    var scaleType: ImageView.ScaleType
        get() = mainImageView.scaleType
        set(value) {
            mainImageView.scaleType = value
            defaultImageView.scaleType = value
        }

    val drawable: Drawable?
        get() = mainImageView.drawable

    fun setImageDrawable(drawable: Drawable?) {
        mainImageView.animate().cancel()
        mainImageView.alpha = 1f
        mainImageView.setImageDrawable(drawable)
    }

    fun setImageResource(resId: Int) {
        mainImageView.setImageResource(resId)
    }

    /**
     * Shows [bitmap] (null clears), fading it in over [animationDuration] when [animate].
     */
    @JvmOverloads
    fun setImageBitmap(bitmap: Bitmap?, animate: Boolean = false) {
        mainImageView.animate().cancel()
        mainImageView.setImageBitmap(bitmap)
        if (animate && bitmap != null) {
            mainImageView.alpha = 0f
            mainImageView.animate().alpha(1f).setDuration(animationDuration).start()
        } else {
            mainImageView.alpha = 1f
        }
    }

    /** The placeholder under the image. */
    fun setDefaultImageDrawable(drawable: Drawable?) {
        defaultImageView.setImageDrawable(drawable)
    }
}
