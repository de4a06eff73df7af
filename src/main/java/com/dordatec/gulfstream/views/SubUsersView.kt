/*
 * Declares the sub-users screen's view calls. By default only the newest call is kept for replay,
 * while local broadcasts are never queued.
 */
package com.dordatec.gulfstream.views

import android.content.Intent
import com.dordatec.gulfstream.viewmodels.SubUsersViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface SubUsersView : AppView {

    /**
     * Passing a new view model replaces the previous one in the replay queue, so a view that
     * attaches later is initialised once, with the latest model.
     */
    fun init(viewModel: SubUsersViewModel)

    @Skip
    fun sendLocalBroadcast(intent: Intent)

}
