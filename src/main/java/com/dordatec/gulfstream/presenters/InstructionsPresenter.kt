/*
 * Loads the instruction groups for the selected panel and turns them into a flat list for the
 * view, where each group with video items adds a header entry followed by one entry holding its
 * videos. Loading starts on first view attach, runs the network call on the IO dispatcher and then
 * rebuilds the list, replacing any earlier content. Later calls can look up a group's video list
 * by id in that built list, and a separate call asks the view to open the player for an
 * instruction id.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.instructions.GroupInstructions
import com.dordatec.gulfstream.models.instructions.Instruction
import com.dordatec.gulfstream.models.instructions.InstructionType
import com.dordatec.gulfstream.server.InstructionsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.requests.ServerHost
import com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel
import com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel
import com.dordatec.gulfstream.views.InstructionsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class InstructionsPresenter : BasePresenter<InstructionsView>() {

    private val models = mutableListOf<GroupInstructions>()
    /**
     * Mixed-type list handed to the view, holding header and video-list entries in pairs, cleared
     * and rebuilt on each successful load.
     */
    private val listViewModels = arrayListOf<Any>()

    override val hasContent: Boolean
        get() = !listViewModels.isNullOrEmpty()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadInstructionsAndInitList()
    }

    fun loadInstructionsAndInitList(): Job = presenterScope.launchUI {
        val response = withContext(Dispatchers.IO) {
            InstructionsService.listInstructions(Settings.selectedPanelId)
                .call<ApiResult<ArrayList<GroupInstructions>>>()
                .data
        }
        if (response?.isSuccess == true) {
            // A successful response with null data returns silently, leaving the current list in
            // place and showing no error.
            response.data?.apply { initViewModels(this) } ?: return@launchUI
        } else {
            // The server message is used only when non-empty; a null response or an empty message
            // falls back to the generic error string.
            viewState.showError(response?.msg?.takeIf { it.isNotEmpty() } ?: string(R.string.error_common))
        }
    }.withProgress()

    /**
     * Returns the first video-list entry whose group id matches, or null when none does; header
     * entries are skipped even if they carry the same id.
     */
    fun viewModelListFromId(id: Int): InstructionListVideoViewModel? {
        return listViewModels
            .find {
                when (it) {
                    is InstructionListVideoViewModel -> it.id == id
                    else -> false
                }
            }
            ?.let { it as? InstructionListVideoViewModel }
    }

    fun buildParamsAndShowExoPlayer(id: Int) {
        viewState.showExoPlayerScreen(
            link = ServerHost.url("https://api.panelvendor.example/api/v11/manuals/$id"),
            headers = Headers(Instruction.headersForPlayer())
        )
    }

    private fun initViewModels(items: ArrayList<GroupInstructions>) {
        models.clear()
        listViewModels.clear()
        items.forEach { group ->
            val videos = group.items?.filter { it.type == InstructionType.VIDEO }
            if (!videos.isNullOrEmpty()) {
                val videoViewModels = videos.map { InstructionVideoViewModel(it) }
                // A group with a null caption is skipped through return@forEach before either
                // entry is added, so a header is never added without its video list.
                listViewModels.add(InstructionHeadViewModel(group.caption ?: return@forEach, group.id))
                listViewModels.add(InstructionListVideoViewModel(group.id, videoViewModels))
            }
        }
        viewState.init(listViewModels)
    }

}
