@file:JvmName("UiHelperKt")

package com.briletec.ui.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.InputType
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.FractionRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.R
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.DatePickerFragment
import com.briletec.utils.Utils
import com.briletec.utils.asActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import kotlin.reflect.KClass

// region resources (through the application context)

fun string(@StringRes id: Int, vararg args: Any?): String =
    if (args.isEmpty()) Utils.context.getString(id) else Utils.context.getString(id, *args)

@JvmName("stringOf")
fun Int.string(vararg args: Any?): String = com.briletec.ui.utils.string(this, *args)

/**
 * The string of this id, in property form: `R.string.foo.string`.
 */
val Int.string: String
    get() = com.briletec.ui.utils.string(this)

/**
 * The string of this id, or null for 0 or an id that is not a string.
 */
fun Int.stringOrNull(): String? = if (this == 0) null else try {
    Utils.context.getString(this)
} catch (e: Exception) {
    null
}

/**
 * The string with its styling spans kept.
 */
fun text(@StringRes id: Int): CharSequence = Utils.context.getText(id)

fun stringArray(@ArrayRes id: Int): Array<String> = Utils.context.resources.getStringArray(id)

fun plural(@PluralsRes id: Int, count: Int, vararg args: Any?): String =
    if (args.isEmpty()) Utils.context.resources.getQuantityString(id, count)
    else Utils.context.resources.getQuantityString(id, count, *args)

@ColorInt
fun color(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.context, id)

@ColorInt
@JvmName("colorOf")
fun Int.color(): Int = color(this)

@ColorInt
fun color(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

fun dimen(@DimenRes id: Int): Float = Utils.context.resources.getDimension(id)

@Suppress("FunctionName")
fun float_(@FractionRes id: Int): Float = Utils.context.resources.getFraction(id, 1, 1)

fun font(@FontRes id: Int): Typeface = ResourcesCompat.getFont(Utils.context, id) ?: Typeface.DEFAULT

fun drawable(@DrawableRes id: Int): Drawable =
    AppCompatResources.getDrawable(Utils.context, id) ?: throw IllegalArgumentException("no drawable $id")

@JvmName("drawableOf")
fun Int.drawable(): Drawable = drawable(this)

/**
 * The drawable of [id], or null for null, 0 or a missing drawable.
 */
fun drawableOrNull(@DrawableRes id: Int?): Drawable? = if (id == null || id == 0) null else try {
    AppCompatResources.getDrawable(Utils.context, id)
} catch (e: Exception) {
    null
}

/**
 * A tinted copy of [drawable] (the original is left as it is).
 */
fun tint(drawable: Drawable, @ColorInt color: Int): Drawable =
    DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }

/**
 * A tinted copy of this drawable; a null colour gives it back untinted.
 */
fun Drawable.tint(@ColorInt color: Int?): Drawable =
    if (color == null) this else tint(this, color)

fun tintId(drawable: Drawable, @ColorRes id: Int): Drawable =
    DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTintList(it, ColorStateList.valueOf(color(id))) }

@JvmName("tintIdOf")
fun Drawable.tintId(@ColorRes id: Int): Drawable = tintId(this, id)

fun dpToPx(dp: Float): Int = Math.round(dp * Utils.context.resources.displayMetrics.density)

fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

@JvmName("dpToPxOf")
fun Float.dpToPx(): Int = dpToPx(this)

fun spToPx(sp: Int): Float = spToPx(sp.toFloat())

fun spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Utils.context.resources.displayMetrics)

// endregion

// region screens and dialogs

/**
 * The tag dialogs of [cls] are shown under by default: its class name.
 */
fun buildTag(cls: KClass<*>): String = cls.java.name

@JvmName("buildTagOf")
fun KClass<*>.buildTag(): String = buildTag(this)

inline fun <reified T : Any> buildTag(): String = buildTag(T::class)

private fun intentOf(context: Context, toKClass: KClass<*>, extras: Bundle?, flags: Int) =
    Intent(context, toKClass.java).apply {
        extras?.let { putExtras(it) }
        if (flags != 0) addFlags(flags)
    }

/**
 * Opens the screen [toKClass] with [extras] and intent [flags]; with a [requestCode] of 0 or
 * more its result comes back to this activity.
 */
fun Activity.showActivity(toKClass: KClass<*>, extras: Bundle? = null, flags: Int = 0, requestCode: Int = -1) {
    val intent = intentOf(this, toKClass, extras, flags)
    if (requestCode >= 0) startActivityForResult(intent, requestCode) else startActivity(intent)
}

/**
 * The same from a fragment: a result comes back to the fragment.
 */
