/*
 * Shows the chat of one support ticket, or of a ticket being created, and lets the user send text
 * with image or document attachments, open or download received files and act on engineer visit
 * banners. A Moxy presenter holds the report, replies and pending attachments, and it calls back
 * into this activity through ChatReportView to redraw the list, the title and the attachment
 * strip. Broadcast receivers registered in onCreate pass events from the send service and from
 * dialogs on to the presenter. onCreate must build both adapters before onStart asks the presenter
 * to load replies, because the presenter's callbacks draw into them. The static activeTicketId
 * holds the ticket on screen: it is set while the activity is started and reset to -1 in onStop.
 */
package com.dordatec.gulfstream.screens

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.ui.utils.showActivity
import com.briletec.utils.launchUI
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.ironwaterstudiolegacy.utils.Permissions
import com.ironwaterstudiolegacy.utils.UiHelper
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AttachmentsAdapter
import com.dordatec.gulfstream.adapters.ReportChatAdapter
import com.dordatec.gulfstream.databinding.ActivityChatReportBinding
import com.dordatec.gulfstream.dialogs.ActionsDialog
import com.dordatec.gulfstream.dialogs.AttachmentTypeDialog
import com.dordatec.gulfstream.dialogs.EngineerVisitDialog
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.reports.Answer
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.ReplyAction
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.models.reports.ReportLinks
import com.dordatec.gulfstream.models.reports.chatbot.Category
import com.dordatec.gulfstream.presenters.ChatReportPresenter
import com.dordatec.gulfstream.screens.reports.ImageViewerActivity
import com.dordatec.gulfstream.serverlegacy.TicketsService
import com.dordatec.gulfstream.services.SendMessageService
import com.dordatec.gulfstream.utils.ContextUtils
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.MediaStoreUtils
import com.dordatec.gulfstream.utils.collbacks.TextWatcherAdapter
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.utils.view.ScrollSaver
import com.dordatec.gulfstream.viewmodels.report.ChatEngineerVisitViewModel
import com.dordatec.gulfstream.views.ChatReportView
import kotlinx.coroutines.delay
import moxy.ktx.moxyPresenter
import kotlinx.coroutines.Job

/**
 * The activity's layout and the coordinator view come from the constructor arguments. It
 * implements ChatReportView so that the presenter can drive every visible change.
 */
class ChatReportActivity : KeyboardActivity2<ActivityChatReportBinding>(R.layout.activity_chat_report, R.id.coordinator), ChatReportView {

    companion object {
        /**
         * Fragment tag for the call confirmation dialog. onAlertReceive acts only on alert results
         * that carry this tag.
         */
        private const val TAG_CALL = "TAG_CALL"

        private const val REQUEST_DOCUMENT = 22
        private const val REQUEST_DOWNLOAD_FILES = 22
        private const val REQUEST_ATTACHMENT_PERMISSIONS = 4

        /**
         * Id of the ticket currently shown, or -1 when no chat screen is started. It is set in
         * onStart and initCompanionTicketId and cleared in onStop.
         */
        var activeTicketId: Int = -1

        fun isActive(ticketId: Int) = ticketId == activeTicketId

        /**
         * Null, -1 and 0 all count as missing. For example, 0 gives false and 15 gives true.
         */
        fun isCorrectIdOrCode(number: Int?): Boolean {
            return number != null && number != -1 && number != 0
        }
    }

    /**
     * The presenter gets the Report passed in the extras (if any), the new-report flag and the
     * deep link's scrollToBanner parameter. That parameter is true only for "true" in any letter
     * case and stays null when absent.
     */
    private val presenter: ChatReportPresenter by moxyPresenter {
        ChatReportPresenter(
                getReport(), isNewReport(),
                intent.data?.getQueryParameter("scrollToBanner")?.toBoolean()
        )
    }
    /**
     * Both adapters are lateinit because they need the activity as a context, so they are created
     * in onCreate and not at construction.
     */
    lateinit var adapter: ReportChatAdapter
    lateinit var attachmentsAdapter: AttachmentsAdapter

