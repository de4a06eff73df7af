package com.briletec.ui.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.briletec.ui.R
import com.briletec.ui.dialogs.AlertFragment

/**
 * Asks for runtime permissions for an activity: collect them (`addFineLocation()` …, or
 * [permissions] directly), optionally give a [message], then [request]. The result arrives in
 * the host's onRequestPermissionsResult under the request code.
 *
 * When the system advises explaining first, [request] shows the [message] in an [AlertFragment]
 * tagged "TAG_PERMISSIONS_RATIONALE" whose result carries the permissions under
 * [KEY_PERMISSIONS]; the host asks again from there. After a denial,
 * [showDeniedForeverMessageIfNeeded] shows [deniedMessage] (tag "TAG_DENIED_FOREVER", with a
 * settings button) when the user chose not to be asked again.
 */
open class Permissions private constructor(
    private val activity: Activity?,
    private val fragment: Fragment?,
    val requestCode: Int
) {

    constructor(activity: Activity, requestCode: Int) : this(activity, null, requestCode)

    protected constructor(fragment: Fragment, requestCode: Int) : this(null, fragment, requestCode)

    companion object {
        const val KEY_PERMISSIONS = "com.briletec.utils.Permissions.KEY_PERMISSIONS"
        const val TAG_PERMISSIONS_RATIONALE = "TAG_PERMISSIONS_RATIONALE"
        const val TAG_DENIED_FOREVER = "TAG_DENIED_FOREVER"

        @JvmStatic
        fun permissionAvailable(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun fineLocationAvailable(context: Context): Boolean =
            permissionAvailable(context, Manifest.permission.ACCESS_FINE_LOCATION)

        @JvmStatic
        fun writeExternalStorageAvailable(context: Context): Boolean =
            permissionAvailable(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * Whether [permission] was granted in a permission result.
         */
        @JvmStatic
        fun checkResult(permissions: Array<out String>, grantResults: IntArray, permission: String): Boolean {
            val index = permissions.indexOf(permission)
            return index >= 0 && grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun checkResult(permissions: Array<out String>, grantResults: Array<Int>, permission: String): Boolean =
            checkResult(permissions, grantResults.toIntArray(), permission)

        @JvmStatic
        fun checkFineLocation(permissions: Array<out String>, grantResults: IntArray) =
            checkResult(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)

        @JvmStatic
        fun checkFineLocation(permissions: Array<out String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)

        @JvmStatic
        fun checkWriteExternalStorage(permissions: Array<out String>, grantResults: IntArray) =
            checkResult(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        @JvmStatic
        fun checkWriteExternalStorage(permissions: Array<out String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        @JvmStatic
        fun checkReadExternalStorage(permissions: Array<out String>, grantResults: IntArray) =
            checkResult(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE)

        @JvmStatic
        fun checkReadExternalStorage(permissions: Array<out String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** The permissions to ask for. */
    val permissions: MutableList<String> = ArrayList()

    /** Explanation shown before asking again; none: ask without explaining. */
    var message: CharSequence? = null

    /** Shown after a "don't ask again" denial; none: nothing is shown. */
    var deniedMessage: CharSequence? = null

    fun setMessage(@StringRes id: Int): Permissions = apply { message = hostContext()?.getString(id) }

    fun setMessage(text: String?): Permissions = apply { message = text }

    fun addPermissions(vararg permissions: String): Permissions = apply {
        permissions.forEach { if (it !in this.permissions) this.permissions.add(it) }
    }

    fun addFineLocation(): Permissions = addPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    fun addReadExternalStorage(): Permissions = addPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

    fun addWriteExternalStorage(): Permissions = addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun hostContext(): Context? = activity ?: fragment?.context

    private fun shouldExplain(permission: String): Boolean = when {
        activity != null -> ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        fragment != null -> fragment.isAdded && fragment.shouldShowRequestPermissionRationale(permission)
        else -> false
    }

    private fun missing(): List<String> {
        val context = hostContext() ?: return permissions
        return permissions.filter { !permissionAvailable(context, it) }
    }

    /**
     * Asks for the permissions (or explains first, see the class comment).
     */
    fun request() {
        if (permissions.isEmpty()) return
        val missing = missing()
        val text = message
        if (text != null && missing.any { shouldExplain(it) }) {
            showAlert(text, TAG_PERMISSIONS_RATIONALE, missing.toTypedArray(), null)
            return
        }
        val all = permissions.toTypedArray()
        when {
            activity != null -> ActivityCompat.requestPermissions(activity, all, requestCode)
            fragment != null && fragment.isAdded -> @Suppress("DEPRECATION") fragment.requestPermissions(all, requestCode)
        }
    }

    /**
     * After a denial: shows [deniedMessage] when some permission is denied for good (the system
     * no longer asks). Returns whether it was shown.
     */
    fun showDeniedForeverMessageIfNeeded(): Boolean {
        val text = deniedMessage ?: return false
        val deniedForever = missing().filter { !shouldExplain(it) }
        if (deniedForever.isEmpty()) return false
        showAlert(text, TAG_DENIED_FOREVER, deniedForever.toTypedArray(), R.string.briletec_settings)
        return true
    }

    private fun showAlert(text: CharSequence, tag: String, permissions: Array<String>, @StringRes positive: Int?) {
        val args: Bundle = AlertFragment.args(
            message = text,
            positiveText = positive,
            hasNegative = positive != null,
            cancelable = true
        ).apply { putStringArray(KEY_PERMISSIONS, permissions) }
        when {
            fragment != null -> fragment.showDialog(AlertFragment::class, args, tag)
            activity != null -> activity.showDialog(AlertFragment::class, args, tag)
        }
    }
}

/**
 * [Permissions] for a fragment: the result arrives in the fragment's onRequestPermissionsResult.
 */
class PermissionsFr(fragment: Fragment, requestCode: Int) : Permissions(fragment, requestCode)
