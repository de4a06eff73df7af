package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.SelectWifiHelpView
import moxy.InjectViewState

/**
 * Presenter of the help step before choosing the camera's new Wi-Fi network: the screen only leads on, so the presenter has nothing of its own
 * beyond the app's shared error handling.
 */
@InjectViewState
class SelectWifiHelpPresenter : AppPresenter<SelectWifiHelpView>()
