package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.views.ExoPlayerView
import moxy.InjectViewState

/** The video player screen: the player itself lives in the activity, which keeps it across pauses. */
@InjectViewState
class ExoPlayerPresenter : BasePresenter<ExoPlayerView>()
