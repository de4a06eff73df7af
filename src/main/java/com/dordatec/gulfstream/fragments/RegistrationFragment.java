/*
 * Collects a name, email and password with confirmation, checks them, and sends them with the
 * device ANDROID_ID to AuthService.register. registerCallListener drives the screen: when the call
 * starts it locks the form behind a spinner, on success it stores the token and user in Settings
 * and asks the ObjectsLoader for the needed data, and on error it unlocks the form. When the
 * loader finishes, the config is updated and PIN-code creation opens; if the loader fails, the
 * form is unlocked again. Everything is wired in onActivityCreated, so the views found in
 * onCreateView must exist before any listener can fire.
 */
package com.dordatec.gulfstream.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.ui.utils.UiHelperKt;
import com.ironwaterstudiolegacy.controls.ImageViewEx;
import com.ironwaterstudiolegacy.controls.ProgressDrawable;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.callbacks.CallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ConfigManager;
import com.dordatec.gulfstream.models.LoginResult;
import com.dordatec.gulfstream.models.ObjectsLoader;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.AgreementActivity;
import com.dordatec.gulfstream.screens.PinCodeActivity;
import com.dordatec.gulfstream.screens.RegistrationHelpActivity;
import com.dordatec.gulfstream.screens.utils.HintActivity;
import com.dordatec.gulfstream.serverlegacy.AuthService;
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx;
import com.dordatec.gulfstream.utils.validators.ConfirmPassValidator;
import com.dordatec.gulfstream.utils.validators.EmailValidator;
import com.dordatec.gulfstream.utils.validators.PassValidator;

public class RegistrationFragment extends Fragment implements View.OnClickListener {

	private TextInputLayout ilName, ilEmail, ilPass, ilConfirmPass;
	private EditText etName, etEmail, etPass, etConfirmPass;
	private Button btnRegister;
	private View progressView;
	private TextView btnAgreement;
	private View btnHelp;
	private ImageViewEx btnHint;

	private EmailValidator emailValidator;
	private PassValidator passValidator;
	private ConfirmPassValidator confirmPassValidator;
	private ObjectsLoader objectsLoader = null;

	/**
	 * Runs only after a successful registration has triggered requestNeededData; it ignores the
	 * panels and fellows it receives, refreshes the config and then hands off to PIN-code
	 * creation, which ends the registration flow.
	 */
	private ObjectsLoader.OnLoadedListener loadedListener = (panels, fellows) -> {
		ConfigManager.updateConfig();
		PinCodeActivity.createPinCode(getActivity());
	};

	/**
	 * Listener for the register call, registered in onActivityCreated before any tryRegister can
	 * reach it.
	 */
	private CallListener registerCallListener = new CallListener(this, false) {
		@Override
		protected void onStart() {
			super.onStart();
			showProgress();
		}

		@Override
		protected void onSuccess(ApiResult result) {
			super.onSuccess(result);
			// The token and user are saved before the loader starts. On success the form stays
			// locked: the loader's outcome either leaves the screen or unlocks the form through
			// its failure listener.
			LoginResult data = result.getData(LoginResult.class);
			Settings.INSTANCE.setUserToken(data.getAccessToken());
			Settings.INSTANCE.setUser(data.getUser());
			Settings.INSTANCE.save();


			objectsLoader.requestNeededData();
			// The push token is refreshed only while the fragment still has a context.
			if (getContext() != null) {
				FirebaseMessagingServiceEx.updateToken();
			}
		}

		@Override
		protected void onError(ApiResult result) {
			super.onError(result);
			// Only errors unlock the form here, since success waits for the loader.
			dismissProgress();
		}

		@Override
		protected void showError(Request request, ApiResult result) {
			// Shows the localized string when the result carries a resource id above zero;
			// otherwise it shows the raw server message.
			UiHelper.showSnackbar(getActivity(), result.getErrorStringRes() > 0
					? getString(result.getErrorStringRes())
					: result.getMsg());
		}
	};

