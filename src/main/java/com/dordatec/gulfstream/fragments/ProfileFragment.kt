/*
 * Runs the profile screen, showing the user's data and letting them change the avatar, password,
 * PIN and username, turn biometric login on or off, and log out. Taps open dialogs or other
 * screens, and their results come back through broadcast receivers, permission callbacks and
 * activity results, which pass work to ProfilePresenter. The presenter calls back through the
 * ProfileView methods init, cropImage and initNewPhotoFromUri. The avatar change runs in this
 * order: action dialog, permission request, image chooser, upload of the original, cropper, and
 * finally changePhoto. The biometric switch reads and writes the shared Settings object.
 */
package com.dordatec.gulfstream.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.briletec.requests.ui.setImage
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.PermissionsFr
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.setOnSingleTap
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentProfileBinding
import com.dordatec.gulfstream.dialogs.ActionsDialog
import com.dordatec.gulfstream.dialogs.FingerprintWarningDialog
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.cabinet.ChangeImageAction
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.presenters.ProfilePresenter
import com.dordatec.gulfstream.screens.PinCodeActivity
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.screens.agreements.ChangeUsernameActivity
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.viewmodels.ProfileViewModel
import com.dordatec.gulfstream.views.ProfileView
import moxy.ktx.moxyPresenter
import java.util.concurrent.Executor

@SuppressLint("CheckResult")
class ProfileFragment : ToolbarFragment2<FragmentProfileBinding>(R.layout.fragment_profile), ProfileView {
    /**
     * These three are assigned in onActivityCreated and must be set before tryUseFingerprint runs,
     * or a lateinit access will throw.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * The presenter is built with the icon argument passed through navigation.
     */
    private val presenter: ProfilePresenter by moxyPresenter { ProfilePresenter(navArgs<ProfileFragmentArgs>().value.icon) }