fun Fragment.showActivity(toKClass: KClass<*>, extras: Bundle? = null, flags: Int = 0, requestCode: Int = -1) {
    val intent = intentOf(requireContext(), toKClass, extras, flags)
    if (requestCode >= 0) startActivityForResult(intent, requestCode) else startActivity(intent)
}

/**
 * The same from any context: without an activity behind it, the screen opens in a new task and
 * no result comes back.
 */
fun Context.showActivity(toKClass: KClass<*>, extras: Bundle? = null, flags: Int = 0, requestCode: Int = -1) {
    val activity = asActivity()
    if (activity != null) return activity.showActivity(toKClass, extras, flags, requestCode)
    startActivity(intentOf(this, toKClass, extras, flags or Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * [showActivity] in call form, [from] being an Activity, a Fragment or a Context.
 */
fun showActivity(from: Any, toKClass: KClass<*>, extras: Bundle? = null, flags: Int = 0, requestCode: Int = -1) {
    when (from) {
        is Fragment -> from.showActivity(toKClass, extras, flags, requestCode)
        is Activity -> from.showActivity(toKClass, extras, flags, requestCode)
        is Context -> from.showActivity(toKClass, extras, flags, requestCode)
        else -> throw IllegalArgumentException("showActivity from $from")
    }
}

inline fun <reified T : Activity> Activity.showActivity(bundle: Bundle? = null, flags: Int = 0, requestCode: Int = -1) =
    showActivity(T::class, bundle, flags, requestCode)

inline fun <reified T : Activity> Fragment.showActivity(bundle: Bundle? = null, flags: Int = 0, requestCode: Int = -1) =
    showActivity(T::class, bundle, flags, requestCode)

private fun FragmentActivity.show(kClass: KClass<out DialogFragment>, args: Bundle?, tag: String?, manager: androidx.fragment.app.FragmentManager) {
    if (manager.isStateSaved || manager.isDestroyed || isFinishing) return
    val dialog = manager.fragmentFactory.instantiate(classLoader, kClass.java.name) as DialogFragment
    args?.let { dialog.arguments = (dialog.arguments ?: Bundle()).apply { putAll(it) } }
    dialog.show(manager, tag ?: buildTag(kClass))
}

/**
 * Shows the dialog [kClass] with [args] under [tag] (its class name by default) on the activity
 * behind this context.
 */
fun Context.showDialog(kClass: KClass<out DialogFragment>, args: Bundle? = null, tag: String? = null) {
    val activity = asActivity() ?: return
    activity.show(kClass, args, tag, activity.supportFragmentManager)
}

/**
 * The same from a fragment: the dialog belongs to the fragment.
 */
fun Fragment.showDialog(kClass: KClass<out DialogFragment>, args: Bundle? = null, tag: String? = null) {
    if (!isAdded) return
    requireActivity().show(kClass, args, tag, childFragmentManager)
}

@JvmName("showDialogOf")
fun showDialog(context: Context?, kClass: KClass<out DialogFragment>, args: Bundle? = null, tag: String? = null) {
    context?.showDialog(kClass, args, tag)
}

inline fun <reified T : DialogFragment> Context.showDialog(args: Bundle? = null, tag: String? = null) =
    showDialog(T::class, args, tag)

inline fun <reified T : DialogFragment> Fragment.showDialog(args: Bundle? = null, tag: String? = null) =
    showDialog(T::class, args, tag)

/**
 * The dialog shown under [tag] on this activity, if any.
 */
fun FragmentActivity.findDialog(tag: String): DialogFragment? =
    supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

/**
 * Shows [text] in a snackbar on this activity: in [coordinator] when given, else in the view
 * with id "coordinator", else in the content view; above the view [anchorId] when given.
 */
fun Activity.showSnackbar(text: CharSequence?, anchorId: Int? = null, coordinator: View? = null) {
    if (text.isNullOrEmpty()) return
    snackbar(this, text, anchorId, coordinator)?.show()
}

fun Activity.showSnackbar(@StringRes textId: Int, anchorId: Int? = null, coordinator: View? = null) =
    showSnackbar(getString(textId), anchorId, coordinator)

/**
 * A snackbar of [text] on [activity] with an action button running [action].
 */
fun showSnackbar(activity: Activity?, text: CharSequence?, action: (() -> Unit)? = null) {
    activity ?: return
    if (text.isNullOrEmpty()) return
    val bar = snackbar(activity, text, null, null) ?: return
    if (action != null) {
        bar.duration = Snackbar.LENGTH_LONG
        bar.setAction(R.string.briletec_snackbar_action) { action() }
    }
    bar.show()
}

private fun snackbar(activity: Activity, text: CharSequence, anchorId: Int?, coordinator: View?): Snackbar? {
    if (activity.isFinishing) return null
    val parent = coordinator
        ?: activity.resources.getIdentifier("coordinator", "id", activity.packageName).takeIf { it != 0 }?.let { activity.findViewById<View>(it) }
        ?: activity.findViewById(android.R.id.content)
        ?: return null
    return Snackbar.make(parent, text, Snackbar.LENGTH_LONG).apply {
        anchorId?.let { id -> activity.findViewById<View>(id)?.let { setAnchorView(it) } }
    }
}

/**
 * Hides the soft keyboard of this activity.
 */
@JvmName("hideKeyboardOf")
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window?.decorView ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    currentFocus?.clearFocus()
}

fun hideKeyboard(activity: Activity?) {
    activity?.hideKeyboard()
}

/**
 * Opens the system settings page of this app.
 */
fun Activity.openSettings() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}

@JvmName("requestPermissionsCompatOf")
fun Activity.requestPermissionsCompat(permissions: Array<String>, requestCode: Int) =
    ActivityCompat.requestPermissions(this, permissions, requestCode)

fun requestPermissionsCompat(activity: Activity, permissions: Array<String>, requestCode: Int) =
    ActivityCompat.requestPermissions(activity, permissions, requestCode)

// endregion

// region local broadcasts

private fun contextOf(owner: LifecycleOwner): Context = when (owner) {
    is Context -> owner
    is Fragment -> owner.context ?: Utils.context
    else -> Utils.context
}

/**
 * Registers a local-broadcast receiver for [filter] that lives as long as this owner: it is
 * unregistered when the owner is destroyed (for a fragment with a view: the view). A fragment in a
 * tab not shown (it or a fragment holding it hidden) hears no dialog results: they answer the
 * screen shown. Returns the receiver.
 */
fun LifecycleOwner.receiver(onReceive: (Intent) -> Unit, filter: IntentFilter): BroadcastReceiver {
    val owner: LifecycleOwner = if (this is Fragment && view != null) viewLifecycleOwner else this
    val context = contextOf(this).applicationContext ?: contextOf(this)
    val receiver = UiHelper.createReceiver {
        if (it.action !in DIALOG_RESULTS || (this as? Fragment)?.isInHiddenTab() != true) onReceive(it)
    }
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return receiver
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            }
        }
    })
    return receiver
}

