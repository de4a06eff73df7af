/*
 * Adds or removes a HelpView on the activity's decor view; both functions do nothing when the
 * context gives no activity window.
 */
package com.dordatec.gulfstream.controls

import android.view.View
import android.view.ViewGroup
import com.briletec.ui.utils.iterator
import com.briletec.utils.asActivity

fun View.showHelp(text: CharSequence, leftOffset: Float? = null, extraTopOffset: Float = 0F, onDismiss: (() -> Unit)? = null) {
    val rootView = context.asActivity()?.window?.decorView as? ViewGroup ?: return

    // At most one HelpView is added, because an existing one among the decor view's children
    // blocks a new one.
    rootView.iterator().asSequence().firstOrNull { it is HelpView } ?: rootView.addView(
            HelpView(context, this, leftOffset, extraTopOffset, text).apply {
                this.onDismiss = onDismiss
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

fun View.dismissHelp() {
    val rootView = context.asActivity()?.window?.decorView as? ViewGroup ?: return

    // Only a HelpView whose target is this view is removed.
    rootView.removeView(rootView.iterator().asSequence().firstOrNull { it is HelpView && it.target == this } ?: return)
}
