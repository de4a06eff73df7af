/*
 * Declares a memberless BaseView contract whose commands default to add-to-end-single.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface TextView : BaseView
