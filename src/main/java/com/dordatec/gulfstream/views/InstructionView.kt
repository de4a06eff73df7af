/*
 * Empty Moxy view contract that only inherits BaseView's calls.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface InstructionView : BaseView {
}
