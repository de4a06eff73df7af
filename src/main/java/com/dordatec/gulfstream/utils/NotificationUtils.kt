/*
 * Posts the app's system notifications and creates the channels they use. sendNotification wraps
 * the Intent built for a push inside a LauncherActivity Intent, puts that in a PendingIntent, and
 * shows it under one fixed id. sendMediaNotification shows a saved media file with a tap-to-view
 * intent and share, open and delete actions. Each action is a broadcast PendingIntent to
 * MediaFileActionReceiver, and a thumbnail is added when one loads. Each channel helper returns
 * early below Android O and creates its channel only when it is absent, and both send methods call
 * their helper before building the notification.
 */
package com.dordatec.gulfstream.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.receivers.MediaFileActionReceiver
import com.dordatec.gulfstream.receivers.MediaFileActionReceiver.MediaAction
import com.dordatec.gulfstream.screens.LauncherActivity

object NotificationUtils {
    /**
     * These are fixed ids passed to notify(). A later notification with the same id replaces the
     * earlier one, so at most one general and one media notification are visible at a time.
     */
    const val NOTIFICATION_BASE_ID = 1
    const val NOTIFICATION_MEDIA_ID = 2

    /**
     * Once a channel exists, the system keeps its importance, and creating the channel again does
     * not change it.
     */
    const val ANDROID_CHANNEL_ID = "com.dordatec.gulfstream"
    const val ANDROID_MEDIA_CHANNEL_ID = "com.dordatec.gulfstream.Media"
    const val ANDROID_SEND_MSG_CHANNEL_ID = "com.dordatec.gulfstream.SendMsg"

