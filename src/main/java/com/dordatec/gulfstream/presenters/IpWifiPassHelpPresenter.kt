package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.views.IpWifiPassHelpView
import moxy.InjectViewState

/**
 * Presenter of the help text about the camera's own Wi-Fi password: the screen only shows text.
 */
@InjectViewState
class IpWifiPassHelpPresenter : BasePresenter<IpWifiPassHelpView>()
