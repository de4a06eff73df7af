/*
 * Base screen that sets the app locale, inflates the layout given to the constructor, installs an
 * optional toolbar as the action bar and styles titles with a font span. Between onStart and
 * onStop it registers connectivity and agreement-check receivers, records itself as the active
 * screen in ToolbarActivity2's companion, and runs IP-alert monitoring; onStop undoes each of
 * these. Alert-signal broadcasts are delegated to ToolbarActivity2 through getter/setter lambdas
 * over activeAlertSignal, which survives recreation via saved state. Foreground and background
 * transitions toggle spend-time tracking and the SendMessageService foreground mode.
 */
package com.dordatec.gulfstream.screens;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.briletec.ui.utils.UiHelperKt;
import com.ironwaterstudiolegacy.controls.TypefaceSpanEx;
import com.ironwaterstudiolegacy.dialogs.AlertFragment;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.utils.Utils;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.dialogs.MessageDialogResult;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.screens.info.Android5WarningActivity;
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.services.SendMessageService;
import com.dordatec.gulfstream.utils.GulfStreamUtils;
import com.dordatec.gulfstream.utils.IpAlertController;
import com.dordatec.gulfstream.utils.ReviewUtils;

import kotlin.Unit;

public abstract class ToolbarActivity extends ActivityEx {

    public static final int DEFAULT_TEXT_COLOR_ID = R.color.white;

    private static final String KEY_ACTIVE_ALERT_SIGNAL =
            "com.dordatec.gulfstream.screens.ToolbarActivity.KEY_ACTIVE_ALERT_SIGNAL";

    private Toolbar toolbar = null;
    private final int layoutResId;

    /**
     * Applied only when a title is built, so it must be set before setTitle for the color to take
     * effect.
     */
    @ColorRes
    private int textColorId = R.color.white;

    /**
     * Saved and restored under KEY_ACTIVE_ALERT_SIGNAL. ToolbarActivity2 reads and replaces it
     * only through the lambdas passed below.
     */
    private ToolbarActivity2.AlertSignalRef activeAlertSignal = null;

