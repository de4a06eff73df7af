package com.briletec.utils

import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.JobIntentService
import androidx.core.os.bundleOf
import java.io.Serializable
import java.text.ParseException
import java.util.Calendar
import kotlin.reflect.KClass

/**
 * Returns null when the intent is null, the key is absent, or the stored value is not a T.
 */
inline fun <reified T : Serializable> Intent?.getObject(key: String): T? {
    val obj = this?.getSerializableExtra(key)

    return when (obj) {
        is T -> obj
        else -> null
    }
}

inline fun <reified T : Serializable> Bundle?.getObject(key: String): T? {
    val obj = this?.getSerializable(key)

    return when (obj) {
        is T -> obj
        else -> null
    }
}

/**
 * [Intent.getObject] in call form.
 */
@JvmName("getObjectOf")
inline fun <reified T : Serializable> getObject(intent: Intent?, key: String): T? = intent.getObject(key)

@JvmName("getObjectOfBundle")
inline fun <reified T : Serializable> getObject(bundle: Bundle?, key: String): T? = bundle.getObject(key)

fun bundle(vararg params: Pair<String, Any?>): Bundle {
    // bundleOf cannot hold a KClass, so those pairs are left out here and stored below as their
    // Java Class, which is Serializable.
    val bundle = bundleOf(*params.filter { it.second !is KClass<*> }.toTypedArray())

    params.filter { it.second is KClass<*> }.forEach {
        bundle.putSerializable(it.first, (it.second as? KClass<*>)?.java)
    }

    return bundle
}

val Calendar.age: Int
    get() {
        val today = Calendar.getInstance()
        var diff = today.get(Calendar.YEAR) - this.get(Calendar.YEAR)
        // Shifts today back by diff years so it can be compared with the birth date within the
        // same year.
        today.set(Calendar.YEAR, today.get(Calendar.YEAR) - diff)

        // Birthday not reached yet this year. For example, born 15 Oct 2000 with today 1 Mar 2024
        // gives 24, then 23.
        if (this > today) diff--

        return diff
    }

/**
 * Whole seconds since the epoch; the milliseconds are truncated.
 */
val Calendar.unixTimeStamp
    get() = time.time / 1000

fun String.toDateOrNull(): Calendar? {
    // An empty string gives null without parsing, and so does text that fails to parse.
    return if (isNotEmpty())
        try {
            Calendar.getInstance().apply { time = Utils.DATE_FORMAT.parse(this@toDateOrNull) }
        } catch (e: ParseException) {
            null
        }
    else null
}

/**
 * The same lookup in call form, for code that holds a context rather than calling on it.
 */
@JvmName("asActivityOf")
fun asActivity(context: Context?): AppCompatActivity? = context?.asActivity()

// Walks down the ContextWrapper chain until an AppCompatActivity is found.
fun Context.asActivity(): AppCompatActivity? {
    var curWrapper: Context = this
    // Stops at the first context that is not a wrapper and returns null if no activity was found.
    while (curWrapper is ContextWrapper) {
        if (curWrapper is AppCompatActivity) return curWrapper
        curWrapper = curWrapper.baseContext
    }
    return null
}

/**
 * Enqueues work for the JobIntentService [T], passing [extra] as the work intent's extras.
 */
inline fun <reified T : Service> Context.enqueueWork(
    jobId: Int,
    extra: Bundle? = null,
) {
    val work = Intent()

    extra?.let {
        work.putExtras(it)
    }

    JobIntentService.enqueueWork(this, T::class.java, jobId, work)
}

/**
 * Looks up by ordinal; a negative or out-of-range value gives null.
 */
inline fun <reified T : Enum<T>> Int.toEnum(): T? = enumValues<T>().getOrNull(this)

inline fun <reified T : ViewGroup.LayoutParams> View.applyParams(block: T.() -> Unit) {
    // If the params are null or not a T, the block is skipped and no layout is requested.
    val params = this.layoutParams as? T ?: return
    block(params)

    this.requestLayout()
}

