/*
 * Lets the user edit an events filter held by the presenter and hands the result back to the
 * previous screen. onActivityCreated seeds the presenter, and onSaveInstanceState stores the
 * presenter's current filter so a recreated fragment resumes the edits instead of starting over.
 * The presenter pushes view models back through init, which rebinds the layout and refreshes every
 * list row. A receiver registered in onCreate for the apply action returns the filter and pops
 * this screen.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.briletec.navigation.findNavView
import com.briletec.navigation.setResult
import com.briletec.ui.utils.receiver
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.EventTypesAdapter
import com.dordatec.gulfstream.databinding.FragmentEventsFilterBinding
import com.dordatec.gulfstream.models.events.EventsFilter
import com.dordatec.gulfstream.presenters.EventsFilterPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.EventsFilterViewModel
import com.dordatec.gulfstream.views.EventsFilterView
import moxy.ktx.moxyPresenter

class EventsFilterFragment : ToolbarFragment2<FragmentEventsFilterBinding>(R.layout.fragment_events_filter),
        EventsFilterView {

    companion object {
        /**
         * Key for the in-progress filter in saved state; it differs from the "model" key used for
         * arguments and for the result.
         */
        private const val FILTER = "filter"
    }

    private val presenter: EventsFilterPresenter by moxyPresenter { EventsFilterPresenter() }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Returns the edited filter to the previous screen when the apply button is pressed
        receiver({
            // The result uses the same "model" key that onActivityCreated reads from arguments, so
            // a returned filter can be passed in again as a starting filter.
            setResult(bundle("model" to presenter.getNewFilter()))
            findNavView()?.popWithResult(Activity.RESULT_OK)
        }, "com.dordatec.gulfstream.adapters.holders.ApplyHolder.ACTION_APPLY")
    }


    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // The adapter is attached before the presenter receives a filter, so any init call that
        // follows has an adapter to refresh.
        binding.rvItems.adapter = EventTypesAdapter()
        // Saved state wins over arguments, so after recreation the user's edits survive rather
        // than the original filter; with neither present an empty EventsFilter is used.
        presenter.initFilter(inState?.getObject(FILTER) ?: arguments?.getObject("model") ?: EventsFilter())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(FILTER, presenter.getNewFilter())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 5 and 6 reload the types; any other code goes only to super.
        when (requestCode) {
            5,
            6 -> presenter.loadTypes()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.clear, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_clear) {
            // The clear action is consumed here; every other item is left to super.
            presenter.toggleClear()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    override fun init(model: EventsFilterViewModel) {
        binding.model = model
        binding.executePendingBindings()
        // Rows are refreshed in place with the ALL payload, so 4 items give
        // notifyItemRangeChanged(0, 4, ALL); with no adapter the safe call skips the refresh.
        binding.rvItems.adapter?.notifyItemRangeChanged(0, binding.rvItems.adapter?.itemCount
                ?: 0, UiConstants.Payload.ALL)
    }

}
