package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.IpCameraPowerView
import moxy.InjectViewState

/**
 * Presenter of the "camera did not connect: check its power" step: the screen only leads on, so the presenter has nothing of its own
 * beyond the app's shared error handling.
 */
@InjectViewState
class IpCameraPowerPresenter : AppPresenter<IpCameraPowerView>()
