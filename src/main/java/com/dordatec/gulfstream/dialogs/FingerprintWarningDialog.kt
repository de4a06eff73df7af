package com.dordatec.gulfstream.dialogs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.dordatec.gulfstream.R

/**
 * Shown when unlocking by fingerprint is switched on but the phone holds no fingerprint yet: it
 * offers the phone's security settings, where one is added.
 */
object FingerprintWarningDialog {

    @JvmStatic
    fun show(context: Context?) {
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.biometric_activation)
            .setMessage(R.string.fingerprint_not_enrolled)
            .setPositiveButton(R.string.fingerprint_open_settings) { _, _ ->
                val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Settings.ACTION_BIOMETRIC_ENROLL else Settings.ACTION_SECURITY_SETTINGS
                context.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            .setNegativeButton(R.string.sos_close, null)
            .show()
    }
}
