package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.IpCameraResetHelpView
import moxy.InjectViewState

/**
 * Presenter of the "reset the camera" help step: the screen only leads on, so the presenter has nothing of its own
 * beyond the app's shared error handling.
 */
@InjectViewState
class IpCameraResetHelpPresenter : AppPresenter<IpCameraResetHelpView>()
