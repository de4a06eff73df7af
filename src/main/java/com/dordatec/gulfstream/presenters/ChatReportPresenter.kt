/*
 * Runs the chat screen for one report. Replies sit in model, and constructorViewModel turns them
 * into the viewModels rows that the view receives newest-first. loadReportAndReplies and
 * loadReplies fetch data and then rebuild, and putSentReply and putSavedReply merge single replies
 * and rebuild. For a new report, initNewReport and onCategoryClickProcess walk a stack of category
 * menus until a leaf starts createReport. Each change to model must be followed by a joined
 * constructorViewModel before animateList, because the rebuild clears and refills viewModels and
 * that list is shared.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.Answer
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.EngineerVisit
import com.dordatec.gulfstream.models.reports.EngineerVisitState
import com.dordatec.gulfstream.models.reports.Replies
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.ReplyAnswerType
import com.dordatec.gulfstream.models.reports.ReplyKind
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.models.reports.ReportLinks
import com.dordatec.gulfstream.models.reports.Ticket
import com.dordatec.gulfstream.models.reports.chatbot.Categories
import com.dordatec.gulfstream.models.reports.chatbot.Category
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.services.SendMessageService
import com.dordatec.gulfstream.viewmodels.report.ChatDateViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatEngineerVisitViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatLinkViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatMessageFromUserViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatMessageToUserViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatSystemMessageViewModel
import com.dordatec.gulfstream.views.ChatReportView
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ChatReportPresenter(var report: Report?, var isNewReportProcess: Boolean = false, var withScrollToBanner: Boolean? = null) : AppPresenter<ChatReportView>() {

    /**
     * Null when there is no report, so callers test with == true or != true and treat a missing
     * report as open.
     */
    private val reportIsClosed: Boolean?
        get() = this.report?.isClosed

    /**
     * A new Ticket is built from the report on every read, and it is null until report is set.
     */
    val ticket: Ticket?
        get() = this.report?.let { Ticket(it.id, it.ticketCode, it.date,
            it.title, it.objectName, it.unreadMessagesCount) }

    /**
     * Replies feeding the chat. constructorViewModel sorts this list and drops duplicate ids in
     * place.
     */
    var model = Replies()

    /**
     * Mixed rows (date headers, messages, link buttons, visit banners, category menus and system
     * messages) in chronological order. The view receives reverseViewModels.
     */
    var viewModels: ArrayList<Any> = arrayListOf()

    var attachments: MutableList<Attachment> = arrayListOf()

    /**
     * The top of the stack is the category level on screen. The stack stays null until
     * initNewReport receives a non-empty root list.
     */
    private var categoryStack: Stack<Categories>? = null

    private val plannedVisits: ArrayList<EngineerVisit> = arrayListOf()

    /**
     * Set after the battery replacement message is sent, so the next putSentReply reloads all
     * replies from SendMessageService.
     */
    private var neededRefreshReplies: Boolean = false

    /**
     * Reads the first visit banner in viewModels, so it reflects the state only after
     * constructorViewModel has run.
     */
    private val plannedVisit: ChatEngineerVisitViewModel?
        get() = viewModels.filterIsInstance<ChatEngineerVisitViewModel>().firstOrNull()

    val hasActualPlannedVisit: Boolean
        get() = plannedVisit?.engineerVisit?.state?.isPlannedOrAssigned()
            ?: false

    /**
     * True only when the last reply is the client's, exactly one reply is not from the client, the
     * report title does not contain the last text, and that reply is not local. For example, a
     * server greeting followed by a client "No heat" under the title "Boiler" gives true, and a
     * second server reply makes it false.
     */
    private val isNeedToApologize: Boolean
        get() {
            model.lastOrNull()?.let { lastReply ->
                if (lastReply.isClientReply()) {
                    model.filter { !it.isClientReply() }.size.let { serverSideRepliesCount ->
                        if (serverSideRepliesCount == 1) {
                            if (report?.title?.contains(model.last().text) != true && !model.last().isLocal())
                                return true
                        }
                    }
                }
                return false
            } ?: return false
        }

    val reportIsBatteryReplacement: Boolean
        get() = report?.kind == ReplyKind.TYPE_BATTERY_REPLACEMENT

    override val hasContent: Boolean
        get() = model.isNotEmpty()

    fun sendMessage(msgText: String?, attachment: List<Attachment>?) = presenterScope.launchHere {
        sendMessageTask(msgText, attachment)
    }

    /**
     * Draws from 1 to 999999 inclusive.
     */
    internal fun generateLocalId(): Int {
        return (1..999999).random()
    }

    /**
     * A reply with an unknown id is appended, and a stored copy in error state is replaced. Any
     * other match returns without redrawing.
     */
    fun putSavedReply(savedReply: Reply) = presenterScope.launchUI {
        model.firstOrNull { it.id == savedReply.id }.let { saved ->
            val savedIndex = saved?.let { model.indexOf(it) } ?: -1
            when {
                savedIndex == -1 -> {
                    model.add(savedReply)
                }
                saved?.isError() == true -> {
                    model[savedIndex] = savedReply
                }
                else -> return@launchUI
            }
        }
        // constructorViewModel is its own coroutine, so join makes animateList see the rebuilt
        // rows.
        constructorViewModel().join()
        with(viewState) {
            animateList(reverseViewModels)
            scrollToBottom()
        }
    }

    /**
     * The first send of a new report reloads the whole history instead of merging. Otherwise the
     * server's copy is preferred and put at the position of the local reply with the same id.
     */
    fun putSentReply(reply: Reply, replyFromServer: Reply? = null) = presenterScope.launchUI {
        if (isNewReportProcess) {
            isNewReportProcess = false
            loadReplies(null, true, ProgressMode.ACTION)
            return@launchUI
        }
        (replyFromServer ?: reply).apply {
            // Attachments take the reply's client flag so they render on the same side as the
            // reply.
            attachments?.forEach { it.isClientReply = this.isClientReply() }
        }.let { messageToAdd ->
            model.firstOrNull { it.id == reply.id }.let { saved ->
                val savedIndex = saved?.let { model.indexOf(it) } ?: -1
                when {
                    savedIndex != -1 -> {
                        model[savedIndex] = messageToAdd
                    }
                    else -> {
                        model.add(messageToAdd)
                    }
                }
            }
        }
        constructorViewModel().join()
        with(viewState) {
            animateList(reverseViewModels)
            scrollToBottom()
        }
        if (neededRefreshReplies) {
            // If the report id is null the coroutine returns here and the flag stays set.
            loadReplies(SendMessageService.getReplies(report?.id ?: return@launchUI), false)
            neededRefreshReplies = false
        }
    }

    /**
     * On success the fetched replies replace model. Saved messages are appended only for an open
     * report and only when their clientReplyId is not already present. A failed or null result
     * changes nothing.
     */
    fun loadReplies(savedMessages: Replies?, withScrollToBottom: Boolean, progressMode: ProgressMode? = null) = presenterScope.launchHere {
        withContext(Dispatchers.IO) { fetchMessages(report?.id, report?.ticketCode) }?.let {
            if (it.isSuccess()) {
                // clear empties the old list object before model is reassigned.
                model.clear()
                model = it.data ?: Replies()

                if (reportIsClosed != true) {
                    savedMessages?.forEach {
                        if (!isSameReply(model, it)) {
                            model.add(it)
                        }
                    }
                }

                plannedVisits.clear()
                // Visits are refetched on every load, and a null result becomes an empty list.
                plannedVisits.addAll(withContext(Dispatchers.IO) { fetchVisits() } ?: arrayOf())

                constructorViewModel().join()

                with(viewState) {
                    animateList(reverseViewModels)

                    // A pending banner scroll suppresses scrolling to the bottom.
                    // withScrollToBanner is reset after its first use, so later loads scroll
                    // normally.
                    if (withScrollToBottom && withScrollToBanner != true) scrollToBottom()

                    if (reportIsClosed == true) {
                        initClosedReport()
                    }
                    delayedSetVisibilityContent(true, 400)

                    if (withScrollToBanner == true) {
                        scrollToBanner()

                        withScrollToBanner = false
                    }

                    if (hasActualPlannedVisit) {
                        initBottomFloatingMessage(string(R.string.engineer_visit_is_planned),
                                plannedVisit?.engineerVisitFullDateFormat ?: "")
                    }
                }
            }
        }
        // Makes the lambda return Unit whatever the last expression is.
        Unit
    }.withProgress(progressMode)

    /**
     * Acts only while creating a report that has no report object yet. The greeting's date is in
     * seconds, like the other reply dates that are multiplied by 1000 elsewhere.
     */
    fun initNewReport() = presenterScope.launchHere {
        if (isNewReportProcess && report == null) {
            Reply(string(R.string.greetings_from_new_report_without_name)).apply {
                date = System.currentTimeMillis() / 1000
                isClientReply = false
            }.let {
                model.add(it)
            }

            withContext(Dispatchers.IO) { fetchNewReportResult() }?.let {
                if (it.isSuccess()) {
                    // The rebuild clears viewModels, so the root categories are added after the
                    // join or they would be wiped.
                    constructorViewModel().join()
                    it.data?.let { mainCategories ->
                        if (!mainCategories.isEmpty()) {
                            categoryStack = Stack()
                            categoryStack?.run {
                                push(mainCategories)
                                viewModels.add(peek())
                            }
                        }
                    }

                    with(viewState) {
                        animateList(reverseViewModels)
                        scrollToBottom()
                        delayedSetVisibilityContent(true, 0)
                    }
                }
            }
        }
        Unit
    }.withProgress(ProgressMode.REFRESH)

    /**
     * The shown menu row is removed first. A category with id -2 pops a level, a leaf creates the
     * report, and anything else pushes its formatted subcategories. At the root level (parentId
     * null), leaf 7 gives categoryId 7 and subCategoryId null. Under parentId 3, leaf 12 gives
     * categoryId 3 and subCategoryId 12.
     */
    fun onCategoryClickProcess(category: Category) = presenterScope.launchHere {
        removeCategories()
        if (category.id == -2) {
            categoryStack?.pop()
            // With a null stack this returns before animateList, so the screen shows no menu.
            viewModels.add(categoryStack?.peek() ?: return@launchHere)
        } else if (category.subCategories.isNullOrEmpty()) {
            createReport(
                categoryId = categoryStack?.peek()?.parentId ?: category.id,
                subCategoryId = if (categoryStack?.peek()?.parentId == null) null else category.id
            )
            return@launchHere
        } else {
            categoryStack?.push(category.getFormattedSubCategories())
            viewModels.add(categoryStack?.peek() ?: return@launchHere)
        }

        viewState.animateList(reverseViewModels)
    }

    fun addAttachment(attachment: Attachment) {
        attachments.add(attachment)
        viewState.initAttachments(attachments)
    }

    /**
     * Removes only the first attachment with a matching id. The view is refreshed even when
     * nothing matched.
     */
    fun removeAttachment(attachment: Attachment) {
        if (attachments.size > 0) {
            for (i in 0 until attachments.size) {
                if (attachments[i].id == attachment.id) {
                    attachments.remove(attachments[i])
                    break
                }
            }
        }
        viewState.initAttachments(attachments)
    }

    fun clearAttachments() {
        attachments.clear()
        viewState.initAttachments(arrayListOf())
    }

    /**
     * Removes only the first Categories row.
     */
    private fun removeCategories() {
        viewModels.indexOfFirst { it is Categories }.run {
            if (this != -1) viewModels.removeAt(this)
        }
    }

    /**
     * Answer types other than these two are ignored.
     */
    fun onAnswerClick(answer: Answer) {
        if (answer.type == ReplyAnswerType.ENGINEER_VISIT_PLANNED) {
            viewState.showEngineerVisitDialog()
        } else if (answer.type == ReplyAnswerType.BATTERY_REPLACEMENT) {
            startSelfBatteryReplacementProcess()
        }
    }

    fun createReport(text: String? = null, attachment: List<Attachment>? = null, categoryId: Int? = null, subCategoryId: Int? = null) = presenterScope.launchHere {
        createReportTask(categoryId, attachment, text, subCategoryId)
    }.withProgress(ProgressMode.ACTION)

    private fun addLocalReply(text: String? = null, attachments: List<Attachment>? = null) = presenterScope.launchHere {
        addLocalReplyTask(text, attachments)
    }

    /**
     * The fetched report replaces report, and the view gets its id, or -1 when the data is null.
     * loadReplies is launched as a separate coroutine and is not awaited.
     */
    fun loadReportAndReplies(savedMessages: Replies?, reportId: Int?, ticketCode: Int?) = presenterScope.launchHere {
        withContext(Dispatchers.IO) { fetchReportResult(reportId, ticketCode) }?.let { result ->
            if (result.isSuccess()) {
                report = result.data.also { viewState.initCompanionTicketId(it?.id ?: -1) }
                viewState.initTitle()

                loadReplies(savedMessages, true, null)
            }
        }
    }.withProgress()

    /**
     * The date header comes first, then the model is sorted and deduplicated. Then one row per
     * reply is added, with a header wherever the calendar day changes. Visit banners,
     * answer-button flags and optional apologies follow, in that order.
     */
    internal fun constructorViewModel(withApologizeMessage: Boolean = false) = presenterScope.launchUI {
        viewModels.clear()
        if (model.isNotEmpty()) viewModels.add(ChatDateViewModel(model.first().date))

        if (model.size > 1) model.sortWith(sortByComparator())
        // distinctBy keeps the first reply per id, and retainAll drops model entries not in that
        // list.
        model.distinctBy { it.id }.run { model.retainAll(this) }.let {
            for (index in 0..model.lastIndex) {
                val message = model[index]
                val nextMessage = model.getOrNull(index + 1)

                if (message.isClientReply()) {
                    viewModels.add(ChatMessageFromUserViewModel(message))
                } else {
                    viewModels.add(ChatMessageToUserViewModel(message))
                    addLinkIfNeeded(message)
                }

                // Dates are seconds, compared by year and day-of-year in the device time zone. For
                // example, 23:50 followed by 00:10 the next day gets a header before the second
                // message.
                nextMessage?.let {
                    val messageDate = Calendar.getInstance().apply {
                        timeInMillis = message.date * 1000
                    }
                    val nextMessageDate = Calendar.getInstance().apply {
                        timeInMillis = it.date * 1000
                    }
                    if (!(messageDate[Calendar.YEAR] == nextMessageDate[Calendar.YEAR] && nextMessageDate[Calendar.DAY_OF_YEAR] == messageDate[Calendar.DAY_OF_YEAR])) {
                        viewModels.add(ChatDateViewModel(nextMessage.date))
                    }
                }
            }
        }

        addVisitBanners()

        addVisitPlannedButtonIfNeeded()

        if (withApologizeMessage) {
            initApologizeMessage()
        }
    }

    /**
     * A text containing a link constant's name marks the message row just added as a link and
     * appends a button row. The two checks are independent, so one message can get two buttons.
     * The cast relies on the message row having been added just before this call.
     */
    private fun addLinkIfNeeded(message: Reply) {
        if (message.text.contains(ReportLinks.SuspensionLink.name)) {
            (viewModels.last() as ChatMessageToUserViewModel).isLink = true
            viewModels.add(ChatLinkViewModel(string(R.string.go_to_suspensions), ReportLinks.SuspensionLink))
        }
        if (message.text.contains(ReportLinks.InstructionLink.name)) {
            (viewModels.last() as ChatMessageToUserViewModel).isLink = true
            viewModels.add(ChatLinkViewModel(string(R.string.video_instructions), ReportLinks.InstructionLink))
        }
    }

    // Puts each non-cancelled visit banner before the first message dated after the planned time, or at the end
    private fun addVisitBanners() {
        if (plannedVisits.isEmpty()) return

        for (visit in plannedVisits) {
            if (visit.state == EngineerVisitState.STATE_CANCELLED) continue

            var wasAdded = false

            for (index in 0..viewModels.lastIndex) {
                val message = (viewModels[index] as? ChatMessageToUserViewModel)?.model
                        ?: (viewModels[index] as? ChatMessageFromUserViewModel)?.model
                        ?: continue

                // parse with a ParsePosition returns null instead of throwing on a mismatch. The
                // banner then skips the inner loop's insertions and lands at the end. Dates are in
                // seconds, hence millis / 1000.
                val millis = visit.plannedAt?.let {
                    SimpleDateFormat(string(R.string.year_month_day_time_format_with_t),
                            Locale.getDefault()).parse(it, ParsePosition(0))?.time
                }
                if (millis != null && message.date > millis / 1000) {
                    viewModels.add(index, ChatEngineerVisitViewModel(visit))
                    wasAdded = true
                    break
                }
            }

            if (!wasAdded) {
                viewModels.add(ChatEngineerVisitViewModel(visit))
            }
        }
    }

    /**
     * Only the last message with answers can have the planned-visit button enabled, and only when
     * there is no banner or the first banner is cancelled. All earlier ones get false. With three
     * such messages, indices 0 and 1 are false.
     */
    private fun addVisitPlannedButtonIfNeeded() {
        viewModels.filterIsInstance<ChatMessageToUserViewModel>().filter { it.hasAnswer }.forEachIndexed { index, chatMessageToUser ->
            chatMessageToUser.engineerPlannedIsEnabled = if (index == viewModels.filterIsInstance<ChatMessageToUserViewModel>().filter { it.hasAnswer }.size - 1) (plannedVisit == null
                    || plannedVisit?.engineerVisit?.state == EngineerVisitState.STATE_CANCELLED) else false
        }
    }

    /**
     * Both delays count from the second reply's time (model[1]), plus 5 s and 5 min. If that reply
     * was 2 s ago, the delays are 3000 ms and 298000 ms. isNeedToApologize is evaluated again
     * before each one.
     */
    private fun initApologizeMessage() = presenterScope.launchUI {
        val firstServerRepliedMessage = model.getOrNull(1) ?: return@launchUI
        val firstServerRepliedMessageDate = Calendar.getInstance().apply {
            timeInMillis = firstServerRepliedMessage.date * 1000
        }
        val nowDate = Calendar.getInstance()
        if (isNeedToApologize) {
            addDelayedMsg(firstServerRepliedMessageDate.timeInMillis - nowDate.timeInMillis + FIRST_APOLOGISE_MESSAGE_TIME_IN_MILLIS,
                    ChatSystemMessageViewModel(string(R.string.search_free_operator_info)))
        }
        if (isNeedToApologize) {
            addDelayedMsg(firstServerRepliedMessageDate.timeInMillis - nowDate.timeInMillis + SECOND_APOLOGISE_MESSAGE_TIME_IN_MILLIS,
                    ChatSystemMessageViewModel(string(R.string.we_have_a_lot_of_problems_sorry)))
        }
    }

    private fun addDelayedMsg(delayTime: Long, msg: Any) = presenterScope.launchUI {
        addDelayedMessageTask(delayTime, msg)
    }

    /**
     * Matches on clientReplyId only.
     */
    private fun isSameReply(replies: Replies, reply: Reply): Boolean {
        replies.forEach { rep ->
            if (rep.clientReplyId == reply.clientReplyId) {
                return true
            }
        }
        return false
    }

    /**
     * When the check returns false nothing is sent. Otherwise the message is sent and the refresh
     * flag makes the following putSentReply reload the replies.
     */
    private fun startSelfBatteryReplacementProcess() = presenterScope.launchHere {
        (withContext(Dispatchers.IO) { checkSelfBatteryReplacement() } as Boolean).let { send ->
            if (!send) return@launchHere
            sendMessage(string(R.string.replace_myself), null)
            neededRefreshReplies = true
        }
    }.withProgress(ProgressMode.ACTION)

    fun cancelBatteryReplacement(msgText: String?, attachments: List<Attachment>?) = presenterScope.launchHere {
        cancelBatteryReplacementTask(msgText, attachments)
    }.withProgress()

    /**
     * Returns a reversed copy on every read, so the view gets the newest rows first.
     */
    internal val reverseViewModels
        get() = viewModels.reversed()

    companion object {

        // Delay offsets in milliseconds: 5000 is 5 s, and 1000 * 60 * 5 is 300000, or 5 min.
        private const val FIRST_APOLOGISE_MESSAGE_TIME_IN_MILLIS = 5000

        private const val SECOND_APOLOGISE_MESSAGE_TIME_IN_MILLIS = 1000 * 60 * 5

    }
}
