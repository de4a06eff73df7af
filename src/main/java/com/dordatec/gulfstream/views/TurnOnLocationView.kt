/*
 * Declares a memberless AppView contract defaulting to add-to-end-single.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface TurnOnLocationView : AppView
