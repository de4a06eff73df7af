package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.views.InstructionView
import moxy.InjectViewState

/** The single instruction page: its video opens from the page itself, so there is nothing to load. */
@InjectViewState
class InstructionPresenter : BasePresenter<InstructionView>()
