/*
 * Declares the sub-user screen's contract on top of AppView. The interface-level AddToEndSingle
 * makes Moxy keep the newest call of each method declared here and replay it to a reattached view.
 */
package com.dordatec.gulfstream.views

import android.content.Intent
import com.dordatec.gulfstream.models.permissions.UserPermission
import com.dordatec.gulfstream.viewmodels.SubUserFooterViewModel
import com.dordatec.gulfstream.viewmodels.SubUserHeaderViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SubUserView : AppView {

    fun init(models: ArrayList<UserPermission>,
             header: SubUserHeaderViewModel,
             footer: SubUserFooterViewModel)

    fun sendLocalBroadcast(intent: Intent)

    fun exitWithResultOk()

}
