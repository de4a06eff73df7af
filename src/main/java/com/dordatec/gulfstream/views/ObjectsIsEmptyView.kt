/*
 * Declares the empty-objects screen contract: init with the object list, header and footer models
 * is kept for replay to a reattached view, and starting an activity runs once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.objects.DescrButtonViewModel
import com.dordatec.gulfstream.viewmodels.objects.LogoViewModel
import com.dordatec.gulfstream.viewmodels.objects.ObjectViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ObjectsIsEmptyView : AppView {
    fun init(items: List<ObjectViewModel>?, header: LogoViewModel?, footer: DescrButtonViewModel?)

    @OneExecution
    fun startActivity(cls: Class<*>?)
}
