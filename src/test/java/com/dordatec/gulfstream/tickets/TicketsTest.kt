/*
 * Drives the tickets screens end to end under Robolectric against the stub server, and checks what
 * the app sent by reading the server's JSON through StubState rather than through the app. Each
 * test begins with openReports, which signs in, loads the agreements, selects a panel and only
 * then opens the list from the main screen; chat tests then go through openChat. Rows are reached
 * by scrolling a RecyclerView to a position and waiting for its holder, and dialogs by walking
 * every fragment manager recursively. After each test, letReloadsFinish closes screens and removes
 * objects before it waits for the main looper and the two config reloads.
 */
package com.dordatec.gulfstream.tickets

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.VisitDayAdapter
import com.dordatec.gulfstream.dialogs.ActionsDialog
import com.dordatec.gulfstream.dialogs.AttachmentTypeDialog
import com.dordatec.gulfstream.dialogs.EngineerVisitDialog
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.fragments.ReportsFragment
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.ReplyAction
import com.dordatec.gulfstream.models.reports.chatbot.Categories
import com.dordatec.gulfstream.objects.ObjectsTestBase
import com.dordatec.gulfstream.screens.ChatReportActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.reports.ImageViewerActivity
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.utils.ConfigManager2
import com.dordatec.gulfstream.utils.PanelSelector
import com.dordatec.gulfstream.viewmodels.ReportsHeaderViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatEngineerVisitViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatMessageFromUserViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatMessageToUserViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Support tickets against the stand-in server: the list and its archive, the chat (a new ticket
 * through the chatbot's categories, a message with a file, a failed send sent again), planning an
 * engineer's visit, a self battery replacement and the image viewer.
 */
class TicketsTest : ObjectsTestBase() {

    @Test
    fun ticketsListAndArchive() {
        val reports = openReports()
        // Ticket 505 is not in the open list; it turns up only in the archive checked below.
        assertEquals(listOf(504, 503, 501), ids(reports))
        // The open list's header marks the archive's unread reply; the menu badge counts them all.
        assertEquals(true, (reports.adapter.header as ReportsHeaderViewModel?)?.hasUnreadArchiveMessages)
        assertEquals(4, currentAgreement().reportsBadgeCount)

        // Adapter position 0 is the header row, which carries the archive button. Data rows
        // therefore start at 1, which is why openChat adds 1 to the data index.
        rowAt(reports.view!!.findViewById(R.id.rv_items), 0).findViewById<View>(R.id.btn_archive).performClick()
        // The archive is another ReportsFragment. The isArchive argument and the resumed check
        // pick it rather than the open list's fragment, which is also found by the recursive walk.
        val archive = waitForValue { fragments(reports.requireActivity()).filterIsInstance<ReportsFragment>().firstOrNull { it.arguments?.getBoolean("isArchive") == true && it.isResumed } }
        waitFor { ids(archive) == listOf(505) }
        // The archive list has no header at all, so it has no unread-archive marker.
        assertNull(archive.adapter.header)
    }

    @Test
    fun openingATicketMarksItRead() {
        val reports = openReports()
        val chat = openChat(reports, 503)
        waitFor { chatTexts(chat).any { it.startsWith("Для диагностики") } }
        // Opening the chat alone zeroes the server's count. The default of -1 makes a missing
        // field fail the assertion rather than pass as 0.
        assertEquals(0, StubState.intOf(ticket(503), "unreadMessagesCount", -1))
        // Back on the list (the chat screen's result) the list is read again.
        chat.finish()
        // Request code 36 with RESULT_OK is handed to the fragment directly, and the fragment
        // reloads its list.
        reports.onActivityResult(36, Activity.RESULT_OK, null)
        // This reads the adapter's own model for 503, so it passes only once the reloaded item
        // carries zero unread.
        waitFor { reports.adapter.dataItems.first { it.model.id == 503 }.model.unreadMessagesCount == 0 }
    }

    @Test
    fun newTicketThroughTheChatbotWithAFile() {
        val reports = openReports()
        reports.view!!.findViewById<View>(R.id.fab_add_object).performClick()
        val chat = launch(ChatReportActivity::class.java, waitForStart(ChatReportActivity::class.java))
        // Two taps walk from a category to its subcategory, and the toolbar then takes the
        // subcategory's name.
        tapCategory(chat, "Охрана")
        tapCategory(chat, "Ложные тревоги")
        waitFor { chat.binding.toolbar.title == "Ложные тревоги" }
        // Relies on the stub's tickets array keeping creation order, so the ticket the chatbot
        // just created is the last one.
        val created = tickets().last()
        assertEquals("Ложные тревоги", StubState.str(created, "title"))
        waitFor { chatTexts(chat).any { it.startsWith("Здравствуйте! Опишите") } }

        // A file of a kind the server does not take is refused; a PDF is attached
        pickDocument(chat, "notes.exe")
        // Checked at once, since pickDocument has already idled after handing back the file.
        assertTrue(chat.attachmentsAdapter.items.isEmpty())
        pickDocument(chat, "scan.pdf")
        waitFor { chat.attachmentsAdapter.items.map { it.fileName } == listOf("scan.pdf") }

        send(chat, "Срабатывает датчик в прихожей")
        // The ticket already holds one reply, so the user's message is expected at index 1.
        waitFor { StubState.arr(created, "replies").size() == 2 }
        val sent = StubState.arr(created, "replies")[1].asJsonObject
        assertEquals("Срабатывает датчик в прихожей", StubState.str(sent, "text"))
        assertEquals("scan.pdf", StubState.str(StubState.arr(sent, "attachments")[0].asJsonObject, "fileName"))
        // The pending attachments list empties once the send has gone through.
        waitFor { chatTexts(chat).contains("Срабатывает датчик в прихожей") && chat.attachmentsAdapter.items.isEmpty() }
    }

    @Test
    fun failedSendIsSentAgain() {
        val reports = openReports()
        val chat = openChat(reports, 501)
        // The port is kept so the server comes back on the address the app already uses.
        val port = server.port()
        server.stop()
        try {
            send(chat, "Уведомления так и не приходят")
            waitFor { fromUser(chat).any { it.text == "Уведомления так и не приходят" && it.isError } }
        } finally {
            // The restart is in finally, so later tests and the cleanup still have a server even
            // if the wait fails.
            server.start(port)
        }
        // A finger on the failed message's bubble (by its date) offers to send it again
        val bubble = rowOf(chat) { it is ChatMessageFromUserViewModel && it.model.isError }.findViewById<View>(R.id.btn_message)
        // The touch lands 2 pixels above the bubble's bottom edge, still inside the view.
        touch(bubble, y = bubble.height - 2f)
        val rv = waitForValue { dialog<ActionsDialog>(chat) }.requireDialog().findViewById<RecyclerView>(R.id.rv_items)
        // There are two actions. RESEND is picked by the holder's item rather than by position, so
        // the order of the actions doesn't matter.
        waitFor { rv.childCount == 2 }
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { (rv.getChildViewHolder(it) as BaseHolder).getItem() == ReplyAction.RESEND }.performClick()

        waitFor { clientTexts(501).contains("Уведомления так и не приходят") }
        // Exactly one copy of the text and no error left means the resent message took the failed
        // one's place instead of being added beside it.
        waitFor { fromUser(chat).count { it.text == "Уведомления так и не приходят" } == 1 && fromUser(chat).none { it.isError } }
    }

    @Test
    fun linkInASupportReplyOpens() {
        // Reply 2 of ticket 501 is rewritten in the stub state before the chat opens, so the app
        // loads it with a link.
        StubState.byId(StubState.arr(ticket(501), "replies"), 2)
            .addProperty("text", "<a href=\"https://example.org/datchik-dveri\">Инструкция к датчику двери</a>")
        val chat = openChat(openReports(), 501)
        val text = rowOf(chat) { it is ChatMessageToUserViewModel && it.model.id == 2 }.findViewById<TextView>(R.id.tv_message)
        // Only the anchor's text is shown, which proves the HTML was rendered rather than shown
        // raw.
        assertEquals("Инструкция к датчику двери", text.text.toString())
        // The padding converts layout coordinates to view coordinates: halfway along the first
        // line's width and at half its bottom, so the touch falls on the link's text.
        touch(text, text.totalPaddingLeft + text.layout.getLineWidth(0) / 2, text.totalPaddingTop + text.layout.getLineBottom(0) / 2f)
        // The link leaves the app as an ACTION_VIEW intent carrying the href.
        val view = waitForValue { shadowOf(chat).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.org/datchik-dveri", view.dataString)
    }

    @Test
    fun planAnEngineerVisit() {
        val reports = openReports()
        val chat = openChat(reports, 503)
        // The support reply with an answer button is the one that offers the visit.
        rowOf(chat) { it is ChatMessageToUserViewModel && it.answer != null }.findViewById<View>(R.id.tv_answer).performClick()
        val dialog = waitForValue { dialog<EngineerVisitDialog>(chat) }.requireDialog()
        val days = dialog.findViewById<RecyclerView>(R.id.rv_days)
        val times = dialog.findViewById<RecyclerView>(R.id.rv_times)
        // The first day starts selected with three free times.
        waitFor { times.childCount == 3 }

        // A day without free time can't be confirmed: nothing is planned
        val busyDay = (days.adapter as VisitDayAdapter).currentList.indexOfFirst { it.timesViewModels.isEmpty() }
        rowAt(days, busyDay).findViewById<View>(R.id.cv_content).performClick()
        waitFor { times.childCount == 0 }
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // There is nothing to wait for when no request is expected, so a fixed idle gives the app
        // time to send before the count is checked.
        idleFor(2000)
        assertEquals(0, StubState.arr(ticket(503), "visits").size())

        rowAt(days, 0).findViewById<View>(R.id.cv_content).performClick()
        waitFor { times.childCount == 3 }
        // Takes the second of the three times; the visit's start checked below ends in T12:00:00.
        times.getChildAt(1).performClick()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { StubState.arr(ticket(503), "visits").size() == 1 }
        val visit = StubState.arr(ticket(503), "visits")[0].asJsonObject
        assertEquals("Planned", StubState.str(visit, "state"))
        assertTrue(StubState.str(StubState.obj(visit, "plannedVisitDate"), "from").endsWith("T12:00:00"))
        // The chat tells the choice and shows the visit's banner
        waitFor { chat.adapter.items.any { it is ChatEngineerVisitViewModel } }
        // The choice is also posted on the ticket as a client reply.
        waitFor { clientTexts(503).contains("Запланировать визит") }
    }

    @Test
    fun selfBatteryReplacementStartedThenCancelled() {
        val reports = openReports()
        val chat = openChat(reports, 504)
        // The lambda finds the row again on each call, because the chat list changes between the
        // two taps.
        val answer = { rowOf(chat) { it is ChatMessageToUserViewModel && it.answer != null }.findViewById<View>(R.id.tv_answer).performClick() }
        answer()
        waitFor { StubState.boolOf(ticket(504), "selfReplacement") }
        waitFor { chatTexts(chat).any { it.startsWith("Хорошо, замените батарею") } && clientTexts(504).contains("Заменю сам") }

        // Any message now cancels the replacement
        send(chat, "Пусть лучше придёт инженер")
        // Sending a message moves the ticket's kind back to Comment.
        waitFor { StubState.str(ticket(504), "kind") == "Comment" }
        waitFor { chatTexts(chat).any { it.startsWith("Замена батареи отменена") } }

        // The old offer can't start it again: the server refuses and nothing is sent
        answer()
        // The refusal text is searched for anywhere in the window's view tree.
        waitFor { find<TextView>(chat.window.decorView) { it is TextView && it.text == "Замена батареи по этому обращению недоступна" } != null }
        // The count stays at 1: the second tap posted no second reply.
        assertEquals(1, clientTexts(504).count { it == "Заменю сам" })
        assertTrue(clientTexts(504).contains("Пусть лучше придёт инженер"))
    }

    @Test
    fun viewImageAttachments() {
        val reports = openReports()
        val chat = openChat(reports, 501)
        // Picks the support reply that has two attachments; child 1 below is the second of them.
        val attachments = rowOf(chat) { it is ChatMessageToUserViewModel && it.model.attachments.size == 2 }
            .findViewById<RecyclerView>(R.id.rv_attachments)
        waitFor { attachments.childCount == 2 }
        attachments.getChildAt(1).findViewById<View>(R.id.cl_content).performClick()

        val viewer = launch(ImageViewerActivity::class.java, waitForStart(ImageViewerActivity::class.java))
        assertEquals("notifications.png", viewer.supportActionBar?.title)
        // "2 из 2" gives the opened image's place among the reply's attachments: the second of
        // two, as tapped.
        assertEquals("2 из 2", viewer.supportActionBar?.subtitle)
        waitFor { viewer.findViewById<ImageView>(R.id.iv_image)?.drawable != null }
    }

    @Test
    fun imageTheServerDoesNotHaveShowsAnError() {
        signIn(pin = null)
        // The viewer is started directly with a locally built reply whose only attachment has id
        // 999. The intent's id selects that attachment, and no ticket on the server holds it.
        val reply = Reply("").apply { attachments.add(Attachment(999, "lost.png", 1, null)) }
        val viewer = launch(ImageViewerActivity::class.java,
            Intent(app, ImageViewerActivity::class.java).putExtra("model", reply).putExtra("id", 999))
        waitFor { viewer.findViewById<View>(R.id.tv_error)?.visibility == View.VISIBLE }
        assertNull(viewer.findViewById<ImageView>(R.id.iv_image).drawable)
    }

    // ---- helpers

    /**
     * Robolectric drops the main thread's queue after a test, so a shared reload (the object's
     * device managers, the config) caught half way would stay active for ever and the next test's
     * selection would wait on it: the object is removed as the app removes one (its devices stop)
     * and the config reloads are let finish.
     */
    @After
    fun letReloadsFinish() {
        closeScreens()
        // Objects are removed before the wait, so their devices stop and no longer feed the
        // looper.
        ObjectManager.removeAllObjects()
        // The 1 and 100 are the same values openReports passes to PanelSelector.
        waitFor { shadowOf(Looper.getMainLooper()).isIdle && !ConfigManager2.permissionsInProgress(1).value && !ConfigManager2.hardwareInProgress(100).value }
    }

    /** Signs in, selects the first object as the login screen does, and opens its tickets from the main screen. */
    private fun openReports(): ReportsFragment {
        signIn(pin = null)
        // Selection runs on the main dispatcher, while the agreements call goes to IO. The !! make
        // a missing agreement list fail the test.
        val selection = GlobalScope.launch(Dispatchers.Main) {
            val agreements = withContext(Dispatchers.IO) { AgreementsService.agreements().call<ApiResult<Agreements>>().result() }
            Agreements.handleNewAgreements(agreements!!.agreements!!)
            PanelSelector(1, 100).select()
        }
        // Waiting here means the main screen opens with the object already selected.
        waitFor { selection.isCompleted }
        val main = launch(MainActivity::class.java)
        waitForValue { fragments(main).filterIsInstance<MainFragment>().firstOrNull()?.view?.findViewById<View>(R.id.btn_reports) }.performClick()
        val reports = waitForValue { fragments(main).filterIsInstance<ReportsFragment>().firstOrNull() }
        // A view and a non-empty list together mean the first load has arrived.
        waitFor { reports.view != null && ids(reports).isNotEmpty() }
        return reports
    }

    private fun ids(fragment: ReportsFragment) = fragment.adapter.dataItems.map { it.model.id }

    /** Taps the ticket's row as a finger does and opens the chat screen it starts. */
    private fun openChat(reports: ReportsFragment, id: Int): ChatReportActivity {
        // The +1 skips the header. For example, ticket 503 at data index 1 sits at position 2.
        val position = reports.adapter.dataItems.indexOfFirst { it.model.id == id } + 1
        tap(rowAt(reports.view!!.findViewById(R.id.rv_items), position).findViewById(R.id.btn_report))
        return launch(ChatReportActivity::class.java, waitForStart(ChatReportActivity::class.java))
            .also { chat -> waitFor { chat.adapter.items.isNotEmpty() } }
    }

    private fun tapCategory(chat: ChatReportActivity, name: String) {
        // Matches the first categories row that lists the name.
        val row = rowOf(chat) { it is Categories && it.any { c -> c.name == name } }
        (find<TextView>(row) { it is TextView && it.text == name }!!.parent as View).performClick()
    }

    /** Picks a file as the document chooser gives it back, after the storage permission. */
    private fun pickDocument(chat: ChatReportActivity, name: String) {
        // Only the name's extension differs between calls; the 2048 bytes are the same each time.
        val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(2048) { 1 }) }
        chat.binding.btnAttachment.performClick()
        waitForValue { dialog<AttachmentTypeDialog>(chat)?.view }.findViewById<View>(R.id.btn_document).performClick()
        // Request code 4 is the same code passed to onRequestPermissionsResult below.
        val asked = waitForValue { shadowOf(chat).lastRequestedPermission?.takeIf { it.requestCode == 4 } }
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // The callback is delivered by hand with every permission granted, after the shadow
        // application has granted them too.
        chat.onRequestPermissionsResult(4, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val picker = waitForValue { shadowOf(chat).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // The file's Uri is handed back as the result of the picker's request.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idleFor(100)
    }

    private fun send(chat: ChatReportActivity, text: String) {
        chat.binding.etMessage.setText(text)
        chat.binding.btnSend.performClick()
    }

    /** The row of the newest chat item that matches, scrolled into view. */
    private fun rowOf(chat: ChatReportActivity, match: (Any) -> Boolean): View =
        rowAt(chat.binding.rvItems, waitForValue { chat.adapter.items.indexOfFirst(match).takeIf { it >= 0 } })

    private fun rowAt(rv: RecyclerView, position: Int): View {
        // Scrolling first makes the holder get bound; it exists only after layout, hence the wait.
        rv.scrollToPosition(position)
        return waitForValue { rv.findViewHolderForAdapterPosition(position)?.itemView }
    }

    private fun fromUser(chat: ChatReportActivity) = chat.adapter.items.filterIsInstance<ChatMessageFromUserViewModel>().map { it.model }

    /**
     * Takes the text from either kind of message; categories and visit banners are dropped by
     * mapNotNull.
     */
    private fun chatTexts(chat: ChatReportActivity) = chat.adapter.items.mapNotNull {
        (it as? ChatMessageToUserViewModel)?.model?.text ?: (it as? ChatMessageFromUserViewModel)?.model?.text
    }

    /**
     * Reads the stub server's state directly, not through the app.
     */
    private fun tickets() = StubState.arr(server.state().root, "tickets").map { it.asJsonObject }

    private fun ticket(id: Int): JsonObject = tickets().first { StubState.intOf(it, "id", -1) == id }

    /**
     * Keeps only replies marked as the client's, giving their texts in order.
     */
    private fun clientTexts(id: Int) = StubState.arr(ticket(id), "replies").map { it.asJsonObject }
        .filter { StubState.boolOf(it, "isClientReply") }.map { StubState.str(it, "text") }

    private inline fun <reified T : DialogFragment> dialog(activity: FragmentActivity): T? =
        fragments(activity).filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    private fun fragments(activity: FragmentActivity, manager: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(activity, it.childFragmentManager) }
}