    /**
     * Each outcome calls init again, so the switch and its visibility are redrawn from the current
     * state. Only a success turns on and saves the fingerprint setting.
     */
    private val biometricCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            init(presenter.viewModel)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            Settings.isUseFingerprint = true
            Settings.save()
            init(presenter.viewModel)
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            init(presenter.viewModel)
            activity?.showSnackbar(string(R.string.detect_error_try_again))
        }
    }

    /**
     * The switch can enable biometrics only when the hardware reports SUCCESS or NONE_ENROLLED.
     * Unchecking it, or any other state, turns the setting off and saves it. If the setting is
     * already on, checking the switch again does not start another prompt.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        val state = BiometricManager.from(requireContext()).canAuthenticate(AppUtils.appBiometricTypes)
        if ((state == BiometricManager.BIOMETRIC_SUCCESS || state == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) && isChecked) {
            if (!Settings.isUseFingerprint) {
                tryUseFingerprint()
            }
        } else {
            Settings.isUseFingerprint = false
            Settings.save()
        }
        init(presenter.viewModel)
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // The ActionsDialog result arrives through the first receiver and AlertFragment results
        // through the second. Both are registered here so that they are in place before any dialog
        // opens.
        receiver(::onActionsReceive, "com.dordatec.gulfstream.ACTION_SELECT_ACTION")
        receiver(::onAlertReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun onResume() {
        super.onResume()
        // The user is reloaded on every resume, so changes made on other screens (password, PIN)
        // show up when the user returns.
        presenter.updateUserAndInit()
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        binding.ivAvatar.setOnClickListener { onEditAvatarClick() }


        binding.btnChangePass.setOnSingleTap { onChangePassClick() }
        binding.btnChangePin.setOnSingleTap { onChangePinClick() }
        binding.btnEdit.setOnSingleTap { onEditUsernameClick() }

        // The listener is attached before the prompt fields below are assigned, but it can only
        // fire once the user interacts, which happens after this method returns.
        binding.btnBiometry.setOnCheckedChangeListener(checkedChangeListener)
        binding.btnLogout.setOnSingleTap { onLogoutClick() }

        executor = ContextCompat.getMainExecutor(requireActivity())
        biometricPrompt = BiometricPrompt(this, executor, biometricCallback)

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(string(R.string.biometric_activation))
            .setNegativeButtonText(string(R.string.cancel))
            .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            // result of ChangeUsernameActivity
            3 -> {
                val user = data?.getSerializableExtra("user") as User?
                    ?: return
                presenter.changeUser(user)
            }
            CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE -> {
                val uri = CropImage.getPickImageResultUri(requireContext(), data)
                // The picked original goes to the presenter first. Cropping happens later through
                // cropImage, and its result returns below under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                presenter.uploadOriginal(uri)
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                data ?: return
                onImageResult(data)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQ_PHOTO -> {
                // The chooser depends on which permissions were asked for. CAMERA is present only
                // for the CREATE action, which gets the take-photo chooser when it is granted;
                // otherwise a pick-only chooser opens.
                if (grantResults.isEmpty()) return
                // The chooser opens only if READ_EXTERNAL_STORAGE was in the requested list; its
                // grant result is not checked here. CAMERA is kept only if its entry at the same
                // index in grantResults is PERMISSION_GRANTED. For example, a request of
                // [READ_EXTERNAL_STORAGE, CAMERA] with results [granted, denied] gives the
                // pick-only chooser.
                val permReadStorage = permissions.firstOrNull { p -> p == Manifest.permission.READ_EXTERNAL_STORAGE }
                val permCamera = permissions.firstOrNull { p -> p == Manifest.permission.CAMERA }
                    ?.takeIf { p -> grantResults[permissions.indexOf(p)] == PackageManager.PERMISSION_GRANTED }
                permReadStorage?.let {
                    // ProtectedActivity.setProtect(false) is called before leaving for an external
                    // activity, just as in cropImage.
                    ProtectedActivity.setProtect(false)
                    if (permCamera != null) {
                        startActivityForResult(
                            GulfStreamUtils.getTakePhotoChooserIntent(context),
                            CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE
                        )
                    } else
                        startActivityForResult(
                            CropImage.getPickImageChooserIntent(
                                requireContext(),
                                getString(R.string.pick_image_intent_chooser_title),
                                true,
                                false
                            ),
                            CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE
                        )
                }
            }
        }
    }

    /**
     * The presenter calls this method, and so do the biometric callbacks and the switch listener.
     * If biometrics are not ready (anything other than SUCCESS), any saved preference is cleared.
     * The switch is still shown for NONE_ENROLLED, so that enabling it can lead the user to the
     * enrolment warning.
     */
    override fun init(viewModel: ProfileViewModel) {
        binding.viewModel = viewModel
        val state = BiometricManager.from(requireContext()).canAuthenticate(AppUtils.appBiometricTypes)
        if (state != BiometricManager.BIOMETRIC_SUCCESS) {
            Settings.isUseFingerprint = false
            Settings.save()
        }
        binding.btnBiometry.visibility = if (state == BiometricManager.BIOMETRIC_SUCCESS || state == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
            View.VISIBLE else View.GONE
    }

    /**
     * If the fragment is detached, this returns without doing anything. The cropper keeps a fixed
     * square window with zero initial padding, so the window starts as the largest square that
     * fits the image. The output is requested at 300 by 300 in the same format as the source URI.
     */
    override fun cropImage(imageUri: Uri) {
        context ?: return
        ProtectedActivity.setProtect(false)
        CropImage.activity(imageUri)
            .setOutputCompressFormat(GulfStreamUtils.getFormatFromUri(context, imageUri))
            .setGuidelines(CropImageView.Guidelines.ON)
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .setAspectRatio(1, 1)
            .setFixAspectRatio(true)
            .setInitialCropWindowPaddingRatio(0f)
            .setRequestedSize(300, 300)
            .start(requireContext(), this)
    }

    override fun initNewPhotoFromUri(uri: Uri) {
        binding.ivAvatar.setImage(uri.path)
    }

    /**
     * With no biometrics enrolled, a warning dialog is shown instead of the prompt. In any other
     * state that reaches this method, the system prompt is shown and the outcome goes to
     * biometricCallback.
     */
    private fun tryUseFingerprint() {
        val state = BiometricManager.from(requireContext()).canAuthenticate(AppUtils.appBiometricTypes)
        if (state == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
            FingerprintWarningDialog.show(context)
        else
            biometricPrompt.authenticate(promptInfo)
    }

    @SuppressLint("CheckResult")
    private fun onEditUsernameClick() {
        // If the presenter has no user yet, the tap does nothing.
        presenter.user?.let { user ->
            val bundle = bundle("user" to user)
            showActivity(from = this, toKClass = ChangeUsernameActivity::class, extras = bundle,
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP, requestCode = 3)
        }
    }

    private fun onEditAvatarClick() {
        // All ChangeImageAction values are offered, and the chosen one comes back through
        // onActionsReceive.
        ActionsDialog.show(
            requireActivity(),
            arrayListOf(*ChangeImageAction.values()),
            null
        )
    }

    private fun onChangePassClick() {

        findNavController().navigate(R.id.action_profile_to_changePass)
    }

    private fun onChangePinClick() {
        PinCodeActivity.changePinCode(requireActivity())
    }

    private fun onLogoutClick() {
        // The dialog carries TAG_EXIT so that onAlertReceive can tell the logout confirmation
        // apart from the permission rationale.
        activity?.let {
            it.showDialog(
                AlertFragment::class, AlertFragment.args(
                    desc = R.string.are_you_sure_you_want_to_exit,
                    positiveButtonText = R.string.yes,
                    negativeButtonText = R.string.no,
                    autoDismiss = true
                ), TAG_EXIT
            )
        }
    }

    fun onAlertReceive(intent: Intent?) {
        val result = AlertResult.fromIntent(intent)
            ?: return
        // Only the positive button matters; negative answers and dismissals are ignored.
        if (result.id != DialogInterface.BUTTON_POSITIVE)
            return
        when {
            result.tag == TAG_EXIT -> {
                GulfStreamUtils.logout(activity)
            }
            // The rationale alert carries the permission list it was shown for, and that list is
            // requested again under REQ_PHOTO, so the result ends up in
            // onRequestPermissionsResult.
            result.tag == "TAG_PERMISSIONS_RATIONALE" -> {
                val permList = intent?.getStringArrayExtra("com.briletec.utils.Permissions.KEY_PERMISSIONS")
                    ?: return
                requestPermissions(permList, REQ_PHOTO)
            }
        }
    }

    fun onActionsReceive(intent: Intent?) {
        // If the extra is missing or not a ChangeImageAction, the method returns without acting.
        val action = intent?.extras?.getSerializable("model") as ChangeImageAction?
            ?: return
        when (action) {
            ChangeImageAction.TAKE -> {
                // TAKE asks only for storage, which leads to the pick-only chooser.
                val per = PermissionsFr(this, REQ_PHOTO)
                per.addReadExternalStorage()
                per.message = string(R.string.need_to_upload_photo)
                per.request()
            }
            ChangeImageAction.CREATE -> {
                val per = PermissionsFr(this, REQ_PHOTO)
                per.addReadExternalStorage()
                per.message = string(R.string.need_to_upload_photo)
                // CREATE also asks for CAMERA, whose grant picks the take-photo chooser in
                // onRequestPermissionsResult.
                per.permissions.add(Manifest.permission.CAMERA)
                per.request()
            }
            ChangeImageAction.EDIT -> presenter.editPhotoProcess()
            ChangeImageAction.DELETE -> presenter.deletePhotoProcess()
        }
    }

    /**
     * A crop result without a URI, such as a crop error, is dropped before it reaches the
     * presenter.
     */
    private fun onImageResult(data: Intent) {
        val result = CropImage.getActivityResult(data)
        val uri = result?.uri ?: return
        presenter.changePhoto(uri)
    }

    companion object {
        private const val TAG_EXIT = "exit"
        /**
         * This code links the PermissionsFr requests, the rationale re-request and the permission
         * callback.
         */
        private const val REQ_PHOTO = 11

        const val KEY_AVATAR = "avatar"
    }
}
