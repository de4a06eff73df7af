/*
 * Handles the actions of a media-file notification. It reads the action, MIME type and URI from
 * the intent extras. It then shares the file through a chooser, opens it with a viewer, or deletes
 * it through the content resolver. In every case except a missing NotificationManager, it cancels
 * notification 2 and closes the system dialogs.
 */
package com.dordatec.gulfstream.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import java.io.Serializable

class MediaFileActionReceiver : BroadcastReceiver() {

    enum class MediaAction : Serializable { SHARE, OPEN, DELETE }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing or unknown extra gives null, which falls through to the empty branch, so only
        // the notification cleanup runs.
        val model = intent.getSerializableExtra("model") as MediaAction?
        val mime = intent.getStringExtra("mime")
        val uri = intent.getParcelableExtra<Uri>("uri")

        when (model) {
            MediaAction.SHARE -> {
                val share = Intent(Intent.ACTION_SEND)
                share.type = mime
                share.putExtra(Intent.EXTRA_STREAM, uri)
                val shareIntent = Intent.createChooser(share, context.getString(R.string.share))
                // The receiver's context has no activity task, so a new task is needed to start
                // the chooser.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // When starting the activity fails, for example because no app matches, a toast is
                // shown instead.
                try {
                    context.startActivity(shareIntent)
                } catch (t: Throwable) {
                    Toast.makeText(context, string(R.string.has_no_compatible_apps), Toast.LENGTH_LONG).show()
                }
            }
            MediaAction.OPEN -> {
                val open = Intent(Intent.ACTION_VIEW)
                open.setDataAndType(uri, mime)
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(open)
                } catch (t: Throwable) {
                    Toast.makeText(context, string(R.string.has_no_compatible_apps), Toast.LENGTH_LONG).show()
                }
            }
            MediaAction.DELETE -> {
                val contentResolver = context.contentResolver
                // A missing uri extra makes this throw, and the cleanup below is then skipped.
                contentResolver.delete(uri!!, null, null)
            }
            else -> {
            }
        }

        val manager = ContextCompat.getSystemService(context, NotificationManager::class.java) ?: return
        manager.cancel(2)
        // Closing the system dialogs collapses the notification shade, so the chooser or viewer
        // can be seen.
        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }
}