    @JvmStatic
    fun sendNotification(context: Context, title: String?, message: CharSequence?, model: Intent?, requestId: Int) {
        // A null or empty message posts nothing, since TextUtils.isEmpty covers both cases.
        if (TextUtils.isEmpty(message)) return
        val intent = Intent(context, LauncherActivity::class.java).also {
            // NEW_TASK lets an activity start from a non-activity Context. CLEAR_TASK drops the
            // existing task, so LauncherActivity starts fresh and receives the push's Intent,
            // which may be null, as "model".
            it.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            it += "model" to model
        }
        // PendingIntent matching ignores extras. Reusing a requestId while an earlier one is still
        // pending returns that one, with its "model" replaced by the new one.
        val pIntent = PendingIntent.getActivity(context, requestId, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        // Without a NotificationManager the method returns quietly, before any channel is created.
        val nManager = context.getSystemService<NotificationManager>() ?: return

        // On Android O and later the channel must exist before notify, or the notification is not
        // shown.
        createBaseChannelIfNeeded(context)
        val builder = NotificationCompat.Builder(context, ANDROID_CHANNEL_ID).apply {
            setContentIntent(pIntent)
            setSmallIcon(R.drawable.statusbar_icon)
            setContentTitle(title)
            setContentText(message)
            setTicker(message)
            // BigTextStyle shows the whole message when the notification is expanded, instead of
            // one truncated line.
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setDefaults(Notification.DEFAULT_ALL)
            // Auto-cancel removes the notification once it is tapped, and FLAG_ONE_SHOT lets its
            // PendingIntent be sent only once.
            setAutoCancel(true)
        }
        // Any exception from build or notify is printed and swallowed instead of reaching the
        // caller.
        try {
            nManager.notify(NOTIFICATION_BASE_ID, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each action gets its own request code, the hash of the action name plus the URI. This keeps
     * the share, open and delete PendingIntents for one file from overwriting each other, and each
     * one can fire once.
     */
    private fun buildActionIntent(context: Context, mediaUri: Uri, mimeType: String?, action: MediaAction): PendingIntent {
        val broadcastIntent = Intent(context, MediaFileActionReceiver::class.java)
            .putExtra("model", action)
            .putExtra("uri", mediaUri)
            .putExtra("mime", mimeType)
        return PendingIntent
            .getBroadcast(context, "${action.name}_$mediaUri".hashCode(), broadcastIntent, PendingIntent.FLAG_ONE_SHOT)
    }

    fun sendMediaNotification(context: Context, mediaUri: Uri, title: String?) {
        // Tapping the body opens the file in any app that handles its type. mimeType is null when
        // the resolver does not know the type of the URI.
        val openIntent = Intent(Intent.ACTION_VIEW)
        val mimeType = context.contentResolver.getType(mediaUri)
        openIntent.setDataAndType(mediaUri, mimeType)
        val openPi = PendingIntent
            .getActivity(context, mediaUri.hashCode(), openIntent, PendingIntent.FLAG_ONE_SHOT)
        val nManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        createMediaChannelIfNeeded(context)
        val notifText = context.getString(R.string.tap_to_view)
        val builder = NotificationCompat.Builder(context, ANDROID_MEDIA_CHANNEL_ID)
                .setContentIntent(openPi)
                .addAction(0, context.getString(R.string.share),
                        buildActionIntent(context, mediaUri, mimeType, MediaAction.SHARE))
                .addAction(0, context.getString(R.string.open),
                        buildActionIntent(context, mediaUri, mimeType, MediaAction.OPEN))
                .addAction(0, context.getString(R.string.delete),
                        buildActionIntent(context, mediaUri, mimeType, MediaAction.DELETE))
                .setSmallIcon(R.drawable.statusbar_icon)
                .setContentTitle(title)
                .setContentText(notifText)
                .setTicker(notifText)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)

        val contentResolver = context.contentResolver
        // A thumbnail is requested at 1024 by 1024. A null result leaves the notification as text
        // only.
        val thumb = loadThumbnailCompat(contentResolver, mediaUri, 1024, 1024)
        if (null != thumb) {
            builder.setLargeIcon(thumb)
            // bigLargeIcon(null) hides the large icon while the notification is expanded, so the
            // picture does not appear twice. The cast selects the Bitmap overload.
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(thumb).bigLargeIcon(null as Bitmap?))
        }

        try {
            // The media id is fixed, so a new media notification replaces the previous one.
            // Exceptions are printed and swallowed.
            nManager.notify(NOTIFICATION_MEDIA_ID, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun buildSharePendingIntent(context: Context, mediaUri: Uri, mimeType: String?): PendingIntent {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = mimeType
        shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri)

        val chooser = Intent.createChooser(shareIntent, context.getString(R.string.share))
        val shareSender = PendingIntent
            .getActivity(context, mediaUri.hashCode(), chooser, PendingIntent.FLAG_ONE_SHOT)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return shareSender
    }


    fun createBaseChannelIfNeeded(context : Context){

        // Notification channels exist only from Android O (API 26), so on earlier versions there
        // is nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val nManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when it is missing, so calling this before every
        // notification costs one lookup. The base channel uses default importance and shows a
        // badge.
        if (nManager.getNotificationChannel(ANDROID_CHANNEL_ID) == null) {
            val channel = NotificationChannel(ANDROID_CHANNEL_ID, context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT)
            channel.setShowBadge(true)
            nManager.createNotificationChannel(channel)
        }
    }

    fun createMediaChannelIfNeeded(context: Context){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val nManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (nManager.getNotificationChannel(ANDROID_MEDIA_CHANNEL_ID) == null) {
            val mChannel = NotificationChannel(ANDROID_MEDIA_CHANNEL_ID, context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH)
            mChannel.lightColor = ContextCompat.getColor(context, R.color.red)
            nManager.createNotificationChannel(mChannel)
        }
    }

    fun createSendMsgChannelIfNeeded(context: Context){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // Here a missing NotificationManager returns early, while the other two helpers cast the
        // service directly.
        val nManager = context.getSystemService<NotificationManager>() ?: return
        if (nManager.getNotificationChannel(ANDROID_SEND_MSG_CHANNEL_ID) == null) {
            val sChannel = NotificationChannel(ANDROID_SEND_MSG_CHANNEL_ID, context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW)
            sChannel.lightColor = ContextCompat.getColor(context, R.color.black_pearl)
            nManager.createNotificationChannel(sChannel)
        }
    }

}
