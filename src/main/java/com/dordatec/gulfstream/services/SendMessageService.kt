/*
 * Uploads ticket replies from a foreground Android service and keeps each pending reply as a JSON
 * file under the app's files directory so it can be loaded again later. send launches a
 * UI-coroutine job that caches attachment streams, saves the reply, uploads it through
 * TicketsService and broadcasts the outcome. Each job is recorded in the shared jobs list and
 * pushed into channel while the service exists. startForeground starts the service only while jobs
 * are recorded; onCreate creates the channel and replays recorded jobs into it, and onStartCommand
 * joins queued jobs one at a time until the channel is empty, then stops itself. getReplies reads
 * saved files back, deleting successful, expired or unreadable ones.
 */
package com.dordatec.gulfstream.services

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.CacheManager
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.ironwaterstudiolegacy.utils.FileUtils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.LocalIgnore
import com.dordatec.gulfstream.models.reports.Replies
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.Ticket
import com.dordatec.gulfstream.server.TicketsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.NotificationUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

class SendMessageService : Service() {

    companion object {
        const val ACTION_REPLY_SENT = "com.dordatec.gulfstream.services.SendMessageService.ACTION_REPLY_SENT"
        const val ACTION_REPLY_SAVED = "com.dordatec.gulfstream.services.SendMessageService.ACTION_REPLY_SAVED"

        /**
         * Guards against starting the service twice; it is cleared when starting fails, when
         * stopping throws, and in onDestroy.
         */
        private var started: Boolean = false

        /**
         * Null until onCreate runs and again after onDestroy, so send's channel?.send does nothing
         * then; jobs stays the record that onCreate replays into a new channel.
         */
        internal var channel: Channel<Job>? = null
        internal val jobs: MutableList<Job> = mutableListOf()

        fun startForeground() {
            if (!started && jobs.isNotEmpty()) {
                started = true
                val intent = Intent(Utils.context, SendMessageService::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                try {
                    // On Android O and later a service started this way must call startForeground
                    // soon after, which onStartCommand does.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Utils.context.startForegroundService(intent)
                    } else {
                        Utils.context.startService(intent)
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    started = false
                }
            }
        }

        fun stopForeground() {
            try {
                val intent = Intent(Utils.context, SendMessageService::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                Utils.context.stopService(intent)
            } catch (e: Throwable) {
                started = false
            }

        }

        /**
         * The inner job is added to jobs before it is offered to the channel, so a service created
         * meanwhile replays it from jobs; it is removed only after it completes.
         */
        fun send(ticket: Ticket, reply: Reply) = GlobalScope.launchUI {
            val job = sendInternal(ticket, reply)
            jobs.add(job)
            channel?.send(job)
            job.join()
            jobs.remove(job)
        }

        internal fun sendInternal(ticket: Ticket, reply: Reply) = GlobalScope.launchUI {
            // Copying attachment streams is blocking work, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) { prepareReplay(reply) }
            val replyClone = Reply(reply)
            // The reply is written while isSuccess is still null, and ACTION_REPLY_SAVED goes out
            // only if that write did not throw.
            if (setReply(ticket.id, reply)) {
                Utils.context.sendLocalBroadcast(Intent(ACTION_REPLY_SAVED).putExtra("model", reply))

            }

            val uris = replyClone.attachments.map { it.uri }.toTypedArray()

            for (uri in uris) {
                try {
                    // A URI that cannot be granted persistable access throws SecurityException; it
                    // is logged and the upload still goes ahead with that URI.
                    Utils.context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }

            // A missing call result or missing data counts as failure on the next line.
            val result = withContext(Dispatchers.IO) { TicketsService.createReply(ticket.id, replyClone.text, uris, reply.clientReplyId).call<ApiResult<Reply>>().data }
            reply.isSuccess = result?.isSuccess() ?: false
            val fromServer = result?.data
            // isSuccess was just given a non-null value, so the unwrap cannot meet null here.
            if (reply.isSuccess!!) {
                // Success deletes the saved file; failure rewrites it with isSuccess false so
                // getReplies reports it as failed.
                removeReply(ticket.id, reply.id)
            } else {
                setReply(ticket.id, reply)
            }
            Utils.context.sendLocalBroadcast(Intent(ACTION_REPLY_SENT).putExtra("model", reply).putExtra("fromServer", fromServer))
        }

        /*RESOLVE ATTACHMENTS TO FILES*/
        internal fun prepareReplay(reply: Reply?) {
            // A reply that already carries an outcome is being sent again: only its flag is
            // cleared, and its id, date and cache keys stay as they were.
            if (reply?.isSuccess != null) {
                reply.isSuccess = null
                return
            }
            if (reply == null) return

            val time = System.currentTimeMillis()
            // The id comes from the hash of the millisecond timestamp string and is made
            // non-positive; date is kept in seconds.
            reply.id = -Math.abs(time.toString().hashCode())
            reply.date = time / 1000

            // Only successfully cached attachments advance the key index
            var index = 0
            for (attachment in reply.attachments) {
                try {
                    val input = Utils.context.contentResolver.openInputStream(attachment.uri)
                    // With time 5000, the first cached attachment gets key "50000" and the next
                    // "50001".
                    val key = "$time$index"
                    val extension = attachment.fileExtension
                    // Attachments without an extension are cached with the suffix ".cache".
                    val file = getCacheFile(key, if (!TextUtils.isEmpty(extension)) ".$extension" else ".cache")
                    FileUtils.copyStream(input, Utils.context.contentResolver.openOutputStream(Uri.fromFile(file)))
                    attachment.cacheKey = (key)
                    attachment.calculateSize(Utils.context)
                    index++
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }

        /**
         * Returns an empty Replies when the ticket folder is missing or anything throws; prepare
         * runs only after every file has been loaded.
         */
        fun getReplies(ticketId: Int): Replies {
            return try {
                val result = Replies()

                val root = File(Utils.context.filesDir, ticketId.toString())
                if (!root.exists() || !root.isDirectory) {
                    return result
                }

                for (replyCache in root.listFiles()) {
                    val reply = loadReply(ticketId, replyCache)
                    if (reply != null) {
                        result.add(reply)
                    }
                }

                result.prepare()

                result
            } catch (e: Throwable) {
                e.printStackTrace()
                Replies()
            }
        }

        /**
         * Reading a file also cleans up: successful or expired replies are deleted and yield null,
         * and attachments whose cache entry is gone are dropped from the reply.
         */
        private fun loadReply(ticketId: Int, replyCache: File): Reply? {
            val json = FileUtils.readFile(replyCache)
            try {
                val reply = GSON.fromJson(json, Reply::class.java)

                if (reply.isSuccess != null && reply.isSuccess!!) {
                    removeReply(ticketId, reply.id)
                    return null
                }

                if (isExpired(reply)) {
                    removeReply(ticketId, reply.id)
                    return null
                }

                for (attachment in ArrayList(reply.attachments)) {
                    val cacheKey = attachment.cacheKey
                    if (!CacheManager.containsKey(cacheKey)) {
                        reply.attachments.remove(attachment)
                    }
                }
                reply.isClientReply = true

                // A pending reply that has been waiting this long is treated as failed
                if (reply.isSuccess == null && System.currentTimeMillis() - reply.date * 1000 > 80000L) {
                    // For example, date 1000 s and now 1,081,000 ms give 81,000 ms elapsed, which
                    // is over 80,000, so the reply loads as failed.
                    reply.isSuccess = false
                }

                return reply
            } catch (e: Throwable) {
                e.printStackTrace()
                // A file that cannot be parsed is deleted so later loads skip it.
                if (replyCache.exists()) {
                    replyCache.delete()
                }
                return null
            }
        }

        /**
         * The file name comes from the reply id, or -1 when the reply is null; any exception is
         * logged and reported as false.
         */
        internal fun setReply(ticketId: Int, reply: Reply?): Boolean {
            try {
                val file = getFile(ticketId, buildReplyKey(reply?.id ?: -1))
                val json = GSON.toJson(reply)
                FileUtils.writeFile(file, json)
                return true
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                return false
            }

        }

        /**
         * getFile creates the folder and file if they are missing, so the delete below runs on the
         * file it just made; errors are logged only.
         */
        fun removeReply(ticketId: Int, replyId: Int) {
            try {
                val f = getFile(ticketId, buildReplyKey(replyId))
                if (f != null && f.exists()) {
                    f.delete()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }

        /**
         * For example, id -42 gives "reply-42", stored as "reply-42.cache".
         */
        fun buildReplyKey(replyId: Int) = "reply$replyId"

        /**
         * Fields or classes annotated with LocalIgnore are skipped both when writing and when
         * reading reply JSON.
         */
        private val JSON_EXCLUSION_STRATEGY = object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return f.getAnnotation(LocalIgnore::class.java) != null
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return clazz.getAnnotation(LocalIgnore::class.java) != null
            }
        }
        private val GSON = GsonBuilder().addSerializationExclusionStrategy(JSON_EXCLUSION_STRATEGY).addDeserializationExclusionStrategy(JSON_EXCLUSION_STRATEGY).create()

        /**
         * Creates the ticket folder and an empty file when missing; returns null if creating the
         * file throws IOException.
         */
        private fun getFile(ticketId: Int, key: String): File? {
            try {
                val root = File(Utils.context.filesDir, ticketId.toString())
                root.mkdirs()

                val result = File(root, "$key.cache")
                if (!result.exists()) {
                    result.createNewFile()
                }

                return result
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

        }

        /**
         * Reuses the cache file already known for the key, otherwise asks CacheManager for a new
         * one with CACHE_PERIOD and the given suffix.
         */
        private fun getCacheFile(key: String, extension: String): File? {
            try {
                var result = CacheManager.getFile(key)
                if (result == null || !result.exists()) {
                    result = CacheManager.createEmptyFile(key, CACHE_PERIOD, extension)
                    result?.createNewFile()
                }
                return result
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

        }

        /**
         * date is in seconds, so it is scaled to milliseconds before comparing with the current
         * time.
         */
        private fun isExpired(reply: Reply) = System.currentTimeMillis() - reply.date * 1000 > CACHE_PERIOD

        /**
         * 3600 × 1000 × 48 = 172,800,000 ms, which is 48 hours and fits in an Int before widening.
         */
        private const val CACHE_PERIOD: Long = 3600 * 1000 * 48
    }


    override fun onCreate() {
        super.onCreate()

        // An unlimited channel never suspends a sender, so send and the replay below cannot block
        // on it.
        channel = Channel(Channel.UNLIMITED)
        GlobalScope.launchHere {
            // Replays jobs recorded before the service existed, so the loop in onStartCommand
            // waits for them too.
            for (item in jobs) {
                channel?.send(item)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NotificationUtils.createSendMsgChannelIfNeeded(this)

        val notificationBuilder = NotificationCompat.Builder(this, "com.dordatec.gulfstream.SendMsg")
                .setSmallIcon(R.drawable.statusbar_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.send_msg_foreground_message))
                .setTicker(getString(R.string.send_msg_foreground_message))
                .setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.send_msg_foreground_message)))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
        // Promotes the service with notification id 1, as required after startForegroundService.
        startForeground(1, notificationBuilder.build())

        channel?.let { ch ->
            GlobalScope.launchUI {
                // Jobs are joined one after another; the service stops at the first check that
                // finds the channel empty, and START_STICKY lets the system restart it.
                while (true) {
                    if (ch.isEmpty) {
                        stopSelf()
                        break
                    }

                    val received = ch.receive()
                    received.join()
                }
            }
        }

        return Service.START_STICKY
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing and clearing the channel makes later sends skip it, and resetting started lets
        // startForeground launch the service again.
        channel?.close()
        channel = null
        started = false
    }
}
