/*
 * Empty view contract over BaseView, declaring AddToEndSingle as its default strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface AddView : BaseView
