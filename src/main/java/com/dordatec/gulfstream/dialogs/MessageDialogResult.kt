/*
 * Wraps a message dialog's outcome as a Serializable Intent extra under a private key. fromIntent
 * reads it back and returns null for a null intent.
 */
package com.dordatec.gulfstream.dialogs

import android.content.Intent
import android.os.Bundle
import com.briletec.utils.getObject
import java.io.Serializable

data class MessageDialogResult(val buttonId: Int, val tag: String, val args: Bundle? = null) : Serializable {
    fun toIntent(action: String) = Intent(action).putExtra(KEY_RESULT, this)

    companion object {
        private const val KEY_RESULT = "ccom.dordatec.gulfstream.dialogs.MessageDialogResult.KEY_RESULT"

        fun fromIntent(intent: Intent?) = intent?.getObject<MessageDialogResult>(KEY_RESULT)
    }
}
