/*
 * Gathers app-wide helpers: form validators that return a message string for invalid input or null
 * for valid input, a PDF viewer address builder, a log export that dumps logcat to a file and
 * hands it to an email intent, and a factory for discovery overlays. The validators read their
 * messages and the password pattern from string resources.
 */
package com.dordatec.gulfstream.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import androidx.annotation.Px
import androidx.annotation.StringRes
import com.briletec.ui.discovery.DiscoveryView
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.briletec.ui.utils.text
import com.briletec.utils.FileUtils
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern

object AppUtils {

    /**
     * A leading "8" or "+7" is removed before the length check, so "8" followed by ten digits
     * passes (11 − 1 = 10). A bare "8" is left as it is and fails, because it is one character
     * long.
     */
    fun russianPhoneValidate(phone: String): String? {
        var phoneNumber = phone.phoneNumber
        val error: String? = null
        if (phoneNumber.startsWith("8") && phoneNumber.length > 1) {
            phoneNumber = phoneNumber.substring(1)
        } else if (phoneNumber.startsWith("+7") && phoneNumber.length > 2) {
            phoneNumber = phoneNumber.substring(2)
        }
        return if (phoneNumber.length != 10) string(R.string.incorrect_mobile_phone) else error
    }

    /**
     * A caller-supplied errorMsg takes priority over the default empty-field message.
     */
    fun emptyValidateError(field: String?, errorMsg: String? = null): String? {
        return if (field.isNullOrEmpty()) errorMsg ?: string(R.string.empty_error) else null
    }

    /**
     * The pattern is compiled from a resource on every call and must match the entire field, not
     * just part of it.
     */
    fun passwordValidateError(field: String?): String? {
        return if (field.isNullOrEmpty() || !Pattern.compile(text(R.string.pass_pattern).toString()).matcher(field)
                .matches()
        ) text(R.string.incorrect_pass_format).toString() else null
    }

    /**
     * pdfUrl is inserted into the url parameter exactly as it is passed in.
     */
    fun buildPdfReaderUrl(pdfUrl: String) =
        "https://drive.google.com/viewerng/viewer?embedded=true&url=$pdfUrl"

    /**
     * The email step runs only if copyStream reports success. Any exception is printed and
     * swallowed, so the caller gets no sign of failure.
     */
    fun exportLog(context: Context) {
        try {
            val outputFile = File(context.externalCacheDir, "log.txt")
            // The -d flag makes logcat dump its current buffer and exit, so the copy below reaches
            // end of stream.
            val process = Runtime.getRuntime().exec("logcat -d -v long")
            val inputStream = process.inputStream
            val outputStream = FileOutputStream(outputFile)
            if (FileUtils.copyStream(inputStream, outputStream)) {
                Utils.email(
                    context,
                    "applications@app.example",
                    context.packageName + " log file",
                    "",
                    outputFile.absolutePath,
                    "Email..."
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun buildDiscovery(
        activity: Activity,
        @StringRes descrId: Int,
        type: Int,
        icon: Drawable? = null,
        @Px innerRadius: Float = DiscoveryView.innerCircleRadius,
        textAlign: Layout.Alignment = Layout.Alignment.ALIGN_CENTER,
        onTargetClick: ((View) -> Unit)? = null,
        onCancel: ((View) -> Unit)? = null,
        onDismissed: (View) -> Unit = {
            Utils.context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_DISCOVERY_COMPLETE"))
            Settings.completedDiscovery.add(type)
            Settings.save()
        }
    ): DiscoveryView {
        return DiscoveryView(
            activity,
            icon = icon,
            text = string(descrId),
            textColor = R.color.black_pearl_91,
            textTypefaceRes = R.font.roboto_medium,
            innerCircleRadius = innerRadius,
            textAlign = textAlign,
            onTargetClick = onTargetClick,
            onCancel = onCancel,
            onDismissed = onDismissed
        )
    }

    /**
     * The getter computes nothing, so every read returns the same fixed value.
     */
    val appBiometricTypes: Int
        get() {
            return 255
        }
}
