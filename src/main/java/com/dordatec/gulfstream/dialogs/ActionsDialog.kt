/*
 * Shows a list of actions in a bottom sheet and broadcasts the one the user picks. show() puts the
 * action list and an extra Parcelable into the fragment arguments. onCreateDialog builds the
 * sheet, gives the list to the adapter and hooks slide and state callbacks. A tap broadcasts the
 * action with the extra and dismisses. While the sheet slides, the card's top corners animate
 * between square and rounded.
 */
package com.dordatec.gulfstream.dialogs

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.color
import com.briletec.ui.utils.getBottomSheet
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ActionsAdapter
import com.dordatec.gulfstream.databinding.DialogActionsBinding
import com.dordatec.gulfstream.models.utils.BaseAction
import com.dordatec.gulfstream.utils.addCallback
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.utils.removeBottomSheetBackgrounds

class ActionsDialog : DialogFragment() {

    companion object {

        fun show(activity: Activity?, actions: ArrayList<BaseAction>?, extra: Parcelable?) {
            activity?.showDialog<ActionsDialog>(bundle("model" to actions, "extra" to extra), buildTag<ActionsDialog>())
        }
    }

    private lateinit var binding: DialogActionsBinding

    /**
     * Read from the arguments on every access, so it depends on show() having stored the list
     * under "model".
     */
    @Suppress("UNCHECKED_CAST")
    private val actions: List<BaseAction>
        get() = arguments?.getSerializable("model") as List<BaseAction>

    private lateinit var bottomSheet: View
    /**
     * Last offset seen by onSlide; it stays NaN until the first slide event, and any comparison
     * with NaN is false.
     */
    private var oldOffset = Float.NaN
    private val animator = ValueAnimator.ofFloat().apply {
        duration = 200
        addUpdateListener { onAnimationUpdate(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.NoirBottomSheetDialog)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_actions, null, false)
        bottomSheetDialog.setContentView(binding.root)

        // If no sheet view is found, the dialog is returned without the background, callbacks or
        // list adapter.
        val bottomSheetView = bottomSheetDialog.getBottomSheet() ?: return bottomSheetDialog
        bottomSheet = bottomSheetView
        bottomSheet.setBackgroundColor(color(R.color.white_transparent))
        BottomSheetBehavior.from(bottomSheet).addCallback(::onSlide, ::onStateChanged)

        // Keeps up to 20 off-screen item views.
        binding.rvItems.setItemViewCacheSize(20)
        binding.rvItems.adapter = ActionsAdapter(requireContext(), actions) { onItemClick(it) }

        binding.root.removeBottomSheetBackgrounds()
        return bottomSheetDialog
    }

    private fun onItemClick(model: BaseAction) {
        // The receiver gets the tapped action plus the same extra that was passed to show().
        context?.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_SELECT_ACTION", bundle("model" to model, "extra" to arguments?.getParcelable<Parcelable>("extra")))
        dismissAllowingStateLoss()
    }

    internal fun onSlide(view: View, offset: Float) {
        // Rising past 0.9 squares the corners; for example, 0.85 followed by 0.92 runs the
        // animation to 0. Cancelling first lets a new run start from the current radius.
        if (offset > 0.9f && oldOffset <= 0.9f) {
            animator.cancel()
            animator.setFloatValues(binding.cardView.leftTopRadius, 0f)
            animator.start()
        } else if (offset.isNaN() && !oldOffset.isNaN() || offset <= 0.9f && oldOffset > 0.9f) {
            animator.cancel()
            animator.setFloatValues(binding.cardView.leftTopRadius, getDp(4f))
            animator.start()
        }
        oldOffset = offset
    }

    internal fun onStateChanged(view: View, state: Int) {
        // Dragging the sheet fully away also closes the fragment.
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            dismissAllowingStateLoss()
        }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        binding.cardView.leftTopRadius = animation.animatedValue as Float
        // The right corner copies the left, so both top corners stay equal.
        binding.cardView.rightTopRadius = binding.cardView.leftTopRadius
    }
}
