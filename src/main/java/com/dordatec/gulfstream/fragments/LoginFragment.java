/*
 * Runs the login screen: checks the email and password, sends them with the device's ANDROID_ID,
 * stores the returned token and user, and asks ObjectsLoader for the data the app needs. When
 * loading finishes, agreements are initialized from cache, PIN code creation starts if an activity
 * is attached, and the config is updated. From request start, a spinner replaces the button text
 * and inputs are locked. A login error or a loader failure restores them; a successful login
 * leaves them locked.
 */
package com.dordatec.gulfstream.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ironwaterstudiolegacy.controls.ProgressDrawable;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.callbacks.CallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.utils.UiHelper;
import com.ironwaterstudiolegacy.utils.Utils;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.AgreementsData;
import com.dordatec.gulfstream.models.ConfigManager;
import com.dordatec.gulfstream.models.Errors;
import com.dordatec.gulfstream.models.LoginResult;
import com.dordatec.gulfstream.models.ObjectsLoader;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.ForgotPassActivity;
import com.dordatec.gulfstream.screens.PinCodeActivity;
import com.dordatec.gulfstream.screens.RegistrationHelpActivity;
import com.dordatec.gulfstream.serverlegacy.AuthService;
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx;
import com.dordatec.gulfstream.utils.validators.EmailValidator;
import com.dordatec.gulfstream.utils.validators.PassValidator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginFragment extends Fragment {

    private TextInputLayout ilEmail;
    private TextInputLayout ilPass;
    private EditText etEmail;
    private EditText etPass;
    private TextView btnForgotPass;
    private Button btnLogin;
    private View btnAbout;
    private View btnHelp;
    private View progressView;

    private EmailValidator emailValidator;
    private PassValidator passValidator;
    /**
     * Created in onActivityCreated. It receives the saved state and activity results forwarded
     * from this fragment.
     */
    private ObjectsLoader objectsLoader = null;

    public LoginFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        ilEmail = view.findViewById(R.id.il_email);
        etEmail = view.findViewById(R.id.et_email);
        ilPass = view.findViewById(R.id.il_pass);
        etPass = view.findViewById(R.id.et_pass);
        btnForgotPass = view.findViewById(R.id.btn_forgot_pass);
        btnLogin = view.findViewById(R.id.btn_login);
        progressView = view.findViewById(R.id.progress_view);
        btnAbout = view.findViewById(R.id.btn_about);
        btnHelp = view.findViewById(R.id.btn_help);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        etPass.setOnEditorActionListener(actionListener);
        btnLogin.setOnClickListener(loginClickListener);
        btnForgotPass.setOnClickListener(forgotPassClickListener);

        btnAbout.setOnClickListener(aboutClickListener);
        btnHelp.setOnClickListener(helpClickListener);

        emailValidator = new EmailValidator(ilEmail, etEmail);
        passValidator = new PassValidator(ilPass, etPass);

        // Registered before any click can send a request through it.
        loginCallListener.register();
        objectsLoader = new ObjectsLoader(this, savedInstanceState, loadedListener);
        // On a loader failure, the controls are unlocked so the user can retry.
        objectsLoader.setFailureListener(this::dismissProgress);
        // Configured with cache ignored and the terminates check turned off.
        objectsLoader.setIgnoreCache(true);
        objectsLoader.setNeedCheckTerminates(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        objectsLoader.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loader sees the result before the fragment's own handling runs.
        objectsLoader.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void tryLogin() {
        UiHelper.hideKeyboard(getActivity());

        // Because of &&, the password is validated only after the email passes, so password errors
        // stay hidden while the email is invalid.
        if (emailValidator.validate() && passValidator.validate()) {
            AuthService.login(
                    emailValidator.getEmail(),
                    passValidator.getValue(),
                    android.provider.Settings.Secure.getString(getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID),
                    loginCallListener
            );
        }
    }

    private CallListener loginCallListener = new CallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            LoginFragment.this.showProgress();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);

            LoginResult loginResult = result.getData(LoginResult.class);
            // The token and user are set and saved before requestNeededData starts loading.
            Settings.INSTANCE.setUserToken(loginResult.getAccessToken());
            Settings.INSTANCE.setUser(loginResult.getUser());
            Settings.INSTANCE.save();

            objectsLoader.requestNeededData();

            // Push token refresh runs only while the fragment still has a context.
            if (LoginFragment.this.getContext() != null) {
                FirebaseMessagingServiceEx.updateToken();
            }
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            LoginFragment.this.dismissProgress();
        }

        // Replaces the default error display. A positive string resource is preferred, and
        // otherwise the server message is shown. Field errors keyed "login" and "password" in the
        // result data go to the matching validators; other keys are ignored.
        @Override
        protected void showError(Request request, ApiResult result) {
            UiHelper.showSnackbar(getActivity(), result.getErrorStringRes() > 0 ? LoginFragment.this.getString(result.getErrorStringRes()) : result.getMsg());
            Errors errors = result.getData(Errors.class);
            if (errors == null) {
                return;
            }
            if (!TextUtils.isEmpty(errors.get("login"))) {
                emailValidator.setError(errors.get("login"));
            }
            if (!TextUtils.isEmpty(errors.get("password"))) {
                passValidator.setError(errors.get("password"));
            }
        }
    };

    private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action submits. Returning false for other actions leaves them to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                tryLogin();
                return true;
            }
            return false;
        }
    };

    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            tryLogin();
        }
    };

    private View.OnClickListener forgotPassClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes the typed email along, empty or not, so the reset screen can prefill it.
            ForgotPassActivity.show(getContext(), etEmail.getText().toString());
        }
    };

    private View.OnClickListener aboutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.openUrl(getContext(), getString(R.string.sub_url));
        }
    };

    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UiHelper.showActivity(getActivity(), RegistrationHelpActivity.class);
        }
    };

    /**
     * The spinner is sized for the login button and drawn on progressView's background. Clearing
     * the button text and locking every control prevents a second submission while the request or
     * loading runs.
     */
    private void showProgress() {
        ProgressDrawable progressDrawable = new ProgressDrawable(btnLogin);
        progressDrawable.setSize(25f);
        progressDrawable.setStrokeWidth(2f);
        progressDrawable.setColorIds(R.color.white);
        progressView.setBackground(progressDrawable);
        progressDrawable.start();

        btnLogin.setText("");
        btnLogin.setClickable(false);
        etEmail.setEnabled(false);
        etPass.setEnabled(false);
        btnForgotPass.setClickable(false);
        btnAbout.setClickable(false);
        btnHelp.setClickable(false);
    }

    /**
     * Stops the drawable only if the background is a ProgressDrawable, so it also works when no
     * spinner is showing. It then restores the button text and unlocks the controls.
     */
    private void dismissProgress() {
        Drawable drawable = progressView.getBackground();
        if (drawable instanceof ProgressDrawable) {
            ((ProgressDrawable) drawable).stop();
        }
        progressView.setBackground(null);

        btnLogin.setText(getString(R.string.login));
        btnLogin.setClickable(true);
        etEmail.setEnabled(true);
        etPass.setEnabled(true);
        btnForgotPass.setClickable(true);
        btnAbout.setClickable(true);
        btnHelp.setClickable(true);
    }

    /**
     * Ignores both of its arguments. PIN creation waits for the agreements callback and runs only
     * if an activity is still attached, while updateConfig is called right away without waiting.
     */
    private ObjectsLoader.OnLoadedListener loadedListener = (objectsList, wasLocallyLoaded) -> {
        AgreementsData.INSTANCE.initFromCacheJvm(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (LoginFragment.this.getActivity() != null) {
                    PinCodeActivity.createPinCode(LoginFragment.this.getActivity());
                }
                return Unit.INSTANCE;
            }
        });
        ConfigManager.updateConfig();
    };
}
