/*
 * Launch screen that prepares settings and triggers token, badge and config updates, then runs
 * cache-format conversions one updater at a time. Each successful conversion calls
 * checkUpdateFormat again until no updater remains. runApp then schedules this Runnable so
 * LoginActivity opens no sooner than START_DELAY after start.
 */
package com.dordatec.gulfstream.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.callbacks.CallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.utils.UiHelper;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ConfigManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx;
import com.dordatec.gulfstream.utils.GulfStreamUtils;
import com.dordatec.gulfstream.utils.updaters.BaseUpdater;

public class SplashActivity extends ToolbarActivity implements Runnable {

    /**
     * Minimum splash time in milliseconds.
     */
    private static final int START_DELAY = 1000;

    /**
     * Holds the start timestamp. -1 means the launch is already scheduled, and runApp uses it as a
     * one-shot guard.
     */
    private long startTime = -1;

    public SplashActivity() {
        super(R.layout.activity_splash);
    }

    /**
     * Success chains into the next updater check. Errors show a snackbar using the string resource
     * when its id is positive, otherwise the raw message, and the splash stays put.
     */
    private CallListener convertCacheFormatCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            checkUpdateFormat();
        }

        @Override
        protected void showError(Request request, ApiResult result) {
            UiHelper.showSnackbar(getActivity(), result.getErrorStringRes() > 0 ? getString(result.getErrorStringRes()) : result.getMsg());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplicationEx.startSpend();
        // These settings are saved before super.onCreate because ToolbarActivity.onCreate reads
        // isPinCodeWaiting to decide whether to activate devices.
        ProtectedActivity.setProtect(true);
        Settings.INSTANCE.setPinCodeWaiting(!TextUtils.isEmpty(Settings.INSTANCE.getPinCode()));
        Settings.INSTANCE.setLockAfterReopen(true);
        Settings.INSTANCE.getBadgeCounts().clear();
        Settings.INSTANCE.save();
        super.onCreate(savedInstanceState);
        // On recreation the saved time is kept so the delay is not restarted. A saved -1 means the
        // launch was already posted, so runApp will not post it again.
        startTime = savedInstanceState != null ? savedInstanceState.getLong("startTime", -1) : System.currentTimeMillis();
        FirebaseMessagingServiceEx.updateToken();
        GulfStreamUtils.updateLaunchIconBadge();
        ConfigManager.updateConfig();
        // Registered before the first conversion starts so its result is received.
        convertCacheFormatCallListener.register();
        checkUpdateFormat();
    }

    @Override
    protected void checkShowAndroid5Warning() {
        // do nothing
    }

    @Override
    protected void onAlertSignalReceive() {}

    @Override
    public void startIpAlertMonitoring() {}

    @Override
    public void stopIpAlertMonitoring() {}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("startTime", startTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 5 resumes the conversion chain.
        if (resultCode == RESULT_OK && requestCode == 5) {
            checkUpdateFormat();
        }
    }

    private void checkUpdateFormat() {
        BaseUpdater updater = BaseUpdater.getCurrentUpdater();
        if (updater != null) {
            updater.startConvert(convertCacheFormatCallListener);
        } else {
            runApp();
        }
    }

    private void runApp() {
        if (startTime == -1) return;

        // For example, if conversions took 300 ms the launch is posted after 700 ms. If they took
        // 1500 ms, the delay is clamped to 0.
        long timeout = System.currentTimeMillis() - startTime;
        new Handler().postDelayed(this, Math.max(0, START_DELAY - timeout));
        startTime = -1;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task keeps the splash out of the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, R.anim.fade_out);
    }
}
