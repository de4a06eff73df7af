/*
 * A PIN-code screen that runs in one of three modes: creating a PIN (entered twice), changing it
 * (old code, then the new one twice) or unlocking the app, with an optional biometric prompt.
 * Digit taps go to the first CodeView while codeForConfirm is empty and to the second once it
 * holds a code. Each CodeView's completion listener then hands the code to createPin, changePin or
 * unlocking, chosen by the mode read from the launching intent. The local tryingCount tracks wrong
 * confirmations within one entry. Settings.tryingCount is persisted and drives the temporary and
 * permanent lockouts. The screen must be started through the companion's show so that the "mode"
 * extra is present.
 */
package com.dordatec.gulfstream.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.ironwaterstudiolegacy.dialogs.AlertFragment
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.CodeView
import com.dordatec.gulfstream.drawables.MeteorDrawable
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.PanelSelector
import com.dordatec.gulfstream.utils.vibrate
import java.io.Serializable
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.Executor
import kotlin.math.min

class PinCodeActivity : ToolbarActivity(R.layout.activity_pin_code) {

    /**
     * Serializable so it can be put in the intent under "mode" and read back by the mode getter.
     */
    enum class Mode : Serializable {
        CREATE_PIN, CHANGE_PIN, UNLOCKING
    }

    /**
     * The position in this list is the digit, because numberClickListener pushes indexOf(view);
     * the buttons must be added in order from zero to nine.
     */
    private val numberButtons = ArrayList<FrameLayout>()
    /**
     * Four indicator views whose foreground MeteorDrawable is animated as the progress indicator;
     * showProgress picks from exactly four indices.
     */
    private val circles = ArrayList<FrameLayout>()
    private lateinit var tvFingerprintHint: TextView
    private lateinit var tvHint: TextView
    private lateinit var tvTitle: TextView
    private lateinit var cvPin: CodeView
    private lateinit var cvSecondPin: CodeView
    private lateinit var areaSecondCode: View
    private lateinit var tvSecondTitle: TextView
    private lateinit var tvError: TextView
    private lateinit var btnBackspace: View
    private lateinit var btnCancel: View
    private lateinit var tvCancel: TextView

    /**
     * Empty while the first code is being entered; once it is set, input goes to cvSecondPin.
     * Change it only through setCodeForConfirm so the second area's visibility stays in step.
     */
    private var codeForConfirm = ""
    /**
     * Counts wrong confirmations for this screen only: 0 or 1 during a confirm step, and -1 in
     * CHANGE_PIN while the old code is still being verified.
     */
    private var tryingCount: Int = 0
    private var showFingerprintError = true

    /**
     * Cleared for 300 ms in changePin so no digits are taken before the field is reset for the new
     * code.
     */
    private var keyboardEnabled = true

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private var cancellationSignal: CancellationSignal? = null

    /**
     * Two handlers so that clearing the repeating animation and clearing the delayed stop never
     * drop each other's callbacks.
     */
    private val progressHandler = Handler(Looper.getMainLooper())
    private val progressCancelHandler = Handler(Looper.getMainLooper())
    private val random = Random()

    /**
     * These four hooks are overridden with empty bodies, so whatever the base class does in them
     * is skipped on this screen.
     */
    override fun startIpAlertMonitoring() {
        //do nothing
    }

    override fun stopIpAlertMonitoring() {
        //do nothing
    }

    override fun onAlertSignalReceive() {
        // do nothing
    }

    override fun blockConnectionError() {
        //do nothing
    }

    /**
     * For example, tapping btn_three gives index 3, which is pushed to cvPin, or to cvSecondPin
     * once a first code is waiting for confirmation.
     */
    private val numberClickListener = View.OnClickListener {
        if (!keyboardEnabled)
            return@OnClickListener

        val position = numberButtons.indexOf(it)
        (if (codeForConfirm.isEmpty()) cvPin else cvSecondPin).push(position)
    }

    /**
     * Ignored while either view shows an error, because the pending error reset will clear that
     * view anyway.
     */
    private val backspaceClickListener = View.OnClickListener {
        if (keyboardEnabled && !cvPin.isErrorState && !cvSecondPin.isErrorState)
            (if (codeForConfirm.isEmpty()) cvPin else cvSecondPin).pop()
    }

