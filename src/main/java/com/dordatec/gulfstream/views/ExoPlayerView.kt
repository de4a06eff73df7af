/*
 * Empty Moxy view contract that inherits all its calls from BaseView.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ExoPlayerView : BaseView {
}
