/*
 * Opens the player screen for a manual, using a URL built from the manual id through
 * ServerHost.url and the player headers from Instruction.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.models.instructions.Instruction
import com.dordatec.gulfstream.server.requests.ServerHost
import com.dordatec.gulfstream.views.InstructionListView
import moxy.InjectViewState

@InjectViewState
class InstructionListPresenter : BasePresenter<InstructionListView>() {
    fun buildParamsAndShowExoPlayer(id: Int) = viewState.showExoPlayerScreen(ServerHost.url("https://cma.example/api/v11/manuals/" + id),
            Headers(Instruction.headersForPlayer()))
}