    /**
     * CREATE_PIN does nothing here; onCreate also hides and disables the button in that mode.
     */
    private val cancelClickListener = View.OnClickListener {
        when (mode) {
            Mode.UNLOCKING -> AlertFragment.create()
                    .setMessage(R.string.are_you_sure_you_want_to_exit)
                    .setPositiveText(R.string.yes)
                    .setPositiveListener { _, _ ->
                        GulfStreamUtils.logout(this@PinCodeActivity)
                    }
                    .setNegativeText(R.string.no)
                    .setNegativeListener { dialog, _ -> dialog.dismiss() }
                    .show(this)
            Mode.CHANGE_PIN -> finish()
            else -> {
            }
        }
    }

    /**
     * Completions that arrive while an error is shown are dropped until the delayed reset in
     * emitErrorToCurrent or emitErrorToAll clears the error state.
     */
    private val codeCompleteListener = CodeView.OnCodeCompleteListener { code ->
        if (cvPin.isErrorState || cvSecondPin.isErrorState)
            return@OnCodeCompleteListener

        when (mode) {
            Mode.CREATE_PIN -> createPin(code)
            Mode.CHANGE_PIN -> changePin(code)
            Mode.UNLOCKING -> unlocking(code)
        }
    }

    /**
     * Read from the intent on every access and cast without a null check, so the activity must be
     * started with a "mode" extra, as show does.
     */
    private val mode: Mode
        get() = intent.getSerializableExtra("mode") as Mode

    /**
     * Returns the class only when the extra really is a Class; otherwise null, which makes unlock
     * finish instead of opening a screen.
     */
    private val screenClass: Class<out Activity>?
        get() = if (intent.hasExtra("class") && intent.getSerializableExtra("class") is Class<*>) intent.getSerializableExtra("class") as Class<out Activity> else null

    private val params: Bundle?
        get() = intent.getBundleExtra("params")

    /**
     * When present, this takes priority over screenClass in unlock.
     */
    private val intentAfterUnlock: Intent?
        get() = if (intent.hasExtra("intent")) intent.getParcelableExtra("intent") else null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        executor = ContextCompat.getMainExecutor(this)
        // Callbacks run on the main executor. Every path calls onBiometricFinished so the digit
        // buttons hidden by authByBiometric come back, including errors such as the user pressing
        // the "use PIN" negative button.
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                onBiometricFinished()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                onBiometricFinished()

