package com.dordatec.gulfstream.screens.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.getDp

/**
 * A hint over the current screen: the screen dims, the hint's icon takes the place of the view it
 * was opened from (the "?" button) and the text is shown next to it, below the button when it sits
 * in the upper half of the screen and above it otherwise. A tap anywhere closes it.
 */
class HintActivity : AppCompatActivity() {

    companion object {
        private const val KEY_TEXT = "text"
        private const val KEY_ICON = "icon"
        private const val KEY_ANCHOR = "anchor"
        private const val KEY_BACKGROUND = "background"
        private const val KEY_TEXT_COLOR = "textColor"

        /**
         * Shows [text] for [anchor], with [iconRes] drawn over the anchor, the text on
         * [backgroundRes] in [textColorRes]. An empty text shows nothing.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            activity: Activity,
            text: String?,
            @DrawableRes iconRes: Int,
            anchor: View,
            @DrawableRes backgroundRes: Int = R.drawable.rect_athens_gray_round_4,
            @ColorRes textColorRes: Int = R.color.gray2
        ) {
            if (text.isNullOrEmpty()) return
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            val rect = Rect(location[0], location[1], location[0] + anchor.width, location[1] + anchor.height)
            activity.startActivity(
                Intent(activity, HintActivity::class.java)
                    .putExtra(KEY_TEXT, text)
                    .putExtra(KEY_ICON, iconRes)
                    .putExtra(KEY_ANCHOR, rect)
                    .putExtra(KEY_BACKGROUND, backgroundRes)
                    .putExtra(KEY_TEXT_COLOR, textColorRes)
            )
            activity.overridePendingTransition(R.anim.fade_in, 0)
        }
    }

    private val anchor: Rect get() = intent.getParcelableExtra(KEY_ANCHOR) ?: Rect()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = FrameLayout(this).apply {
            setBackgroundColor(Color.argb(0x99, 0, 0, 0))
            setOnClickListener { close() }
        }
        val icon = ImageView(this).apply {
            id = R.id.iv_image
            setImageResource(intent.getIntExtra(KEY_ICON, R.drawable.icon_questionmark_on))
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        val text = TextView(this).apply {
            id = R.id.tv_message
            text = intent.getStringExtra(KEY_TEXT)
            setTextColor(ContextCompat.getColor(this@HintActivity, intent.getIntExtra(KEY_TEXT_COLOR, R.color.gray2)))
            setBackgroundResource(intent.getIntExtra(KEY_BACKGROUND, R.drawable.rect_athens_gray_round_4))
            val padding = getDp(12)
            setPadding(padding, padding, padding, padding)
            textSize = 15f
        }
        root.addView(icon, FrameLayout.LayoutParams(anchor.width().coerceAtLeast(1), anchor.height().coerceAtLeast(1)))
        root.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)

        // Screen coordinates are turned into the root's once it is laid out (the root may start
        // below the status bar).
        root.post { place(root, icon, text) }
    }

    private fun place(root: View, icon: View, text: View) {
        val origin = IntArray(2)
        root.getLocationOnScreen(origin)
        val rect = Rect(anchor).apply { offset(-origin[0], -origin[1]) }
        val margin = getDp(16)
        (icon.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.TOP or Gravity.START
            leftMargin = rect.left
            topMargin = rect.top
        }
        (text.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = margin
            rightMargin = margin
            if (rect.centerY() < root.height / 2) {
                gravity = Gravity.TOP
                topMargin = rect.bottom + getDp(8)
            } else {
                gravity = Gravity.BOTTOM
                bottomMargin = root.height - rect.top + getDp(8)
            }
        }
        root.requestLayout()
    }

    override fun onBackPressed() {
        close()
    }

    private fun close() {
        finish()
        overridePendingTransition(0, R.anim.fade_out)
    }
}
