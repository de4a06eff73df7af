/*
 * Holds an EventsFilterViewModel with the event type groups from ReferenceService and the filter
 * being edited, and redraws the view with init(model) after each change. Groups load on first
 * attach and are marked selected from the current filter's types. toggleClear resets the filter
 * and flips every group's selection. getNewFilter writes the types of the selected groups back
 * into the model's filter and returns it.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.events.EventGroup
import com.dordatec.gulfstream.models.events.EventsFilter
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.EventsFilterViewModel
import com.dordatec.gulfstream.views.EventsFilterView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.presenterScope

class EventsFilterPresenter : AppPresenter<EventsFilterView>() {

    private var model = EventsFilterViewModel()
    /**
     * Stays false until a load returns data.
     */
    override var hasContent: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTypes()
    }

    /**
     * False when no groups are loaded.
     */
    private fun getHasFilter() = model.items.any { it.isSelect }

    fun getNewFilter(): EventsFilter {
        // Returns the model's own filter object, so the instance given to initFilter is changed
        // too.
        return model.filter.apply {
            clearTypes()
            model.items.forEach {
                if (it.isSelect) types.addAll(it.types)
            }
        }
    }

    /**
     * Selection flags are not recomputed here; only loadTypes derives them from the filter's
     * types.
     */
    fun initFilter(filter: EventsFilter) {
        this.model.filter = filter
        viewState.init(model)
    }

    fun toggleClear() {
        // Example: if any group is selected, all become unselected; if none is, all become
        // selected.
        val hasFilter = getHasFilter()
        model.filter = EventsFilter()
        // New copies are changed, so the group objects the view already holds keep their flags.
        model.items = model.items.map { it.copy() }
        model.items.forEach { it.isSelect = !hasFilter }
        viewState.init(model)
    }

    fun loadTypes(): Job = withProgress(presenterScope.launchHere {
        // The request runs on the IO dispatcher.
        val data = withContext(Dispatchers.IO) {
            ReferenceService
                .eventTypeGroups(ObjectManager.instance.id)
                .call<ApiResult<Array<EventGroup>>>(this@EventsFilterPresenter)
                .result()
                ?.toList()
        }
        // On a null result, the model, hasContent and the view are left unchanged.
        if (data == null) {
            return@launchHere
        }
        model.items = data
        hasContent = true
        model.apply {
            // Total types over all groups, e.g. groups with 3 and 5 types give 8.
            Settings.eventTypesCount = items.sumOf { it.types.size }
            Settings.save()

            // with no types in the filter every group is selected
            items.forEach {
                // A group is also selected when it shares at least one type with the filter.
                it.isSelect = filter.types.isEmpty() || filter.types.any { t -> it.types.contains(t) }
            }
            viewState.init(this)
        }

    })
}
