package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.AddWifiHelpView
import moxy.InjectViewState

/**
 * Presenter of the "check your Wi-Fi" step of adding a camera: the screen only leads on, so the presenter has nothing of its own
 * beyond the app's shared error handling.
 */
@InjectViewState
class AddWifiHelpPresenter : AppPresenter<AddWifiHelpView>()
