package com.dordatec.gulfstream.screens.utils

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R

/**
 * A result message on a screen of its own: an icon, a title and a text. However it is closed, the
 * screen answers RESULT_OK, so the caller may go on (reload, close) with its request code.
 */
class MessageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        setResult(Activity.RESULT_OK)

        val icon = intent.getIntExtra(KEY_ICON, NONE)
        findViewById<ImageView>(R.id.iv_icon).apply {
            isVisible = icon != NONE
            if (icon != NONE) setImageResource(icon)
        }
        findViewById<TextView>(R.id.tv_title).apply {
            val title = intent.getIntExtra(KEY_TITLE, NONE)
            isVisible = title != NONE
            if (title != NONE) setText(title)
        }
        findViewById<TextView>(R.id.tv_message).apply {
            val message = intent.getIntExtra(KEY_MESSAGE, NONE)
            isVisible = message != NONE
            if (message != NONE) setText(message)
        }
        findViewById<Button>(R.id.btn_close).setOnClickListener { finish() }
    }

    companion object {
        /** A title, message or icon of -1 is not shown. */
        const val NONE = -1
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_ICON = "icon"

        /** The message without an icon; with a [requestCode] of 0 or more its closing comes back to [activity]. */
        @JvmStatic
        @JvmOverloads
        fun show(activity: Activity?, titleRes: Int, messageRes: Int, requestCode: Int = -1) =
            show(activity, titleRes, messageRes, NONE, requestCode)

        @JvmStatic
        fun show(activity: Activity?, titleRes: Int, messageRes: Int, iconRes: Int, requestCode: Int) {
            activity ?: return
            activity.showActivity(
                MessageActivity::class,
                bundle(KEY_TITLE to titleRes, KEY_MESSAGE to messageRes, KEY_ICON to iconRes),
                0,
                requestCode
            )
        }
    }
}
