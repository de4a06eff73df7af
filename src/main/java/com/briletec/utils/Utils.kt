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

fun bundle(vararg params: Pair<String, Any>): Bundle {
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