    public ToolbarActivity(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Cached results are ignored. Only a fresh server list goes to the agreement and terminate
     * handling.
     */
    private AppCallListener getAgreementsCallListener = new AppCallListener(this) {
        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);
            if (!result.isFromCache()) {
                GulfStreamUtils.handleAgreementsAndCheckTerminates(getActivity(), result.getData(Agreements.class).getAgreements());
            }
        }
    };

    /**
     * Fetches agreements only when a user is logged in.
     */
    private BroadcastReceiver checkAgreementsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Settings.INSTANCE.getUser() != null) {
                AgreementsService.getAgreements(getAgreementsCallListener);
            }
        }
    };

    /**
     * Ignored without a user. A restored network notifies the connection-error screen, and a lost
     * network opens it in NETWORK mode.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Settings.INSTANCE.getUser() == null) return;

            boolean available = GulfStreamUtils.networkIsAvailable(context);
            if (available) {
                ConnectionErrorActivity.sendNetworkAvailable(context);
            } else {
                blockConnectionError();
            }
        }
    };

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTextColorId(@ColorRes int textColorId) {
        this.textColorId = textColorId;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // The locale is set here before super, and also in attachBaseContext and
        // onConfigurationChanged, so resources resolve in the app languages.
        Utils.setLocale(this, ApplicationEx.LANGUAGES);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            activeAlertSignal = (ToolbarActivity2.AlertSignalRef) savedInstanceState.getSerializable(KEY_ACTIVE_ALERT_SIGNAL);
        }

        UiHelperKt.receiver(
                this,
                intent -> {
                    onAlertSignalReceive();
                    return Unit.INSTANCE;
                },
                new String[]{"com.dordatec.gulfstream.ACTION_SHOW_ALERT_SIGNAL"});

        UiHelperKt.receiver(
                this,
                intent -> {
                    onMessageAlertSignalReceive(MessageDialogResult.Companion.fromIntent(intent));
                    return Unit.INSTANCE;
                }, new String[]{"com.dordatec.gulfstream.dialogs.MessageDialog.ACTION_OBJECT_DIALOG"});

        // Device activation is skipped while PIN entry is pending. SplashActivity sets that flag
        // before calling this.
        if (!Settings.INSTANCE.isPinCodeWaiting()) {
            ObjectManager.activateCurrentDevices();
        }
        // Layouts without R.id.toolbar get no action bar, and setTitle and setSubTitle then change
        // nothing.
        setContentView(layoutResId);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name),
                    R.drawable.ic_launcher,
                    ContextCompat.getColor(this, R.color.gray2)));
        }
        // The message is removed from the intent after it is shown, so later reads of this intent
        // do not show it again.
        if (getIntent().hasExtra("notificationMessage")) {
            AlertFragment.create()
                    .setMessage(getIntent().getStringExtra("notificationMessage"))
                    .setPositiveText(R.string.ok)
                    .setPositiveListener((dialog, which) -> dialog.dismiss())
                    .show(this);
            getIntent().removeExtra("notificationMessage");
        }
        ReviewUtils.jvmObserveReviewReady(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_ACTIVE_ALERT_SIGNAL, activeAlertSignal);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.setLocale(newBase, ApplicationEx.LANGUAGES));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utils.setLocale(this, ApplicationEx.LANGUAGES);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Class name and hash are recorded so onStop clears the active screen only if this
        // instance is still the recorded one.
        ToolbarActivity2.Companion.setActiveScreen(getClass().getSimpleName());
        ToolbarActivity2.Companion.setActiveScreenHashCode(hashCode());
        // Checked right away instead of waiting for a connectivity broadcast.
        if (Settings.INSTANCE.getUser() != null && !GulfStreamUtils.networkIsAvailable(this)) {
            blockConnectionError();
        }
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(checkAgreementsReceiver, new IntentFilter("com.dordatec.gulfstream.ACTION_CHECK_AGREEMENTS"));
        checkShowAndroid5Warning();
        startIpAlertMonitoring();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolbarActivity2.Companion.setActiveScreen(getClass().getSimpleName());
        ToolbarActivity2.Companion.setActiveScreenHashCode(hashCode());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If another screen started before this one stopped, its record is kept. Only the name is
        // cleared; the hash stays.
        if (TextUtils.equals(ToolbarActivity2.Companion.getActiveScreen(), getClass().getSimpleName())
                && ToolbarActivity2.Companion.getActiveScreenHashCode() == hashCode()) {
            ToolbarActivity2.Companion.setActiveScreen(null);
        }
        // Mirrors the registrations in onStart. Unregistering without a matching register would
        // throw.
        unregisterReceiver(checkAgreementsReceiver);
        unregisterReceiver(networkReceiver);
        stopIpAlertMonitoring();
    }

    @Override
    protected void onAppEnterToForeground() {
        super.onAppEnterToForeground();
        ApplicationEx.startSpend();
        SendMessageService.Companion.stopForeground();
    }

    @Override
    protected void onAppEnterToBackground() {
        super.onAppEnterToBackground();
        ApplicationEx.flashSpendTime();
        SendMessageService.Companion.startForeground();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow behaves like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Subclasses may override this to skip the check, as SplashActivity does.
     */
    protected void checkShowAndroid5Warning() {
        if (Android5WarningActivity.showIfNeeded(this)) {
            finish();
        }
    }

    public CharSequence getCustomTitle() {
        return getSupportActionBar() != null ? getSupportActionBar().getTitle() : "";
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Titles use size 20 and textColorId, while subtitles use size 16 and white_70.
        title = buildTitle(this, title, 20, textColorId);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitle = buildTitle(this, subTitle, 16, R.color.white_70);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subTitle);
        }
    }

    public void startIpAlertMonitoring() {
        IpAlertController.INSTANCE.startMonitoring();
    }

    public void stopIpAlertMonitoring() {
        IpAlertController.INSTANCE.stopMonitoring();
    }

    protected void blockConnectionError() {
        ConnectionErrorActivity.show(this, ConnectionErrorActivity.Mode.NETWORK);
    }

    /**
     * Returns null for a null title. Otherwise the span covers the whole text.
     */
    public static CharSequence buildTitle(Context context, CharSequence title, int textSize, int colorResId) {
        if (title == null) return null;

        SpannableString spannableString = new SpannableString(title.toString());
        spannableString.setSpan(new TypefaceSpanEx(context, R.font.roboto_regular, textSize, colorResId), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Protected so subclasses can turn it off, as the login and splash screens do.
     */
    protected void onAlertSignalReceive() {
        ToolbarActivity2.Companion.onAlertSignalReceive(
                this,
                () -> activeAlertSignal,
                activeAlertSignal -> {
                    this.activeAlertSignal = activeAlertSignal;
                    return Unit.INSTANCE;
                }
        );
    }

    private void onMessageAlertSignalReceive(MessageDialogResult result) {
        ToolbarActivity2.Companion.onMessageAlertSignalReceive(
                this,
                result,
                () -> activeAlertSignal,
                activeAlertSignal -> {
                    this.activeAlertSignal = activeAlertSignal;
                    return Unit.INSTANCE;
                }
        );
    }
}