private val DIALOG_RESULTS = setOf(AlertFragment.ACTION_ALERT, DatePickerFragment.ACTION_DATE_PICK)

private fun Fragment.isInHiddenTab(): Boolean = isHidden || parentFragment?.isInHiddenTab() == true

/**
 * The same for the [actions] given.
 */
fun LifecycleOwner.receiver(onReceive: (Intent) -> Unit, vararg actions: String): BroadcastReceiver =
    receiver(onReceive, IntentFilter().apply { actions.forEach { addAction(it) } })

fun LifecycleOwner.receiver(vararg forActions: String, onReceive: (Intent) -> Unit): BroadcastReceiver =
    receiver(onReceive, *forActions)

@JvmName("receiverOf")
fun receiver(owner: LifecycleOwner, onReceive: (Intent) -> Unit, vararg actions: String): BroadcastReceiver =
    owner.receiver(onReceive, *actions)

/**
 * Sends [intent] as a local broadcast of the app.
 */
fun Context.sendLocalBroadcast(intent: Intent): Boolean =
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

fun Context.sendLocalBroadcast(action: String, extras: Bundle? = null): Boolean =
    sendLocalBroadcast(Intent(action).apply { extras?.let { putExtras(it) } })

fun sendLocalBroadcast(intent: Intent): Boolean = Utils.context.sendLocalBroadcast(intent)

@JvmName("sendLocalBroadcastOf")
fun sendLocalBroadcast(context: Context, intent: Intent): Boolean = context.sendLocalBroadcast(intent)

@JvmName("sendLocalBroadcastAction")
fun sendLocalBroadcast(context: Context, action: String, extras: Bundle? = null): Boolean =
    context.sendLocalBroadcast(action, extras)

// endregion

// region views

/**
 * Clicks of this view, but at most one per [delayMs]: a fast second tap is ignored.
 */
fun View.setOnSingleTap(delayMs: Long = 500L, onTap: (View) -> Unit) {
    setOnClickListener { v ->
        val last = v.getTag(R.id.briletec_single_tap) as? Long ?: 0L
        val now = SystemClock.elapsedRealtime()
        if (now - last < delayMs) return@setOnClickListener
        v.setTag(R.id.briletec_single_tap, now)
        onTap(v)
    }
}

