/*
 * Declares the About screen's view; the class annotation makes its own calls, such as init, run
 * once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.AboutViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface AboutView : AppView {
    fun init(model: AboutViewModel)
}
