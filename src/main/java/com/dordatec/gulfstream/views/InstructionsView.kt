package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.models.Headers
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip

/**
 * Only the latest call of each method is kept and replayed to a view that attaches later.
 */
@AddToEndSingle
interface InstructionsView : BaseView {
    fun init(listViewModels: List<Any>)
    /**
     * Never queued: a call with no view attached is dropped.
     */
    @Skip
    fun showExoPlayerScreen(link: String, headers: Headers)
}
