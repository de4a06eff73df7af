package com.briletec.mvp

import moxy.MvpView
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

/**
 * Keeps only the latest command of each tag: an incoming command removes every queued command
 * with the same tag (e.g. "TAG_PROGRESS" for showProgress / dismissProgress) and is then added
 * at the end, so a view attaching later gets just the current state of that tag.
 */
class AddToEndSingleByTagStateStrategy : StateStrategy {

    override fun <View : MvpView> beforeApply(currentState: MutableList<ViewCommand<View>>, incomingCommand: ViewCommand<View>) {
        currentState.removeAll { it.tag == incomingCommand.tag }
        currentState.add(incomingCommand)
    }

    override fun <View : MvpView> afterApply(currentState: MutableList<ViewCommand<View>>, incomingCommand: ViewCommand<View>) {
        // Stays queued until another command of the same tag replaces it.
    }
}
