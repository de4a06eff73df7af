/*
 * Entry screen that first tries to route the user past login, to the block screen, PIN creation,
 * PIN request or the computed start screen, based on the current AppState. Only when the state is
 * NEED_TO_LOGIN does it build a tab UI, where a TabLayout and a ViewPager follow each other in
 * both directions. getStartActivity picks the destination screen, and the PIN flow reuses it with
 * fromPin set.
 */
package com.dordatec.gulfstream.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.LoginPagerAdapter;
import com.dordatec.gulfstream.models.AppState;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.tabs.LoginTab;
import com.dordatec.gulfstream.screens.info.Android5WarningActivity;
import com.dordatec.gulfstream.utils.collbacks.SimpleOnTabSelectedListener;

public class LoginActivity extends ToolbarActivity {

    private TabLayout tabLayout;
    private ViewPager viewpager;
    private LoginPagerAdapter adapter;
    /**
     * Handles tab-to-page sync. The page-to-tab direction is added separately through
     * TabLayoutOnPageChangeListener in onCreate.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new SimpleOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewpager.setCurrentItem(tab.getPosition());
        }
    };

    public LoginActivity() {
        super(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When tryEnterToApp returns true, another screen has been started or this one finished,
        // so the tab views are never looked up or built.
        if (tryEnterToApp()) return;

        tabLayout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        adapter = new LoginPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Adds one tab per LoginTab constant in declaration order. Only LOGIN is added as the
        // selected tab.
        for (LoginTab tab : LoginTab.values()) {
            TabLayout.Tab tab_ = tabLayout.newTab();
            tab_.setText(getString(tab.getResId()));
            tabLayout.addTab(tab_, tab == LoginTab.LOGIN);
        }
    }


    /**
     * These empty overrides disable the base IP-alert monitoring that onStart/onStop would run,
     * and the alert-signal handling, on the login screen.
     */
    @Override
    public void startIpAlertMonitoring() {}

    @Override
    public void stopIpAlertMonitoring() {}

    @Override
    protected void onAlertSignalReceive() {}

    private boolean tryEnterToApp() {
        // Locks the app and requires PIN entry only when a PIN is stored. The change is saved
        // before AppState is read below, so the state reflects the lock.
        if (Settings.INSTANCE.getLockAfterReopen()) {
            Settings.INSTANCE.setLockApp(true);
            Settings.INSTANCE.setPinCodeWaiting(!TextUtils.isEmpty(Settings.INSTANCE.getPinCode()));
            Settings.INSTANCE.save();
        }

        // If the warning screen blocks, this activity finishes and counts as handled.
        if (Android5WarningActivity.blockIfNeeded(this)) {
            finish();
            return true;
        }
        AppState currentState = AppState.Companion.currentState(false);

        if (currentState == AppState.BLOCKED) {
            startActivity(new Intent(this, BlockActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            overridePendingTransition(R.anim.fade_in, 0);
            return true;
        }
        // NEED_TO_LOGIN is the only state that returns false and shows the login tabs.
        if (currentState == AppState.NEED_TO_LOGIN) {
            return false;
        }
        if (currentState == AppState.CREATE_PIN) {
            PinCodeActivity.createPinCode(this);
            overridePendingTransition(R.anim.fade_in, 0);
        } else if (currentState == AppState.REQUEST_PIN) {
            // The params bundle may be null. When present, "requestFinancialInfo" is dropped
            // before it is forwarded to the PIN screen together with the destination computed for
            // fromPin=true.
            Bundle params = getStartParams();
            if (params != null) {
                params.remove("requestFinancialInfo");
            }
            PinCodeActivity.Companion.requestPinCode(this, getStartActivity(true), params);
            overridePendingTransition(R.anim.fade_in, 0);
            // The lock flag is cleared and saved after the PIN screen has been launched.
            Settings.INSTANCE.setLockApp(false);
            Settings.INSTANCE.save();
        } else {
            // All remaining states go straight to the start screen. CLEAR_TASK removes this
            // activity from the stack, and the original params, possibly null, are passed as
            // "params".
            startActivity(new Intent(this, getStartActivity())
                    .putExtra("params", getStartParams())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            overridePendingTransition(R.anim.fade_in, 0);
        }
        return true;
    }

    private Bundle getStartParams() {
        return getIntent().getBundleExtra("params");
    }

    public static Class<? extends Activity> getStartActivity() {
        return getStartActivity(false);
    }

    /**
     * Checks run in priority order. AWAIT_REQUESTS or NO_SELECT_PANEL goes to the agreements
     * screen. EMPTY or an empty agreement list goes to the empty-objects screen. Otherwise the
     * need-select-agreement setting chooses between agreements and the main screen. For example, a
     * non-EMPTY state with no agreements still lands on ObjectsIsEmptyActivity.
     */
    public static Class<? extends Activity> getStartActivity(boolean fromPin) {
        AppState currentState = AppState.Companion.currentState(fromPin);
        if (currentState == AppState.AWAIT_REQUESTS || currentState == AppState.NO_SELECT_PANEL) {
            return AgreementsActivity.class;
        } else if (currentState == AppState.EMPTY || Agreements.Companion.agreementsIsEmpty()) {
            return ObjectsIsEmptyActivity.class;
        }
        return Settings.INSTANCE.getNeedSelectAgreement() ? AgreementsActivity.class : MainActivity.class;
    }
}