    /**
     * Pending check of banner visibility. initFloatingButtonScroll cancels it before starting a
     * new one, so only the latest check runs.
     */
    private var scrollJob: Job? = null

    private lateinit var scrollSaver: ScrollSaver

    /**
     * Id of the button chosen in the attachment type dialog, kept until the permission result
     * arrives. -1 means no choice yet.
     */
    private var attachmentType: Int = -1
    /**
     * Non-image attachment waiting for the storage permission result. downloadCurrent reads it.
     */
    private var attachmentForDownload: Attachment? = null
    /**
     * Maps an attachment id to the DownloadManager id of its running download, so that tapping the
     * same file twice does not start a second download.
     */
    private val downloadingIds = HashMap<Int, Long>()

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        setDrawDarkStatusBarIcons(true)

        // Users whose panel lacks ticket viewing are sent back to MainActivity in a fresh task.
        // The return skips all setup below.
        if (!currentPanel().support(OperationType.VIEW_TICKETS)){
            finish()
            startActivity(Intent(this, MainActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            return
        }

        attachKeyboardListeners()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initReceivers()

        initTitle()

        // Send stays disabled until the message has text or an attachment exists. The text watcher
        // and initAttachments keep this rule.
        binding.btnSend.isEnabled = false

        scrollSaver = ScrollSaver(binding.rvItems)

        binding.etMessage.addTextChangedListener(messageTextWatcher)

        // Each item callback is passed as a function reference, so taps in the chat rows reach the
        // internal handlers below.
        adapter = ReportChatAdapter(
                this,
                ::onReplyClick, ::onAttachmentClick, ::onCategoryClick,
                ::onLinkClick, ::onAnswerClick, ::onChangeTimeClick,
                ::onEngineerCallClick
        )
        binding.rvItems.adapter = adapter

        attachmentsAdapter = AttachmentsAdapter(this, ArrayList(), true)
        binding.rvAttachments.adapter = attachmentsAdapter

        binding.btnAttachment.setOnClickListener { onAddAttachmentClick() }
        binding.btnSend.setOnClickListener { onSendMessageClick() }

        binding.llFlyingMessage.setOnClickListener { onFlyingMessageClick() }

        // A new report is set up at once, and onStart skips loading for it.
        if (isNewReport()) {
            presenter.initNewReport()
        }
    }

    override fun onStart() {
        super.onStart()

        if (isNewReport()) return

        // Without a presenter report, a report id or a ticket code there is nothing to show, so
        // the activity closes.
        if (presenter.report == null && getReportId() == null && getTicketCode() == null) {
            finish(); return
        }
        // Sources are tried in order: a full Report from the extras with a valid id and ticket
        // code, then a report id, then a ticket code from the deep link. Replies cached by
        // SendMessageService for that id are handed over together with the request.
        if (isCorrectReportFromArguments()){
            val id = getReport()?.id ?: return
            activeTicketId = id
            // The second argument is true while the presenter has no replies yet.
            presenter.loadReplies(SendMessageService.getReplies(activeTicketId), presenter.model.isNullOrEmpty())
        } else if (isCorrectIdOrCode(getReportId())) {
            presenter.loadReportAndReplies(SendMessageService.getReplies(getReportId() ?: -1), getReportId() ?: return, null)
        } else if (isCorrectIdOrCode(getTicketCode()?.toIntOrNull())) {
            presenter.loadReportAndReplies(SendMessageService.getReplies(getReportId() ?: -1), null, getTicketCode()?.toIntOrNull())
        }
    }

    override fun onStop() {
        super.onStop()

        activeTicketId = -1
    }

    override fun onBackPressed() {
        // Back is ignored while any presenter request is in progress.
        if (presenter.progressCount > 0) return
        // When this screen is the only one in its task, back opens the app's reports screen
        // instead of closing the task.
        if (isTaskRoot) showApp()
        else super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Crop errors come back with their own result code and not RESULT_OK, so they are checked
        // first.
        if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            UiHelper.showSnackbar(this, getString(R.string.upload_image_error))
            return
        }

        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_DOCUMENT -> {
                if (data == null) return
                onDocumentResult(data)
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                if (data == null) return
                onImageResult(data)
            }
            // A picked or captured image is not attached directly. It goes to the crop screen
            // first, and the crop result arrives under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE -> {
                val imageUri = CropImage.getPickImageResultUri(this, data)
                cropImage(imageUri)
            }
        }
    }

    override fun animateList(list: List<Any>) {
        adapter.animateTo(list)
        // After the diff animation, every visible row is rebound with the ALL payload.
        updateAll()
    }

    override fun updateAll() {
        // Rebinds every row, passing the ALL payload instead of doing a full reset.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun initTitle() {
        // The title falls back to the new report text until the presenter has a report.
        binding.toolbar.title = presenter.report?.title ?: string(R.string.new_report)
        binding.invalidateAll()
    }

    override fun onShowKeyboard(keyboardHeight: Int) {
        super.onShowKeyboard(keyboardHeight)
        // The keyboard resizes the list, so the scroll position is saved on both show and hide.
        scrollSaver.saveScroll()
    }

    override fun onHideKeyboard() {
        super.onHideKeyboard()
        scrollSaver.saveScroll()
    }

    override fun initClosedReport() {
        binding.groupSendMessageControls.visibility = View.GONE
        binding.llReportIsClosed.visibility = View.VISIBLE
    }

    /**
     * Fills the floating message that points to the visit banner and listens for scroll stops so
     * that its visibility can follow the banner.
     */
    override fun initBottomFloatingMessage(title: String, msg: String) {
        binding.tvFlyingTitle.text = title
        binding.tvFlyingMsg.text = msg
        binding.rvItems.addOnScrollListener(scrollListener)

        launchUI(lifecycleScope) {
            // The 500 ms delay lets the list lay out before its visible positions are read.
            delay(500)
            initFloatingButtonScroll()
            scrollToBottom()
        }
    }

    override fun showEngineerVisitDialog() {
        // isChangeDate tells the dialog whether a planned visit already exists.
        showDialog(EngineerVisitDialog::class, bundle("ticket" to presenter.report?.ticketCode,
                "isChangeDate" to presenter.hasActualPlannedVisit),
                buildTag(EngineerVisitDialog::class))
    }

    override fun delayedSetVisibilityContent(isVisible: Boolean, timeMillis: Long) {
        launchUI(lifecycleScope) {
            delay(timeMillis)
            binding.clContent.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun scrollToBottom() {
        // The list treats position 0 as its bottom. The hard scroll after 200 ms makes sure it
        // ends there even if the smooth scroll has not finished.
        binding.rvItems.smoothScrollToPosition(0)
        launchUI(lifecycleScope) {
            delay(200)
            binding.rvItems.scrollToPosition(0)
        }
    }

    override fun scrollToBanner() {
        launchUI(lifecycleScope) {
            binding.rvItems.scrollToPosition(getVisitBannerPosition())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when(requestCode) {
            REQUEST_DOWNLOAD_FILES -> {
                // Both download paths end in downloadCurrent, which opens the file if it is
                // already downloaded and starts a download otherwise.
                if (Permissions.checkWriteExternalStorage(permissions, grantResults)) {
                    downloadCurrent()
                }
            }
            REQUEST_ATTACHMENT_PERMISSIONS -> {
                // Reading storage must be granted. The camera is required only when taking a
                // photo, so the other two choices go ahead without it.
                if (Permissions.checkReadExternalStorage(permissions, grantResults)) {

                    if (attachmentType != R.id.btn_take_photo || Permissions.permissionAvailable(Utils.context, Manifest.permission.CAMERA)) {
                        // The flag is cleared before leaving for an external picker, as cropImage
                        // does as well.
                        ProtectedActivity.protect = false
                        when (attachmentType) {
                            R.id.btn_document -> {
                                startActivityForResult(GulfStreamUtils.getDocumentsIntent(), REQUEST_DOCUMENT)
                            }
                            R.id.btn_select_photo -> {
                                startActivityForResult(CropImage.getPickImageChooserIntent(Utils.context, getString(R.string.pick_image_intent_chooser_title), true, false),
                                        CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE)
                            }
                            R.id.btn_take_photo -> {
                                startActivityForResult(GulfStreamUtils.getTakePhotoChooserIntent(Utils.context), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initCompanionTicketId(ticketId: Int) {
        activeTicketId = ticketId
    }

    internal fun onSentMessageReceive(intent: Intent?) {
        // Replies without a model extra are ignored. The optional fromServer extra is passed
        // through unchanged.
        val reply = intent?.getParcelableExtra<Reply>("model") ?: return
        presenter.putSentReply(reply, intent.getParcelableExtra("fromServer"))
    }

    internal fun onSavedMessageReceiver(intent: Intent?) {
        presenter.putSavedReply(intent?.getParcelableExtra<Reply>("model") ?: return)
    }

    private fun isNewReport(): Boolean = intent?.getBooleanExtra("isNewReport", false) ?: false

    private fun getReportId(): Int? {
        // The reportId extra wins. Otherwise the deep link's ticketId is used, and a non-numeric
        // value makes toInt throw, while the ticket code path uses toIntOrNull.
        var id = intent?.getObject("reportId") as Int?
        if (id == null) id = intent.data?.getQueryParameter("ticketId")?.toInt()
        return id
    }

    private fun getReport() = intent?.getSerializableExtra("model") as Report?

    private fun getTicketCode() = intent.data?.getQueryParameter("ticketCode")

    // Index of the last visit banner in the list, or -1
    private fun getVisitBannerPosition(): Int {
        // Scans the whole list, so with several banners the one at the highest index is used.
        return adapter.items.indexOfLast { it is ChatEngineerVisitViewModel }
    }

    private fun isCorrectReportFromArguments(): Boolean {
        // A Report from the extras is used directly only when both its id and ticket code are
        // valid. Otherwise onStart falls back to the id or code lookups.
        return (getReport() != null && isCorrectIdOrCode(getReport()?.id)
                && isCorrectIdOrCode(getReport()?.ticketCode))
    }

    private fun initReceivers() {
        // The first receiver handles two actions and tells them apart by the intent action.
        receiver(::onAttachReceive, "com.dordatec.gulfstream.fragments.ProfileFragment.ACTION_ATTACHMENT", "com.dordatec.gulfstream.ACTION_REMOVE")
        receiver(::onSentMessageReceive, "com.dordatec.gulfstream.services.SendMessageService.ACTION_REPLY_SENT")
        receiver(::onSavedMessageReceiver, "com.dordatec.gulfstream.services.SendMessageService.ACTION_REPLY_SAVED")
        receiver(::onActionClick, "com.dordatec.gulfstream.ACTION_SELECT_ACTION")
        receiver(::onNewMessageReceive, "com.dordatec.gulfstream.ACTION_REFRESH_REPLIES")
        // A ticket refresh reloads both the report and its replies.
        receiver({ refreshReport() }, "com.dordatec.gulfstream.ACTION_REFRESH_TICKET")
        receiver(::onVisitPlannedReceive, "com.dordatec.gulfstream.ACTION_VISIT_PLANNED")
        receiver(::onAlertReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        receiver(::onSendMessageNowReceive, "com.dordatec.gulfstream.ACTION_SEND_MESSAGE_NOW")
    }

    internal fun onAttachReceive(intent: Intent?) {
        if (intent == null) return

        when (intent.action) {
            "com.dordatec.gulfstream.ACTION_REMOVE" -> {
                val attachment = intent.getParcelableExtra<Attachment>("model") ?: return
                presenter.removeAttachment(attachment)
            }
            "com.dordatec.gulfstream.fragments.ProfileFragment.ACTION_ATTACHMENT" -> {
                // The event extra is the id of the button pressed in the attachment dialog. The
                // picker is opened only from onRequestPermissionsResult once the permissions are
                // answered.
                attachmentType = intent.getIntExtra("event", -1)
                Permissions(this, REQUEST_ATTACHMENT_PERMISSIONS)
                        .setMessage(R.string.need_to_upload_photo_and_documents)
                        .addReadExternalStorage()
                        .addPermissions(Manifest.permission.CAMERA)
                        .request()
            }
        }
    }

    private fun cropImage(imageUri: Uri) {
        ProtectedActivity.protect = false
        // The output format follows the source image, and the crop window starts with no padding,
        // so the default crop covers the whole image.
        CropImage.activity(imageUri)
                .setOutputCompressFormat(GulfStreamUtils.getFormatFromUri(this, imageUri))
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setInitialCropWindowPaddingRatio(0f)
                .start(this)
    }

    private fun onImageResult(data: Intent) {
        val result = CropImage.getActivityResult(data)
        // The crop result must have a non-empty path. Its format, checked from the path, must be
        // allowed in the config, and its size must be within maxAttachmentSizeInKB.
        if (result == null || result.uri == null || TextUtils.isEmpty(result.uri.path)) {
            UiHelper.showSnackbar(this, getString(R.string.upload_image_error))
            return
        }
        val path = result.uri.path ?: return
        if (!Settings.config.fileFormatIsAvailable(path)) {
            UiHelper.showSnackbar(this, getString(R.string.inaccessible_format_file))
            return
        }
        val size = GulfStreamUtils.getFileSize(this, result.uri)

        if (size > Settings.config.maxAttachmentSizeInKB) {
            UiHelper.showSnackbar(this, getString(R.string.max_attachment_size_error, Settings.config.maxAttachmentSizeInMB))
            return
        }

        // The attachment id is the current time in milliseconds converted to Int.
        addItem(Attachment(System.currentTimeMillis().toInt(), GulfStreamUtils.getFileName(result.uri.path), size, result.uri))
    }

    private fun onDocumentResult(data: Intent) {
        // Documents are checked by the type returned by getType and not by file path as images
        // are, then by size against the same limit.
        val fileType = GulfStreamUtils.getType(this, data.data)

        if (!Settings.config.typeFormatIsAvailable(fileType)) {
            UiHelper.showSnackbar(this, string(R.string.inaccessible_format_file))
            return
        }

        val size = GulfStreamUtils.getFileSize(this, data.data)

        if (size > Settings.config.maxAttachmentSizeInKB) {
            UiHelper.showSnackbar(this, string(R.string.max_attachment_size_error, Settings.config.maxAttachmentSizeInMB))
            return
        }
        val fileName = GulfStreamUtils.getFileName(data.data)

        addItem(Attachment(System.currentTimeMillis().toInt(), fileName, size, data.data))
    }

    override fun initAttachments(attachments: MutableList<Attachment>) {
        // Called by the presenter whenever the pending attachment list changes.
        attachmentsAdapter.animateTo(attachments)

        binding.rvItems.invalidateItemDecorations()

        scrollToBottom()

        // Send is enabled if there is an attachment or some text. For example, removing the last
        // attachment with an empty message disables it.
        val enable = attachments.isNotEmpty() || !binding.etMessage.text.isNullOrEmpty()
        binding.btnSend.isEnabled = enable
        binding.btnSend.isClickable = enable

        // The strip and its divider are hidden together when no attachment is left.
        val visibility = if (attachments.isEmpty()) View.GONE else View.VISIBLE
        binding.rvAttachments.visibility = visibility
        binding.vTopDivider.visibility = visibility
    }

    private fun addItem(attachment: Attachment?) {
        if (attachment == null) return
        // The strip is shown and send is enabled right away, before the presenter adds the
        // attachment.
        with(binding) {
            btnSend.isEnabled = true
            btnSend.isClickable = true
            rvAttachments.visibility = View.VISIBLE
            vTopDivider.visibility = View.VISIBLE
        }
        presenter.addAttachment(attachment)
    }

    private fun onAddAttachmentClick() {
        val maxAttachmentsCount = Settings.config.maxAttachmentsCount
        // The count limit is checked before the type dialog opens. With a limit of 5 and 5 pending
        // files, only the error snackbar appears.
        if (attachmentsAdapter.items.size < maxAttachmentsCount)
            UiHelper.showDialog(this, AttachmentTypeDialog())
        else {
            UiHelper.showSnackbar(this, getString(R.string.max_attachment_count_error, maxAttachmentsCount))
        }
    }

    private fun onSendMessageClick() {
        val message = binding.etMessage.text.toString()
        val attachments = attachmentsAdapter.items

        when {
            // Only a new report with no report created yet goes to createReport. A battery
            // replacement report sends the message as a cancel request, and every other report
            // gets a normal reply.
            presenter.isNewReportProcess && presenter.report == null -> {
                presenter.createReport(message, attachments)
            }
            presenter.reportIsBatteryReplacement -> {
                presenter.cancelBatteryReplacement(message, attachments)
            }
            else -> presenter.sendMessage(message, attachments)
        }

        // Clearing the text runs the watcher, which keeps send enabled only if the adapter still
        // lists attachments at that moment.
        binding.etMessage.setText("")

        presenter.clearAttachments()

        binding.rvAttachments.visibility = View.GONE
    }

    private fun onFlyingMessageClick() {
        val position = getVisitBannerPosition()
        binding.rvItems.smoothScrollToPosition(position)
    }

    internal fun onReplyClick(reply: Reply, isLongClick: Boolean? = false) {
        // Failed replies of the client open the resend and delete actions. For other replies a
        // long press copies the text.
        if (reply.isClientReply && reply.isError) {
            ActionsDialog.show(this, ArrayList(ReplyAction.values().toList()), reply)
        } else if (isLongClick == true) {
            ContextUtils.copyToClipBoard(this, reply.text)
        }

        // Every long press vibrates for 5 ms, including one on a failed reply.
        if (isLongClick == true) {
            (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(5)
        }
    }

    internal fun onAttachmentClick(attachmentId: Int, reply: Reply) {
        // Local replies have nothing on the server to open. Only failed client replies react, by
        // offering the reply actions.
        if (reply.isLocal) {
            if (reply.isClientReply && reply.isError) {
                ActionsDialog.show(this, ArrayList(ReplyAction.values().toList()), reply)
            }
            return
        }

        val file = reply.getAttachmentById(attachmentId) ?: return

        if (file.isImage) {
            // Images open in the viewer with the whole reply and the tapped attachment id.
            UiHelper.showActivity(this, Intent(this, ImageViewerActivity::class.java)
                    .putExtra("model", reply)
                    .putExtra("id", attachmentId))
        } else {
            attachmentForDownload = file
            val fileIsDownloaded = MediaStoreUtils.fileIsDownloaded(attachmentForDownload?.fileName.orEmpty())
            // From Android R, a file already in the media store needs read permission before it is
            // opened, and a new download starts without any prompt. Older versions ask for write
            // permission first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && fileIsDownloaded)
                Permissions(this, REQUEST_DOWNLOAD_FILES).addReadExternalStorage().request()
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                downloadCurrent()
            } else
                Permissions(this, REQUEST_DOWNLOAD_FILES).addWriteExternalStorage().request()
        }
    }

    internal fun onCategoryClick(category: Category) {
        presenter.onCategoryClickProcess(category)
    }

    internal fun onLinkClick(links: ReportLinks) {
        when(links){
            ReportLinks.InstructionLink -> {
                // Both links open their screen only when the panel supports suspension tasks and
                // show an access error otherwise.
                if (currentPanel().support(OperationType.MANAGE_SUSPENSION_TASKS)) {
                    showActivity(InstructionsActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
                } else showError(string(R.string.you_do_not_have_access_section))
            }
            ReportLinks.SuspensionLink -> {
                if (currentPanel().support(OperationType.MANAGE_SUSPENSION_TASKS)) {
                    showActivity(ContractStopActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
                } else showError(string(R.string.you_do_not_have_access_section))
            }
        }
    }

    internal fun onAnswerClick(answer: Answer) { presenter.onAnswerClick(answer) }

    internal fun onChangeTimeClick() { showEngineerVisitDialog() }

    internal fun onEngineerCallClick(phoneNumber: String) {
        // The number is put into the dialog arguments as well, so onAlertReceive can read it back
        // when the call button is pressed.
        showDialog(AlertFragment::class, AlertFragment.args(null, null, phoneNumber,
                null, null, R.string.call, null, R.string.cancel, true, true).apply { putString("number", phoneNumber) }, TAG_CALL)
    }

    private val messageTextWatcher: TextWatcherAdapter = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            // Mirrors the rule in initAttachments: send is enabled when there is text or a pending
            // attachment.
            binding.btnSend.isEnabled = s.isNotEmpty() || attachmentsAdapter.items.isNotEmpty()
            binding.btnSend.isClickable = binding.btnSend.isEnabled
        }
    }

    internal fun onActionClick(intent: Intent?) {
        // The action comes from ActionsDialog as a ReplyAction, and the reply it belongs to comes
        // in the extra.
        val action = intent?.getSerializableExtra("model") ?: return
        val reply = intent.getParcelableExtra<Reply>("extra") ?: return

        if (action == ReplyAction.DELETE) {
            var id = presenter.ticket?.id ?: return
            // Delete removes the reply from the service's storage for this ticket. It is dropped
            // from the presenter model only if the adapter actually removed a row with that id.
            SendMessageService.removeReply(id, reply.id)
            if (adapter.removeById(reply.id)) presenter.model.remove(reply)
        } else if (action == ReplyAction.RESEND) {
            val ticket = presenter.ticket ?: return
            // Resend returns the same reply to SendMessageService for this ticket.
            SendMessageService.send(ticket, reply)
        }
    }

    internal fun onNewMessageReceive(intent: Intent?) {
        // The user counts as at the bottom when row 0 is the first visible one. That flag goes
        // with the reload, so new messages do not pull a user who scrolled up back to the bottom.
        val manager = binding.rvItems.layoutManager as? LinearLayoutManager
        val firstVisibleItemPosition = manager?.findFirstVisibleItemPosition()
        presenter.loadReplies(SendMessageService.getReplies(presenter.report?.id ?: return),
                firstVisibleItemPosition != null && firstVisibleItemPosition == 0)
    }

    internal fun onVisitPlannedReceive(intent: Intent?) {
        // Reloads replies with no cached list, showing progress with ProgressMode.ACTION.
        presenter.loadReplies(null, true, ProgressMode.ACTION)
    }

    internal fun onAlertReceive(intent: Intent?) {
        val result = AlertResult.fromIntent(intent) ?: return
        val number = intent?.getStringExtra("number") ?: return

        // Only the positive button of the call dialog dials. Alerts with other tags are ignored.
        if (result.tag == TAG_CALL && result.id == DialogInterface.BUTTON_POSITIVE) {
            Utils.dial(this, number)
        }
    }

    internal fun onSendMessageNowReceive(intent: Intent?) {
        val message = intent?.getStringExtra("message") ?: return
        // A message sent from elsewhere has no attachments. It becomes a cancel request only when
        // both the extra asks for it and the report is a battery replacement.
        if (intent.getBooleanExtra("needToRequestCancel", false)
            && presenter.reportIsBatteryReplacement) {
            presenter.cancelBatteryReplacement(message, null)
        } else {
            presenter.sendMessage(message, null)
        }
    }

    private fun refreshReport() {
        // Each value falls back to the presenter's report. For example, with no reportId and a
        // report with id 42, the id is 42 and the ticket code comes from the report. The id is -1
        // when neither source has one.
        val id = getReportId() ?: presenter.report?.id ?: -1
        val ticketCode = getTicketCode()?.toIntOrNull() ?: presenter.report?.ticketCode

        presenter.loadReportAndReplies(SendMessageService.getReplies(id), id, ticketCode)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Banner visibility is checked again only when scrolling stops and a planned visit
            // exists.
            if (presenter.hasActualPlannedVisit && newState == RecyclerView.SCROLL_STATE_IDLE)
                initFloatingButtonScroll()
        }
    }

    private fun initFloatingButtonScroll() {
        // Only the newest check may run, so the previous job is cancelled.
        scrollJob?.cancel()

        scrollJob = launchUI(lifecycleScope) {
            val firstVisible = (binding.rvItems.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisible = (binding.rvItems.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // -1 means no item is laid out yet, so nothing changes.
            if (firstVisible == -1 || lastVisible == -1) return@launchUI

            val bannerVisible = (firstVisible..lastVisible).any { adapter.items.getOrNull(it) is ChatEngineerVisitViewModel }
            val bannerVisibility = if (bannerVisible) View.VISIBLE else View.GONE
            // The flying message is shown only while the visit banner is out of sight
            if (bannerVisibility != binding.llFlyingMessage.visibility) return@launchUI

            // The change is animated over 200 ms across the content layout.
            TransitionManager.beginDelayedTransition(binding.clContent, AutoTransition().apply { setDuration(200) })
            binding.llFlyingMessage.visibility = if (bannerVisibility == View.VISIBLE) View.GONE else View.VISIBLE
            // If the message has just appeared and the list cannot scroll further down,
            // scrollToBottom runs after the 200 ms transition.
            if (binding.llFlyingMessage.visibility == View.VISIBLE && !binding.rvItems.canScrollVertically(1)) {
                launchUI(lifecycleScope) {
                    delay(200)
                    scrollToBottom()
                }
            }
        }
    }

    private fun downloadCurrent() {
        // A stored DownloadManager id means this attachment was already queued.
        val id = attachmentForDownload?.id?.let { downloadingIds[it] }
        val attachment = attachmentForDownload ?: return
        if (id != null) {
            val status = ContextUtils.getDownloadingStatus(this, id)
            // A download that is neither successful nor failed is still in progress, so the user
            // is told it is downloading and nothing new starts. A finished one is forgotten so
            // that the rest of the method can run again.
            if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) {
                Snackbar.make(binding.coordinator, getString(R.string.download_of, attachment.fileName), Snackbar.LENGTH_LONG).show()
                return
            } else {
                downloadingIds.remove(attachment.id)
            }
        }

        // A file already in the media store is opened instead of downloaded again.
        // attachmentForDownload is cleared only on the download path.
        if (MediaStoreUtils.fileIsDownloaded(attachmentForDownload?.fileName ?: "")) {
            MediaStoreUtils.openDownloadedFile(this, attachmentForDownload?.fileName ?: "")
        } else {
            // The download URL comes from TicketsService for the attachment id, and the
            // DownloadManager id it returns is stored for the check above.
            val downloadId = ContextUtils.download(this, TicketsService.getAttachment(attachment.id), attachment.fileName)
            downloadingIds[attachment.id] = downloadId
            Snackbar.make(binding.coordinator, getString(R.string.download_of, attachment.fileName), Snackbar.LENGTH_LONG).show()
            attachmentForDownload = null
        }
    }

    private fun showApp() {
        val intent = Intent(this, LoginActivity::class.java)

        val params = Bundle()
        // The tab and screen ids tell LoginActivity to open the reports list, in a new task that
        // replaces the current one.
        params.putInt("tab", R.id.action_main)
        params.putInt("screen", R.id.action_main_to_reports)

        intent.putExtra("params", params)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(intent)
    }
}
