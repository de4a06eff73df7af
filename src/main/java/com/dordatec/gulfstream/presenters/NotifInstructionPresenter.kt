/*
 * Fetches the selected panel's instruction groups on the IO dispatcher and keeps only the video
 * entries. It hands the view either one flat list or an error text.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.instructions.GroupInstructions
import com.dordatec.gulfstream.models.instructions.InstructionType
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.InstructionsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel
import com.dordatec.gulfstream.views.NotifInstructionView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

/**
 * The instructions reached from the notification settings: the panel's video instructions, one
 * header per group followed by its videos.
 */
@InjectViewState
class NotifInstructionPresenter : AppPresenter<NotifInstructionView>() {

    /**
     * Moxy calls this once per presenter, so a recreated view gets the list from the view state
     * rather than a new request.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        load()
    }

    fun load(): Job = presenterScope.launchUI {
        val response = withContext(Dispatchers.IO) {
            InstructionsService.listInstructions(Settings.selectedPanelId)
                .call<ApiResult<ArrayList<GroupInstructions>>>(this@NotifInstructionPresenter)
                .data
        }
        // Covers both a null response and a failed one; an empty server message falls back to the
        // common error text.
        if (response?.isSuccess != true) {
            viewState.showError(response?.msg?.takeIf { it.isNotEmpty() } ?: string(R.string.error_common))
            return@launchUI
        }
        // Any? holds both kinds of item: each group's header, then that group's videos.
        val items = ArrayList<Any?>()
        // Null data gives an empty list, which is still submitted.
        response.data?.forEach { group ->
            val videos = group.items?.filter { it.type == InstructionType.VIDEO }
            // A group with no videos adds no header, so no empty heading is shown.
            if (!videos.isNullOrEmpty()) {
                // A group with a null caption is skipped whole: return@forEach leaves before its
                // videos are mapped.
                items.add(InstructionHeadViewModel(group.caption ?: return@forEach, group.id))
                videos.mapTo(items) { InstructionVideoViewModel(it) }
            }
        }
        viewState.submitList(items)
    }.withProgress()
}