	/**
	 * Pressing Done on the confirm field submits the form just like the button does. Returning
	 * true consumes the action, and any other IME action falls through to default handling.
	 */
	private TextView.OnEditorActionListener actionListener = (view, actionId, event) -> {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			tryRegister();
			return true;
		}
		return false;
	};

	private View.OnClickListener registerClickListener = (view) -> tryRegister();

	private View.OnClickListener agreementClickListener = view -> AgreementActivity.show(getContext());

	private View.OnClickListener helpClickListener = view -> UiHelper.showActivity(getActivity(), RegistrationHelpActivity.class);

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_registration, container, false);

		ilName = (TextInputLayout) view.findViewById(R.id.il_name);
		etName = (EditText) view.findViewById(R.id.et_name);

		ilEmail = (TextInputLayout) view.findViewById(R.id.il_email);
		etEmail = (EditText) view.findViewById(R.id.et_email);

		ilPass = (TextInputLayout) view.findViewById(R.id.il_pass);
		etPass = (EditText) view.findViewById(R.id.et_pass);

		ilConfirmPass = (TextInputLayout) view.findViewById(R.id.il_confirm_pass);
		etConfirmPass = (EditText) view.findViewById(R.id.et_confirm_pass);

		btnRegister = (Button) view.findViewById(R.id.btn_register);
		progressView = view.findViewById(R.id.progress_view);

		btnAgreement = (TextView) view.findViewById(R.id.btn_agreement);
		btnHelp = view.findViewById(R.id.btn_help);
		btnHint = (ImageViewEx) view.findViewById(R.id.btn_hint);

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Only the last field gets the Done handler, so the keyboard can submit only from the
		// confirmation field.
		etConfirmPass.setOnEditorActionListener(actionListener);

		btnRegister.setOnClickListener(registerClickListener);
		btnAgreement.setOnClickListener(agreementClickListener);
		btnHelp.setOnClickListener(helpClickListener);

		emailValidator = new EmailValidator(ilEmail, etEmail);
		passValidator = new PassValidator(ilPass, etPass);
		// The confirm validator gets both password fields so it can compare them.
		confirmPassValidator = new ConfirmPassValidator(ilConfirmPass, etPass, etConfirmPass);

		registerCallListener.register();
		// The loader restores its state from savedInstanceState; it relies on onSaveInstanceState
		// and onActivityResult below being forwarded to it. It ignores the cache, so it fetches
		// fresh data, and it skips the terminate check.
		objectsLoader = new ObjectsLoader(this, savedInstanceState, loadedListener);
		objectsLoader.setFailureListener(this::dismissProgress);
		objectsLoader.setIgnoreCache(true);
		objectsLoader.setNeedCheckTerminates(false);
		btnHint.setOnClickListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		objectsLoader.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to the loader before super, so the loader sees any request it started
		// itself.
		objectsLoader.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void tryRegister() {

		UiHelper.hideKeyboard(getActivity());

		// Each validate() is called before its &&, so all three run and every field shows its own
		// error. Example: bad email, good password gives emailValid=false, passValid=false and
		// confirmPassValid=false, yet the password and confirmation are still checked.
		boolean emailValid = emailValidator.validate();
		boolean passValid = passValidator.validate() && emailValid;
		boolean confirmPassValid = confirmPassValidator.validate() && passValid;

		if (confirmPassValid) {
			// Only the name is sent without a validator, trimmed. The email and password come from
			// the validators' getters, and the device id is read from Settings.Secure.ANDROID_ID.
			AuthService.register(
					etName.getText().toString().trim(),
					emailValidator.getEmail(),
					passValidator.getValue(),
					android.provider.Settings.Secure.getString(getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID),
					registerCallListener);
		}
	}

	/**
	 * Only btnHint has this fragment as its click listener, so every click here opens the password
	 * hint.
	 */
	@Override
	public void onClick(View v) {

		UiHelperKt.hideKeyboard(getActivity());

		Handler h = new Handler(Looper.getMainLooper());

		// The hint opens 200 ms after the keyboard is hidden, posted on the main looper and
		// anchored to the hint button's image.
		h.postDelayed(() -> HintActivity.show(getActivity(),
				getString(R.string.password_hint),
				R.drawable.icon_questionmark_on_white,
				btnHint.getMainImageView(),
				R.drawable.rectangle_rounded_solid_gray4,
				R.color.gray7),200);
	}

	/**
	 * Draws a 25-size white spinner, bound to the register button, as progressView's background.
	 * It clears the button text and disables every field and link, so a second submit or
	 * navigation cannot start while the call runs.
	 */
	private void showProgress() {
		ProgressDrawable pd = new ProgressDrawable(btnRegister);
		pd.setSize(25);
		pd.setStrokeWidth(2);
		pd.setColorIds(R.color.white);

		progressView.setBackground(pd);
		pd.start();

		btnRegister.setText("");
		btnRegister.setClickable(false);

		etName.setEnabled(false);
		etEmail.setEnabled(false);
		etPass.setEnabled(false);
		etConfirmPass.setEnabled(false);

		btnHint.setClickable(false);
		btnAgreement.setClickable(false);
		btnHelp.setClickable(false);
	}

	/**
	 * Undoes showProgress. The spinner is stopped only if the background really is a
	 * ProgressDrawable, so calling this with no spinner showing just resets the views and restores
	 * the button label.
	 */
	private void dismissProgress() {
		Drawable d = progressView.getBackground();
		if (d instanceof ProgressDrawable) {
			((ProgressDrawable) d).stop();
		}
		progressView.setBackground(null);

		btnRegister.setText(getString(R.string.register));
		btnRegister.setClickable(true);

		etName.setEnabled(true);
		etEmail.setEnabled(true);
		etPass.setEnabled(true);
		etConfirmPass.setEnabled(true);

		btnHint.setClickable(true);
		btnAgreement.setClickable(true);
		btnHelp.setClickable(true);
	}
}