/**
 * Application-wide helpers of the library. [context] is the application context, set once at
 * start-up by the application class; every lookup without an explicit context goes through it.
 */
object Utils {

    private var appContext: Context? = null

    /**
     * The application context; reading it before [setContext] has run is an error.
     */
    val context: Context
        @JvmName("contextValue")
        get() = appContext ?: throw IllegalStateException("Utils.setContext() has not been called")

    /**
     * [context] in getter form.
     */
    @JvmStatic
    fun getContext(): Context = context

    /**
     * Keeps the application context of [context], so an Activity passed here is not leaked.
     */
    @JvmStatic
    fun setContext(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /**
     * Date-only format of the server ("yyyy-MM-dd"), used by [String.toDateOrNull].
     */
    @JvmField
    val DATE_FORMAT: java.text.DateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)

    @JvmField
    val UTC_TIMEZONE: java.util.TimeZone = java.util.TimeZone.getTimeZone("UTC")

    /**
     * The current moment as a Calendar. With [withTime] false the time of day is cleared to
     * midnight, leaving only today's date.
     */
    @JvmStatic
    fun date(withTime: Boolean = true): Calendar = Calendar.getInstance().apply {
        if (!withTime) {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * Opens [url] in whatever app handles it; a missing handler is ignored.
     */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        context ?: return
        if (url.isNullOrEmpty()) return
        start(context, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    /**
     * Opens the dialler with [number] filled in; nothing is called without the user.
     */
    @JvmStatic
    fun dial(context: Context?, number: String?) {
        context ?: return
        start(context, Intent(Intent.ACTION_DIAL, android.net.Uri.fromParts("tel", number ?: "", null)))
    }

    /**
     * Starts the app [packageName], or its store page when it is not installed.
     */
    @JvmStatic
    fun openApp(context: Context, packageName: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) {
            start(context, launch)
        } else {
            start(context, Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$packageName")))
        }
    }

    /**
     * Opens an email draft to [to]; [attachmentPath], when given, is attached. [chooserTitle]
     * titles the app chooser.
     */
    @JvmStatic
    fun email(
        context: Context,
        to: String,
        subject: String?,
        text: String?,
        attachmentPath: String?,
        chooserTitle: String?
    ) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            text?.let { putExtra(Intent.EXTRA_TEXT, it) }
            attachmentPath?.takeIf { it.isNotEmpty() }?.let {
                putExtra(Intent.EXTRA_STREAM, uriFromFile(context, java.io.File(it)))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        start(context, Intent.createChooser(intent, chooserTitle))
    }

    /**
     * Shares plain [text] through the system chooser titled [title].
     */
    @JvmStatic
    fun share(context: Context?, text: String?, title: String?) {
        context ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text ?: "")
        }
        start(context, Intent.createChooser(intent, title))
    }

    /**
     * Shares [file] (with [text] as the message, when not empty) through the chooser titled
     * [title]. The type comes from the file extension.
     */
    @JvmStatic
    fun share(context: Context?, file: java.io.File?, text: String?, title: String?) {
        context ?: return
        file ?: return
        val mime = android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase(java.util.Locale.US)) ?: "*/*"
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mime
            putExtra(Intent.EXTRA_STREAM, uriFromFile(context, file))
            if (!text.isNullOrEmpty()) putExtra(Intent.EXTRA_TEXT, text)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        start(context, Intent.createChooser(intent, title))
    }

    /**
     * A content Uri for [file] through the app's FileProvider ("<package>.fileprovider"); a plain
     * file Uri when no provider is declared for it.
     */
    @JvmStatic
    fun uriFromFile(context: Context, file: java.io.File): android.net.Uri = try {
        androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    } catch (e: Exception) {
        android.net.Uri.fromFile(file)
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: RuntimeException) {
            android.util.Log.w("Utils", "cannot start $intent", e)
        }
    }
}
