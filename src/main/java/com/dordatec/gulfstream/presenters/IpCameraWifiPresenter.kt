package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.IpCameraWifiView
import moxy.InjectViewState

/**
 * Presenter of the screen with the camera's current Wi-Fi network: the screen only leads on, so the presenter has nothing of its own
 * beyond the app's shared error handling.
 */
@InjectViewState
class IpCameraWifiPresenter : AppPresenter<IpCameraWifiView>()