                // With no current agreement id (-1) there is nothing to select, so the app is
                // unlocked directly; otherwise the panel selection runs first.
                if (currentAgreement().id == -1)
                    unlock()
                else selectCurrent()
            }

            // Reported for a biometric that was not recognised; only a snackbar is shown, and
            // Settings.tryingCount is not touched.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                onBiometricFinished()

                showSnackbar(this@PinCodeActivity, string(R.string.detect_error_try_again))
            }
        }
        biometricPrompt = BiometricPrompt(this, executor, callback)
        promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(string(R.string.login_in_template, string(R.string.app_name)))
                .setNegativeButtonText(string(R.string.use_pin_code))
                .build()

        tvFingerprintHint = findViewById(R.id.tv_fingerprint_hint)
        tvHint = findViewById(R.id.tv_hint)
        tvTitle = findViewById(R.id.tv_title)
        cvPin = findViewById(R.id.cv_pin)
        areaSecondCode = findViewById(R.id.area_second_code)
        tvSecondTitle = findViewById(R.id.tv_second_title)
        cvSecondPin = findViewById(R.id.cv_second_pin)
        tvError = findViewById(R.id.tv_error)
        btnBackspace = findViewById(R.id.btn_backspace)
        btnCancel = findViewById(R.id.btn_cancel)
        tvCancel = findViewById(R.id.tv_cancel)
        // Order matters: the index of each button in numberButtons is the digit it enters.
        numberButtons.add(findViewById(R.id.btn_zero))
        numberButtons.add(findViewById(R.id.btn_one))
        numberButtons.add(findViewById(R.id.btn_two))
        numberButtons.add(findViewById(R.id.btn_three))
        numberButtons.add(findViewById(R.id.btn_fore))
        numberButtons.add(findViewById(R.id.btn_five))
        numberButtons.add(findViewById(R.id.btn_six))
        numberButtons.add(findViewById(R.id.btn_seven))
        numberButtons.add(findViewById(R.id.btn_eight))
        numberButtons.add(findViewById(R.id.btn_nine))
        circles.add(findViewById(R.id.iv_first_circle))
        circles.add(findViewById(R.id.iv_second_circle))
        circles.add(findViewById(R.id.iv_third_circle))
        circles.add(findViewById(R.id.iv_fourth_circle))

        cvPin.setCodeCompleteListener(codeCompleteListener)
        cvSecondPin.setCodeCompleteListener(codeCompleteListener)

        // Sets up the UI for each mode. In CHANGE_PIN, tryingCount starts at -1 so the first
        // completed code is checked as the old PIN.
        when (mode) {
            Mode.CREATE_PIN -> {
                tvFingerprintHint.visibility = View.INVISIBLE
                tvHint.visibility = View.VISIBLE
                tvSecondTitle.setText(R.string.enter_code_again)
            }
            Mode.CHANGE_PIN -> {
                tvFingerprintHint.visibility = View.INVISIBLE
                tvHint.visibility = View.INVISIBLE
                tvSecondTitle.setText(R.string.confirm_code)
                tryingCount = -1
            }
            Mode.UNLOCKING -> {
                tvFingerprintHint.visibility = if (fingerprintAvailable()) View.VISIBLE else View.INVISIBLE
                tvHint.visibility = View.INVISIBLE
            }
        }

        setTitleToInitialState()

        btnBackspace.setOnClickListener(backspaceClickListener)
        btnCancel.setOnClickListener(cancelClickListener)

        // Cancel is offered only when there is somewhere to go back to: logout while unlocking, or
        // leaving a PIN change.
        val buttonVisible = mode == Mode.UNLOCKING || mode == Mode.CHANGE_PIN
        btnCancel.visibility = if (buttonVisible) View.VISIBLE else View.INVISIBLE
        btnCancel.isEnabled = buttonVisible

        tvCancel.setText(if(mode == Mode.UNLOCKING) R.string.logout else R.string.cancel_pin_code)

        numberButtons.forEach { it.setOnClickListener(numberClickListener) }
        // Each circle gets its own drawable; showProgress and dismissProgress cast the foreground
        // back to MeteorDrawable, so it must not be replaced elsewhere.
        circles.forEach { it.foreground = MeteorDrawable() }

        tvFingerprintHint.setOnClickListener { authByBiometric() }
    }

    /**
     * Runs each time the screen becomes visible. It clears and saves Settings.lockApp, then opens
     * the biometric prompt, which fingerprintAvailable allows only when unlocking.
     */
    override fun onStart() {
        super.onStart()
        Settings.lockApp = false //mark as app unlocked
        Settings.save()

        //start fingerprint auth if available
        if (fingerprintAvailable()) {
            showFingerprintError = true
            authByBiometric()
        }
    }

    /**
     * Visibility is checked again because biometric enrollment or the fingerprint setting may have
     * changed while the screen was in the background.
     */
    override fun onResume() {
        super.onResume()
        if (mode == Mode.UNLOCKING)
            tvFingerprintHint.visibility = if (fingerprintAvailable()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Cancels a pending biometric detection when the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        //cancel fingerprint detector when screen closed
        cancellationSignal?.let {
            if (!it.isCanceled) {
                showFingerprintError = false
                it.cancel()
                cancellationSignal = null
            }
        }
    }

    /**
     * While unlocking, back sends the user to the home screen instead of finishing this activity,
     * so the screen below is not uncovered.
     */
    override fun onBackPressed() {
        if (mode == Mode.UNLOCKING) {
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        } else super.onBackPressed()
    }

    /**
     * The keypad is hidden while the prompt is up, and every callback path restores it through
     * onBiometricFinished.
     */
    private fun authByBiometric() {
        biometricPrompt.authenticate(promptInfo)
        numberButtons.forEach { it.visibility = View.INVISIBLE }
    }

    private fun onBiometricFinished() {
        numberButtons.forEach { it.visibility = View.VISIBLE }
    }

    /**
     * Both handlers are cleared first so that a pending dismissProgress from an earlier run cannot
     * re-enable the buttons mid-progress. The runnable then restarts a random circle (index 0 to
     * 3) every 250 ms and keeps rescheduling itself until its callbacks are removed.
     */
    private fun showProgress() {
        progressCancelHandler.removeCallbacksAndMessages(null)
        progressHandler.removeCallbacksAndMessages(null)

        numberButtons.forEach {
            it.isClickable = false
            it.isEnabled = false
        }
        btnBackspace.isClickable = false
        btnBackspace.isEnabled = false
        btnCancel.isClickable = false
        btnCancel.isEnabled = false

        progressHandler.post(object : Runnable {
            override fun run() {
                val index = random.nextInt(4)
                (circles[index].foreground as MeteorDrawable).start()
                progressHandler.postDelayed(this, 250L)
            }
        })
    }

    /**
     * Any earlier pending dismissal is dropped, so only one is queued. After 200 ms it stops all
     * drawables, ends the animation loop and re-enables the keypad, backspace and cancel.
     */
    private fun dismissProgress() {
        progressCancelHandler.removeCallbacksAndMessages(null)
        progressCancelHandler.postDelayed({
            circles.forEach { (it.foreground as MeteorDrawable).stop() }
            progressHandler.removeCallbacksAndMessages(null)

            numberButtons.forEach {
                it.isClickable = true
                it.isEnabled = true
            }
            btnBackspace.isClickable = true
            btnBackspace.isEnabled = true
            btnCancel.isClickable = true
            btnCancel.isEnabled = true
        }, 200L)
    }

    /**
     * All three must hold: the device can authenticate with the app's biometric types, the screen
     * is unlocking, and the user turned the fingerprint setting on.
     */
    private fun fingerprintAvailable(): Boolean =
            BiometricManager.from(this).canAuthenticate(AppUtils.appBiometricTypes) == BiometricManager.BIOMETRIC_SUCCESS && mode == Mode.UNLOCKING && Settings.isUseFingerprint

    /**
     * Null or empty hides the error line.
     */
    private fun setErrorMessage(message: String?) {
        tvError.visibility = if (message.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        tvError.text = message
    }

    private fun setCodeForConfirm(code: String) {
        codeForConfirm = code
        areaSecondCode.visibility = if (codeForConfirm.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Only the view that is receiving input is marked as an error, which blocks completion and
     * backspace. After ERROR_SHOWING_TIME it clears just that view's digits, while codeForConfirm
     * is kept so the user retries the same step. Vibration happens only for a non-empty message.
     */
    private fun emitErrorToCurrent(message: String) {
        if (message.isNotEmpty())
            vibrate(500L)

        setErrorMessage(message)
        val current = if (codeForConfirm.isEmpty()) cvPin else cvSecondPin

        current.isErrorState = true
        current.postDelayed({
            setErrorMessage(null)
            current.isErrorState = false
            current.clear()
        }, ERROR_SHOWING_TIME.toLong())
    }

    /**
     * Marks both views as errors, then after ERROR_SHOWING_TIME drops the pending code, clears
     * both views and restores the mode's first title, which sends the user back to the start of
     * the flow.
     */
    private fun emitErrorToAll(message: String) {
        if (message.isNotEmpty())
            vibrate(500L)

        setErrorMessage(message)
        cvPin.isErrorState = true
        cvSecondPin.isErrorState = true
        cvSecondPin.postDelayed({
            setCodeForConfirm("")
            setErrorMessage(null)
            cvPin.isErrorState = false
            cvSecondPin.isErrorState = false
            cvPin.clear()
            cvSecondPin.clear()
            setTitleToInitialState()
        }, ERROR_SHOWING_TIME.toLong())
    }

    private fun setTitleToInitialState() {
        when (mode) {
            Mode.CREATE_PIN -> tvTitle.setText(R.string.create_code)
            Mode.CHANGE_PIN -> tvTitle.setText(R.string.enter_old_code)
            Mode.UNLOCKING -> tvTitle.setText(R.string.enter_code)
        }
    }

    /**
     * The first completion stores the code as pending and shows the second field. A match saves
     * the PIN, restarts at the login screen in a fresh task, and also opens FingerprintActivity
     * when biometrics are usable. On a mismatch, tryingCount 0 becomes 1 and only the second field
     * is cleared. A second mismatch resets tryingCount to 0 and restarts from the first code.
     */
    private fun createPin(pinCode: String) {
        if (codeForConfirm.isEmpty())
            setCodeForConfirm(pinCode)
        else if (codeForConfirm == pinCode) {
            //save pin code in settings and get out
            Settings.pinCode = pinCode
            Settings.isPinCodeWaiting = false
            Settings.save()
            val context = this@PinCodeActivity

            val intent = Intent(context, LoginActivity.getStartActivity()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            overridePendingTransition(0, R.anim.fade_out)

            //show fingerprint ask if currently available
            if (BiometricManager.from(context).canAuthenticate(AppUtils.appBiometricTypes) == BiometricManager.BIOMETRIC_SUCCESS)
                showActivity(this, FingerprintActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        } else {
            if (tryingCount < 1) {
                tryingCount++
                emitErrorToCurrent(getString(R.string.wrong_code))
            } else {
                tryingCount = 0
                emitErrorToAll(getString(R.string.wrong_code))
            }
        }
    }

    /**
     * With tryingCount at -1, the code is checked against the stored PIN. A correct old code
     * resets the persisted counter; after 300 ms of disabled input, the first field is cleared for
     * the new code and tryingCount becomes 0. After that, the new code is entered and confirmed as
     * in createPin.
     */
    private fun changePin(pinCode: String) {
        if (tryingCount == -1) {
            if (Settings.pinCode == pinCode) {
                //old code is correct - ask for the new one
                Settings.tryingCount = 0
                keyboardEnabled = false
                cvPin.postDelayed({
                    keyboardEnabled = true
                    tvTitle.setText(R.string.enter_new_code)
                    cvPin.clear()
                    tryingCount = 0
                }, 300)

            } else {
                //add trying count if not correct
                Settings.tryingCount++

                val freeTryingCount = TEMPORARY_BLOCK - Settings.tryingCount
                if (freeTryingCount > 0)
                    emitErrorToCurrent(getString(R.string.trying_remain, freeTryingCount))

                //if confirmation limit is reached - switch to unlocking
                if (Settings.tryingCount == TEMPORARY_BLOCK)
                    // Reaching the limit sends the user to the unlock flow in this task, since the
                    // screen is opened with CLEAR_TOP.
                    requestPinCode(this)
            }
            Settings.save()
        } else {
            if (TextUtils.isEmpty(codeForConfirm))
                setCodeForConfirm(pinCode)
            else if (codeForConfirm == pinCode) {
                //save new pin code in settings and get out from changing
                Settings.pinCode = pinCode
                Settings.save()
                finish()
            } else {
                if (tryingCount < 1) {
                    tryingCount++
                    emitErrorToCurrent(getString(R.string.wrong_code))
                } else {
                    // After two mismatched confirmations, going back to -1 together with
                    // emitErrorToAll's title reset means the old PIN has to be verified again.
                    tryingCount = -1
                    emitErrorToAll(getString(R.string.wrong_code))
                }
            }
        }
    }

    /**
     * A correct PIN unlocks directly when no agreement or panel is stored, and otherwise runs the
     * panel selection. Each wrong PIN raises the persisted Settings.tryingCount.
     */
    private fun unlocking(pinCode: String) {
        if (Settings.pinCode == pinCode) {
            if (Settings.selectedAgreementId == -1 || Settings.selectedPanelId == -1)
                unlock()
            else selectCurrent()
        } else {
            //add trying count and set to settings
            Settings.tryingCount++

            //tryings left before the temporary block or the total block
            val adding = 4
            // Shows the smaller of the tries left before the next multiple of 4 and before
            // TOTAL_BLOCK. For example, count 5 gives min(3, 13) = 3, and count 17 gives min(3, 1)
            // = 1.
            val freeTryingCount = min(adding - Settings.tryingCount % adding, TOTAL_BLOCK - Settings.tryingCount)

            //if total count of incorrect tryings reached - block without time limit
            if (Settings.tryingCount >= TOTAL_BLOCK) {
                Settings.block = -1L
                startActivity(Intent(this, BlockActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                overridePendingTransition(0, R.anim.fade_out)
            } else if (Settings.tryingCount % adding == 0) {
                Settings.block = System.currentTimeMillis()
                startActivity(Intent(this, BlockActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                overridePendingTransition(0, R.anim.fade_out)
            } else {
                //show message with error that pin code is wrong
                emitErrorToCurrent(getString(R.string.trying_remain, freeTryingCount))
            }

            Settings.save()
        }
    }

    /**
     * Shows progress and clears the waiting flag, then awaits PanelSelector().select(). A String
     * result resets the counters and opens screenClass, or AgreementsActivity when there is none,
     * in a new cleared task. A DebtModel result unlocks and then handles the debt, and any other
     * result simply unlocks. dismissProgress is attached as the job's completion handler, so the
     * keypad comes back once the job ends.
     */
    private fun selectCurrent() = lifecycleScope.launchHere {
        showProgress()

        Settings.isPinCodeWaiting = false

        val result = PanelSelector().select()
        when (result) {
            is String -> {
                Settings.tryingCount = 0
                Settings.lockAfterReopen = false
                Settings.save()
                val intent = Intent(applicationContext, screenClass
                                ?: AgreementsActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
            } is DebtModel -> {
                unlock()
                DebtActivity.processDebtNotification(this@PinCodeActivity, result)
            } else -> unlock()
        }
    }.invokeOnCompletion { dismissProgress() }

    /**
     * Clears the persisted lock state, then picks a destination in this order: intentAfterUnlock,
     * restarted in a new cleared task without its "requestFinancialInfo" extra; finishing back to
     * the screen below when there is no screenClass; otherwise screenClass with params. The flags
     * are saved last, after navigation has been started.
     */
    private fun unlock() {
        Settings.tryingCount = 0
        Settings.lockAfterReopen = false
        Settings.lockApp = false
        Settings.isPinCodeWaiting = false

        // Local copies let the null checks smart-cast, which Kotlin does not do for properties
        // with custom getters.
        val intentAfterUnlock = intentAfterUnlock
        val screenClass = screenClass
        if (intentAfterUnlock != null) {
            startActivity(intentAfterUnlock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).apply {
                removeExtra("requestFinancialInfo")
            })
            overridePendingTransition(0, R.anim.fade_out)

            ObjectManager.activateCurrentDevices()
        } else if (screenClass == null) {
            finish()

            ObjectManager.activateCurrentDevices()
        } else {
            startActivity(Intent(this, screenClass)
                    .putExtra("params", params)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            overridePendingTransition(0, R.anim.fade_out)
        }

        Settings.save()
    }

    companion object {
        /**
         * ERROR_SHOWING_TIME is in milliseconds. TEMPORARY_BLOCK is the number of wrong PINs per
         * timed block and the limit for the old code in CHANGE_PIN, and TOTAL_BLOCK is the count
         * at which the block has no time limit.
         */
        private const val ERROR_SHOWING_TIME = 2000
        private const val TEMPORARY_BLOCK = 4
        private const val TOTAL_BLOCK = 18

        /**
         * Unlock in place: an activity context gets CLEAR_TOP rather than a new task.
         */
        @JvmStatic
        fun requestPinCode(activity: Activity) {
            show(activity, Mode.UNLOCKING, false, null, null, null)
        }

        @JvmOverloads
        fun requestPinCode(activity: Activity, openAfterUnlock: Class<out Activity>?, params: Bundle? = null) {
            show(activity, Mode.UNLOCKING, true, openAfterUnlock, params, null)
        }

        @JvmStatic
        fun createPinCode(activity: Activity) {
            show(activity, Mode.CREATE_PIN, true, null, null, null)
        }

        @JvmStatic
        fun changePinCode(activity: Activity) {
            show(activity, Mode.CHANGE_PIN, false, null, null, null)
        }

        /**
         * For UNLOCKING, lockAfterReopen is set and saved before launch, and unlock or
         * selectCurrent clears it again. CLEAR_TOP is used only for an Activity context with
         * clearTask false. Otherwise a new cleared task is started, which Android requires when
         * starting from a non-activity context. The fade-out is applied only when the task is
         * cleared and the context is an Activity.
         */
        fun show(context: Context, mode: Mode, clearTask: Boolean, tClass: Class<out Activity>?, params: Bundle?, afterUnlock: Intent?) {
            if (mode == Mode.UNLOCKING) {
                Settings.lockAfterReopen = true
                Settings.save()
            }

            val activity = context as? Activity
            val intent = Intent(context, PinCodeActivity::class.java).setFlags(if (activity != null && !clearTask) Intent.FLAG_ACTIVITY_CLEAR_TOP else Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("mode", mode)
                    .putExtra("params", params)

            if (tClass != null)
                intent.putExtra("class", tClass)
            if (afterUnlock != null)
                intent.putExtra("intent", afterUnlock)

            context.startActivity(intent)
            if (clearTask)
                activity?.overridePendingTransition(0, R.anim.fade_out)
        }
    }
}
