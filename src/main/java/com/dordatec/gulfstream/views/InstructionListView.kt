/*
 * Moxy view contract whose one added call passes a link and headers and is never queued.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.models.Headers
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface InstructionListView : BaseView {

    @Skip fun showExoPlayerScreen(link: String, headers: Headers)
}
