package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.views.DownloadDanalockView
import moxy.InjectViewState

/** The screen that sends the user to the lock maker's app: nothing to load. */
@InjectViewState
class DownloadDanalockPresenter : BasePresenter<DownloadDanalockView>()
