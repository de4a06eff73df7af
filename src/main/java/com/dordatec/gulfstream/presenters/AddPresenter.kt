package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.views.AddView
import moxy.InjectViewState

/**
 * Presenter of AddActivity: the screen only offers the two ways to add (an object by contract or a
 * device), both opened by the activity itself, so there is nothing to load here.
 */
@InjectViewState
class AddPresenter : BasePresenter<AddView>()
