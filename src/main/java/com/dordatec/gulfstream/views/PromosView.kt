/*
 * Declares the promos screen's view contract on top of AppView: init keeps the interface-wide
 * AddToEndSingle behavior, while showPromo is marked to execute once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.viewmodels.PromosViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PromosView : AppView {

    fun init(model: PromosViewModel)

    @OneExecution
    fun showPromo(model: PromoModel)
}