/**
 * [setOnSingleTap] for a group: a constraint-layout Group passes it to each of its views, a
 * ViewGroup to itself and its children; one tap anywhere in the group counts once.
 */
fun View.setOnGroupSingleTap(delayMs: Long = 500L, onTap: (View) -> Unit) {
    val views: List<View> = when (this) {
        is Group -> (parent as? ViewGroup)?.let { p -> referencedIds.toList().mapNotNull { id -> p.findViewById<View>(id) } } ?: emptyList()
        is ViewGroup -> listOf(this) + (0 until childCount).map { getChildAt(it) }
        else -> listOf(this)
    }
    var last = 0L
    views.forEach { view ->
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - last < delayMs) return@setOnClickListener
            last = now
            onTap(v)
        }
    }
}

/**
 * Makes this field act as a button: not editable, no keyboard, a tap runs [onClick].
 */
fun EditText.makeAsButton(onClick: () -> Unit) {
    isFocusable = false
    isFocusableInTouchMode = false
    isCursorVisible = false
    isLongClickable = false
    inputType = InputType.TYPE_NULL
    keyListener = null
    setOnClickListener { onClick() }
}

operator fun ViewGroup.iterator(): Iterator<View> = object : Iterator<View> {
    private var index = 0
    override fun hasNext() = index < childCount
    override fun next(): View = getChildAt(index++) ?: throw NoSuchElementException()
}

operator fun ViewGroup.get(index: Int): View = getChildAt(index)

/**
 * The holder of [view], a child of this list.
 */
operator fun RecyclerView.get(view: View): RecyclerView.ViewHolder? = findContainingViewHolder(view)

/**
 * The sheet view of this dialog.
 */
fun BottomSheetDialog.getBottomSheet(): View? = findViewById(com.google.android.material.R.id.design_bottom_sheet)

fun Canvas.clipOutPathCompat(path: Path): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) clipOutPath(path)
    else @Suppress("DEPRECATION") clipPath(path, android.graphics.Region.Op.DIFFERENCE)

fun Canvas.saveLayerAlphaCompat(alpha: Int): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) saveLayerAlpha(null, alpha)
    else @Suppress("DEPRECATION") saveLayerAlpha(null, alpha, Canvas.ALL_SAVE_FLAG)

fun staticLayout(
    text: CharSequence,
    paint: TextPaint,
    width: Int,
    align: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    spacingMult: Float = 1f,
    spacingAdd: Float = 0f,
    includePad: Boolean = true
): StaticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width.coerceAtLeast(0))
    .setAlignment(align)
    .setLineSpacing(spacingAdd, spacingMult)
    .setIncludePad(includePad)
    .build()

@JvmName("staticLayoutOf")
fun CharSequence.staticLayout(
    paint: TextPaint,
    width: Int,
    align: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    spacingMult: Float = 1f,
    spacingAdd: Float = 0f,
    includePad: Boolean = true
): StaticLayout = staticLayout(this, paint, width, align, spacingMult, spacingAdd, includePad)

// endregion

/**
 * The same helpers in static form, for Java and older callers.
 */
object UiHelper {

    @JvmStatic
    fun createReceiver(block: (Intent) -> Unit): BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = block(intent)
    }

    @JvmStatic
    fun register(receiver: BroadcastReceiver, context: Context, vararg actions: String) =
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter().apply { actions.forEach { addAction(it) } })

    @JvmStatic
    fun unregister(receiver: BroadcastReceiver, context: Context) =
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

    @JvmStatic
    fun showSnackbar(activity: Activity?, text: CharSequence?) = showSnackbar(activity, text, null)

    @JvmStatic
    fun showSnackbar(activity: Activity?, @StringRes textId: Int) {
        activity ?: return
        showSnackbar(activity, activity.getString(textId), null)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = Math.round(dp * context.resources.displayMetrics.density)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    @JvmStatic
    fun spToPx(context: Context, sp: Int): Float = spToPx(context, sp.toFloat())

    @JvmStatic
    fun showActivity(activity: Activity?, cls: Class<out Activity>) {
        activity?.startActivity(Intent(activity, cls))
    }

    @JvmStatic
    fun showActivity(activity: Activity?, intent: Intent) {
        activity?.startActivity(intent)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity?.hideKeyboard()
    }

    @JvmStatic
    fun showDialog(activity: Activity?, dialog: DialogFragment) {
        val fa = activity as? FragmentActivity ?: return
        if (fa.supportFragmentManager.isStateSaved) return
        dialog.show(fa.supportFragmentManager, dialog.javaClass.name)
    }
}
