/*
 * Lists the launcher's start calls; its OneExecution annotation gives each of them the run-once
 * strategy used in LauncherView$$State.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface LauncherView : AppView {

    fun startLogin()

    fun startCreatePin()

    fun startBlock()

    fun startEmpty()

    fun startByTarget()

    fun startByTargetThroughPin()

    fun startAgreements()

    fun startAgreementsThroughPin()
}
