/*
 * Adds no calls to BaseView and only sets the AddToEndSingle default strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface IpWifiPassHelpView : BaseView
