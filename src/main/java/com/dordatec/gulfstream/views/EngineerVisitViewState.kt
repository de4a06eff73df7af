/*
 * Implements the view interface as a Moxy state proxy. Each call wraps its arguments in a command
 * and passes it to viewCommands so the command's strategy can store or drop it. The command is
 * then forwarded to every attached view, and finally the strategy finishes its bookkeeping.
 * Commands left in the queue are replayed to views that attach later, so a presenter may call
 * these methods while no view is present.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.report.EngineerVisitDialogViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

// Moxy view state: records each command by its strategy and forwards it to the attached views
class `EngineerVisitView$$State` : MvpViewState<EngineerVisitView>(), EngineerVisitView {

    /**
     * Every forwarding method follows the same order. beforeApply lets the strategy record the
     * command, and the early return when no view is attached skips afterApply so a pending command
     * stays queued. afterApply runs only after all views got the call. For init,
     * AddToEndSingleStrategy replaces any earlier InitCommand, so a view attaching later receives
     * only the latest view model.
     */
    override fun init(viewModel: EngineerVisitDialogViewModel) { InitCommand(viewModel).apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.init(viewModel) }; viewCommands.afterApply(this) } }

    /**
     * updateDays has no annotation of its own, so it takes the interface-level OneExecution
     * strategy. It is queued while no view is attached and removed from the queue in afterApply
     * once delivered.
     */
    override fun updateDays() { UpdateDaysCommand().apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.updateDays() }; viewCommands.afterApply(this) } }

    override fun updateTimes() { UpdateTimesCommand().apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.updateTimes() }; viewCommands.afterApply(this) } }

    override fun updateEmptyMsg(newMsg: String) { UpdateEmptyMsgCommand(newMsg).apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.updateEmptyMsg(newMsg) }; viewCommands.afterApply(this) } }

    override fun exit() { ExitCommand().apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.exit() }; viewCommands.afterApply(this) } }

    /**
     * SkipStrategy stores nothing, so a chat message sent while no view is attached is dropped
     * rather than replayed. The interface's default of false for needToRequestCancel applies to
     * callers, since an override cannot redeclare a default.
     */
    override fun sendMessageToChat(text: String, needToRequestCancel: Boolean) { SendMessageToChatCommand(text, needToRequestCancel).apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.sendMessageToChat(text, needToRequestCancel) }; viewCommands.afterApply(this) } }

    /**
     * The overrides from here on come from AppView, and the command classes below give each of
     * them its strategy.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) { ShowConnectionErrorCommand(mode).apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.showConnectionError(mode) }; viewCommands.afterApply(this) } }

    override fun logout() { LogoutCommand().apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.logout() }; viewCommands.afterApply(this) } }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) { HandleAgreementsAndCheckTerminatesCommand(agreements).apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.handleAgreementsAndCheckTerminates(agreements) }; viewCommands.afterApply(this) } }

    override fun showAgreementsIsEmpty() { ShowAgreementsIsEmptyCommand().apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.showAgreementsIsEmpty() }; viewCommands.afterApply(this) } }

    override fun showProgress(mode: ProgressMode) { ShowProgressCommand(mode).apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.showProgress(mode) }; viewCommands.afterApply(this) } }

    override fun dismissProgress() { DismissProgressCommand().apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.dismissProgress() }; viewCommands.afterApply(this) } }

    override fun showError(responseInfo: ResponseInfo<*>) { ShowErrorCommand(responseInfo).apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.showError(responseInfo) }; viewCommands.afterApply(this) } }

    /**
     * This overload takes nullable text and is routed through ShowError1Command. That command
     * shares the tag showError with ShowErrorCommand and is likewise delivered once.
     */
    override fun showError(textError: String?) { ShowError1Command(textError).apply { viewCommands.beforeApply(this); if (hasNotView()) return; views.forEach { view -> view.showError(textError) }; viewCommands.afterApply(this) } }

    /**
     * Each ViewCommand takes its tag first, here the method name, and then the strategy class.
     * viewCommands uses that strategy to decide whether the command is stored, replaced or removed
     * from the queue.
     */
    inner class InitCommand(val viewModel: EngineerVisitDialogViewModel) : ViewCommand<EngineerVisitView>("init", AddToEndSingleStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.init(viewModel) }}
    inner class UpdateDaysCommand : ViewCommand<EngineerVisitView>("updateDays", OneExecutionStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.updateDays() }}
    inner class UpdateTimesCommand : ViewCommand<EngineerVisitView>("updateTimes", OneExecutionStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.updateTimes() }}
    inner class UpdateEmptyMsgCommand(val newMsg: String) : ViewCommand<EngineerVisitView>("updateEmptyMsg", AddToEndSingleStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.updateEmptyMsg(newMsg) }}
    inner class ExitCommand : ViewCommand<EngineerVisitView>("exit", OneExecutionStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.exit() }}
    inner class SendMessageToChatCommand(val text: String, val needToRequestCancel: Boolean) : ViewCommand<EngineerVisitView>("sendMessageToChat", SkipStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.sendMessageToChat(text, needToRequestCancel) }}
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<EngineerVisitView>("showConnectionError", OneExecutionStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.showConnectionError(mode) }}
    inner class LogoutCommand : ViewCommand<EngineerVisitView>("logout", OneExecutionStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.logout() }}
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<EngineerVisitView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.handleAgreementsAndCheckTerminates(agreements) }}
    inner class ShowAgreementsIsEmptyCommand : ViewCommand<EngineerVisitView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.showAgreementsIsEmpty() }}
    /**
     * Unlike the other commands, the tag here is TAG_PROGRESS rather than the method name, and
     * DismissProgressCommand uses the same tag and the same AddToEndSingleByTagStateStrategy. Any
     * tag-keyed handling in that strategy therefore sees show and dismiss as one tag, so renaming
     * either tag separates them.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<EngineerVisitView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.showProgress(mode) }}
    inner class DismissProgressCommand : ViewCommand<EngineerVisitView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.dismissProgress() }}
    inner class ShowErrorCommand(val responseInfo: ResponseInfo<*>) : ViewCommand<EngineerVisitView>("showError", OneExecutionStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.showError(responseInfo) }}
    inner class ShowError1Command(val textError: String?) : ViewCommand<EngineerVisitView>("showError", OneExecutionStateStrategy::class.java) { override fun apply(view: EngineerVisitView) { view.showError(textError) }}

}
