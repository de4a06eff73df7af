/*
 * Shows a list of devices that the user can reorder by dragging, and saves the pinned ones. The
 * presenter fills the list through init, and the adapter renders it. An ItemTouchHelper, started
 * from each row's drag listener, moves rows but accepts only pinned rows as drop targets. Done
 * sends the pinned devices to presenter.save in their on-screen order. Progress commands share one
 * Moxy state tag, and the other view methods only pass through to the base fragment.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.adapters.BaseHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ConfigPinDevicesAdapter
import com.dordatec.gulfstream.controls.DragAndDropTouchHelperKt
import com.dordatec.gulfstream.databinding.FragmentConfigPinDevicesBinding
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.presenters.ConfigPinDevicesPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel
import com.dordatec.gulfstream.views.ConfigPinDevicesView

import moxy.presenter.InjectPresenter
import moxy.viewstate.strategy.StateStrategyType

class ConfigPinDevicesFragment :
        ToolbarFragment2<FragmentConfigPinDevicesBinding>(R.layout.fragment_config_pin_devices),
        ConfigPinDevicesView {

    @InjectPresenter
    lateinit var presenter: ConfigPinDevicesPresenter

    private lateinit var adapter: ConfigPinDevicesAdapter
    private lateinit var touchHelper: ItemTouchHelper

    /**
     * Looks up the holder that contains the clicked view and starts a drag on it. A click outside
     * any holder does nothing. touchHelper must exist before the first click, and
     * onActivityCreated sets it up.
     */
    private val dragAndDropClickListener = View.OnClickListener {
        binding.rvItems.findContainingViewHolder(it)?.let {
            touchHelper.startDrag(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter starts empty, and rows arrive later through init. It has to be assigned
        // before the callback below is built, because the callback receives it.
        adapter = ConfigPinDevicesAdapter(requireContext(), ArrayList(), dragAndDropClickListener)
        binding.rvItems.adapter = adapter
        // The decoration checks needDrawEnd for each position to decide whether that row gets a
        // one-dp divider.
        binding.rvItems.addItemDecoration(
                DividerDecoration(requireContext(), color = R.color.black_12, height = dpToPx(1f),
                        preDrawMode = { _, position -> needDrawEnd(position) }))
        val callback = object : DragAndDropTouchHelperKt(adapter) {
            override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
                // After a move, rows from index 1 onward are rebound with the POSITIONS payload,
                // so they can refresh their position display without a full rebind. Index 0 is
                // left untouched.
                adapter.notifyItemRangeChanged(1, adapter.itemCount, UiConstants.Payload.POSITIONS)
            }

            // Only pinned items can be used as a drop target
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // A target counts as pinned only if it is a BaseHolder whose item is a
                // ConfigPinDeviceViewModel with isPinned exactly true. A null isPinned or any
                // other holder counts as false. Returning false tells ItemTouchHelper the move did
                // not happen, so the adapter is reordered only through the super call.
                val pinned = ((target as? BaseHolder)?.item as? ConfigPinDeviceViewModel)?.isPinned == true
                if (pinned) {
                    super.onMove(recyclerView, viewHolder, target)
                }
                return pinned
            }
        }
        // The helper is attached only after the adapter is set on rvItems.
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.rvItems)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.done, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                // Keeps adapter order. For example, rows [other row, A pinned, B unpinned, C
                // pinned] give [A.device, C.device]. Returning true consumes the menu event.
                presenter.save(adapter.items.filterIsInstance<ConfigPinDeviceViewModel>()
                        .filter { it.isPinned == true }.map { it.device })
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun init(items: List<Any>) {
        // The list is typed Any because the adapter holds rows of several types, not only device
        // view models.
        adapter.animateTo(items)
    }

    /**
     * showProgress and dismissProgress share the TAG_PROGRESS tag, so Moxy keeps only the latest
     * of the two and replays just that one when the view reattaches. Both overrides exist only to
     * carry this annotation.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(progressMode: ProgressMode) {
        super.showProgress(progressMode)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super.dismissProgress()
    }

    override fun exit() {
        // Leaves the screen as a back press would. If the fragment has no activity, nothing
        // happens.
        activity?.onBackPressed()
    }

    override fun showAgreementsIsEmpty() {
        super.showAgreementsIsEmpty()
    }

    override fun logout() {
        super.logout()
    }

    override fun showError(errorMessage: ResponseInfo<*>) {
        super.showError(errorMessage)
    }

    override fun showError(errorMessage: String?) {
        super.showError(errorMessage)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        super.showConnectionError(mode)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        super.handleAgreementsAndCheckTerminates(agreements)
    }

    // No divider for items of view types 1 and 0
    private fun needDrawEnd(position: Int): Boolean = adapter.getItemViewType(position) != 1 && adapter.getItemViewType(position) != 0

}
