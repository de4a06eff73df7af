package com.briletec.ui.controls

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.WeakHashMap

/**
 * The progress a screen shows while it waits, see [show] and [dismiss]. For ACTION and LOADING it
 * is this dialog: a spinner over a dimmed, untouchable screen; for REFRESH the screen's
 * SwipeRefreshLayout spins.
 */
class ProgressView : DialogFragment() {

    companion object {
        const val TAG = "com.briletec.ui.controls.ProgressView"

        /** The dialog of each owner, also while its transaction is still pending. */
        private val shown = WeakHashMap<Any, ProgressView>()

        /**
         * Shows progress of [mode] for [owner] (an Activity or a Fragment, usually the view of a
         * presenter). With [progressView] given, that view is shown instead (with a spinner as
         * its background when it has none).
         */
        @JvmStatic
        @JvmOverloads
        fun show(owner: Any, mode: ProgressMode, progressView: View? = null) {
            if (progressView != null) {
                if (progressView.background == null) {
                    progressView.background = ProgressDrawable(progressView)
                }
                (progressView.background as? ProgressDrawable)?.start()
                progressView.visibility = View.VISIBLE
                return
            }
            if (mode == ProgressMode.REFRESH) {
                refreshLayouts(owner).forEach { it.isRefreshing = true }
                return
            }
            if (shown[owner]?.let { it.isAdded || it.isPending } == true) return
            val manager = managerOf(owner) ?: return
            if (manager.isStateSaved || manager.isDestroyed) return
            val dialog = ProgressView().apply { isPending = true }
            shown[owner] = dialog
            manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss()
        }

        /**
         * Hides what [show] showed for [owner] (or [progressView]).
         */
        @JvmStatic
        @JvmOverloads
        fun dismiss(owner: Any, progressView: View? = null) {
            if (progressView != null) {
                (progressView.background as? ProgressDrawable)?.stop()
                progressView.visibility = View.GONE
                return
            }
            refreshLayouts(owner).forEach { it.isRefreshing = false }
            shown.remove(owner)?.let { dialog ->
                dialog.isPending = false
                if (dialog.isAdded) dialog.dismissAllowingStateLoss()
                else dialog.dismissOnCreate = true
            }
            (managerOf(owner)?.findFragmentByTag(TAG) as? ProgressView)?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        }

        private fun managerOf(owner: Any): FragmentManager? = when (owner) {
            is Fragment -> if (owner.isAdded) owner.childFragmentManager else null
            is FragmentActivity -> if (owner.isFinishing || owner.isDestroyed) null else owner.supportFragmentManager
            else -> null
        }

        private fun refreshLayouts(owner: Any): List<SwipeRefreshLayout> {
            val root: View = when (owner) {
                is Fragment -> owner.view
                is Activity -> owner.window?.decorView
                else -> null
            } ?: return emptyList()
            val found = ArrayList<SwipeRefreshLayout>()
            fun walk(v: View) {
                if (v is SwipeRefreshLayout) found.add(v)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return found
        }
    }

    /** Added but not yet attached. */
    private var isPending = false

    /** Dismissed before it was attached: it goes at once. */
    private var dismissOnCreate = false

    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isPending = false
        val context = requireContext()
        val content = FrameLayout(context).apply {
            addView(ProgressBar(context).apply { isIndeterminate = true },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return Dialog(context).apply {
            setContentView(content)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        if (dismissOnCreate) dismissAllowingStateLoss()
    }
}
