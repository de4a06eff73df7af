/*
 * Records and forwards every ObjectsIsEmptyView call so the presenter can drive the screen whether
 * or not a view is attached. Each method builds a ViewCommand holding its arguments, passes it to
 * the command queue's beforeApply, delivers it to each attached view and then calls afterApply.
 * With no view attached it returns early, and the command waits in the queue. A view that attaches
 * later receives the queued commands through their apply methods, so the strategy in each command
 * decides which calls survive.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.objects.DescrButtonViewModel
import com.dordatec.gulfstream.viewmodels.objects.LogoViewModel
import com.dordatec.gulfstream.viewmodels.objects.ObjectViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ObjectsIsEmptyView$$State` : MvpViewState<ObjectsIsEmptyView>(), ObjectsIsEmptyView {
    override fun init(items: List<ObjectViewModel>?, header: LogoViewModel?, footer: DescrButtonViewModel?) {
        // The command is built before the view check, so the queued copy keeps all three
        // arguments. AddToEndSingleStrategy replaces any earlier InitCommand, so a reattached view
        // is built once from the latest list, header and footer.
        val command = InitCommand(items, header, footer)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.init(items, header, footer)
        }

        viewCommands.afterApply(command)
    }

    override fun startActivity(cls: Class<*>?) {
        // startActivity is one-time: if no view is attached the command stays queued and opens the
        // activity when a view attaches, then afterApply removes it so that replay does not open
        // it again.
        val command = StartActivityCommand(cls)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.startActivity(cls)
        }

        viewCommands.afterApply(command)
    }

    /**
     * showConnectionError, logout, handleAgreementsAndCheckTerminates, showAgreementsIsEmpty, the
     * progress pair and both showError overloads come through AppView, since ObjectsIsEmptyView
     * itself declares only init and startActivity.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.logout()
        }

        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        // Unlike processAgreement in ObjectNameView, this takes a non-null list, so the queued
        // command always carries a list, which may be empty.
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showAgreementsIsEmpty()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(e: ResponseInfo<*>) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(e)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(e: String?) {
        val command = ShowError1Command(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(e)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command stores the same list and model references it was given, so changes made to those
     * objects before replay show up in the replayed init.
     */
    inner class InitCommand(
        val items: List<ObjectViewModel>?, val header: LogoViewModel?, val footer: DescrButtonViewModel?
    ) : ViewCommand<ObjectsIsEmptyView>(
        "init",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ObjectsIsEmptyView) {
            view.init(items, header, footer)
        }
    }

    inner class StartActivityCommand(val cls: Class<*>?) : ViewCommand<ObjectsIsEmptyView>(
        "startActivity",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectsIsEmptyView) {
            view.startActivity(cls)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ObjectsIsEmptyView>(
        "showConnectionError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectsIsEmptyView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<ObjectsIsEmptyView>(
        "logout",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectsIsEmptyView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<ObjectsIsEmptyView>(
            "handleAgreementsAndCheckTerminates",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ObjectsIsEmptyView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<ObjectsIsEmptyView>(
        "showAgreementsIsEmpty",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectsIsEmptyView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Both progress commands use the tag TAG_PROGRESS and the same strategy class, so the
     * tag-based strategy handles them as one kind of entry rather than by method name.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ObjectsIsEmptyView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ObjectsIsEmptyView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<ObjectsIsEmptyView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ObjectsIsEmptyView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val e: ResponseInfo<*>) : ViewCommand<ObjectsIsEmptyView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectsIsEmptyView) {
            view.showError(e)
        }
    }

    /**
     * The separate class serves the string overload. It shares the "showError" tag and one-time
     * strategy with ShowErrorCommand, so each error is delivered once and then removed from the
     * queue.
     */
    inner class ShowError1Command(val e: String?) : ViewCommand<ObjectsIsEmptyView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectsIsEmptyView) {
            view.showError(e)
        }
    }
}
