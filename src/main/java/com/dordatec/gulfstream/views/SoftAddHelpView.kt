/*
 * Declares a view contract whose init takes a SoftAddHelpViewModel; its commands default to
 * add-to-end-single, so the latest init is replayed on reattach.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SoftAddHelpView : BaseView {
    fun init(model: SoftAddHelpViewModel)
}
