/*
 * Declares the username-change screen's commands; the annotation keeps the newest of each kind
 * queued, so a reattached view gets it again.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.viewmodels.ChangeUsernameViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ChangeUsernameView : AppView {

    fun exitWithResultOk(user: User)

    fun init(viewModel: ChangeUsernameViewModel)
}
