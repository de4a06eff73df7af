/*
 * Declares the profile screen's view calls; the two setup calls keep only their latest queued
 * copy, and cropImage is never queued.
 */
package com.dordatec.gulfstream.views

import android.net.Uri
import com.dordatec.gulfstream.viewmodels.ProfileViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface ProfileView : AppView {

    fun init(viewModel: ProfileViewModel)

    fun initNewPhotoFromUri(uri: Uri)

    @Skip
    fun cropImage(imageUri: Uri)

}
