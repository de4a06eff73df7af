/*
 * Links a ViewPager2 of arm pages with a one-row grid strip of small section items for a
 * PanelSectionsViewModel. Tapping a strip item turns the pager to that section, and each page
 * change stores selectedIndex, reports the arm id and refreshes the strip. Binds refill both
 * adapters and forward payloads to them, and the strip is padded so its items sit centered.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.utils.iterator
import com.briletec.ui.utils.get
import com.briletec.utils.launchUI
import com.briletec.utils.viewScope
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.SmallPanelSectionsAdapter
import com.dordatec.gulfstream.databinding.ItemPanelSectionsBinding
import com.dordatec.gulfstream.models.PanelSectionsViewModel
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ArmViewModel
import com.dordatec.gulfstream.viewmodels.SmallPanelSectionViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

class PanelSectionsHolder(
    parent: ViewGroup,
    onItemClick: (String) -> Boolean,
    onPageChanged: (String?) -> Unit
) :
    BindingHolder<ItemPanelSectionsBinding>(parent, R.layout.item_panel_sections) {

    /**
     * Names from the previous bind; null before the first, so the first bind is never a change.
     */
    private var lastNames: List<String?>? = null

    init {
        binding.viewPager.adapter = ArmsAdapter(context, onItemClick)
        binding.rvItems.adapter = SmallPanelSectionsAdapter(context) { item ->
            val index = model.sections.indexOfFirst { it.serial == item.serial }
            if (index != -1)
                binding.viewPager.apply { currentItem = index }
        }
        // Strip children come and go as the adapter refills, so centering is redone on each attach
        // and detach.
        binding.rvItems.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                postUpdatePadding()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                postUpdatePadding()
            }
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Out-of-range positions, as with an empty model, are ignored.
                if (position in 0..model.sections.size - 1) {
                    model.selectedIndex = position
                    onPageChanged(model.arms[model.selectedIndex].id)
                    GlobalScope.launchUI {
                        binding.rvItems.adapter?.notifyItemRangeChanged(
                            0,
                            binding.rvItems.adapter!!.itemCount, UiConstants.Payload.ALL
                        )
                    }
                }
            }
        })
    }

    private val model get() = item as PanelSectionsViewModel

    /**
     * The refill in updateAll sends no change notice, so every page and strip row is then told to
     * rebind with ALL.
     */
    override fun update(item: Any) {
        super.update(item)
        updateAll()
        binding.viewPager.adapter?.notifyItemRangeChanged(
            0, binding.viewPager.adapter!!.itemCount, UiConstants.Payload.ALL
        )
        binding.rvItems.adapter?.notifyItemRangeChanged(
            0, binding.rvItems.adapter!!.itemCount, UiConstants.Payload.ALL
        )
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll()
        // Every payload reaches every page and strip row.
        binding.viewPager.adapter?.apply {
            payloads.forEach { notifyItemRangeChanged(0, itemCount, it) }
        }
        binding.rvItems.adapter?.apply {
            payloads.forEach { notifyItemRangeChanged(0, itemCount, it) }
        }
    }

    private var job: Job? = null

    private fun updateAll() {
        // Names, not counts, are compared: going from [A, B] to [A, C] counts as changed.
        val sizeChanged = lastNames != null && lastNames != model.sections.map { it.name }
        lastNames = model.sections.map { it.name }

        binding.model = model
        binding.executePendingBindings()
        (binding.viewPager.adapter as RecyclerArrayAdapter<ArmViewModel>).apply {
            items.clear()
            items.addAll(model.arms)
        }
        (binding.rvItems.layoutManager as GridLayoutManager).apply {
            // An empty section list still gets one column, as GridLayoutManager rejects a span
            // count below 1.
            spanCount = model.sections.size.coerceAtLeast(1)
        }
        (binding.rvItems.adapter as RecyclerArrayAdapter<SmallPanelSectionViewModel>).apply {
            items.clear()
            items.addAll(model.sections)
        }
        // Selected once the pager holds the new pages, so an index beyond the old page count is
        // not clamped; the posted call runs again after the range change that update() sends.
        binding.viewPager.apply {
            setCurrentItem(model.selectedIndex, false)
            post { setCurrentItem(model.selectedIndex, false) }
        }
        if (sizeChanged) {
            postUpdatePadding()
        }
    }

    /**
     * Pads now, then again from a coroutine in the root view's scope; cancelling the earlier job
     * leaves at most one pending.
     */
    private fun postUpdatePadding() {
        updatePadding()
        job?.cancel()
        job = binding.root.viewScope.launchUI { updatePadding() }
    }

    // Centers the section items by padding the list with half of the unused width
    private fun updatePadding() {
        var totalWidth = 0
        // Each strip item must be a ViewGroup; the unconstrained width of its first child is what
        // gets summed.
        binding.rvItems.iterator().forEach {
            (it as ViewGroup)[0].apply {
                measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                totalWidth += measuredWidth
            }
        }
        // With a strip 1000 px wide and children of 200 and 300 px, the padding is 250 on each
        // side; children totalling 1200 px give -100, which is clamped to 0.
        val padding = ((binding.rvItems.width - totalWidth) / 2).coerceAtLeast(0)
        binding.rvItems.setPadding(padding, 0, padding, 0)
    }
}
