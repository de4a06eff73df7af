package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.TurnOnLocationView
import moxy.InjectViewState

/** The "forgot to arm" set-up screen: the location permission and the geofence are the activity's own. */
@InjectViewState
class TurnOnLocationPresenter : AppPresenter<TurnOnLocationView>()
