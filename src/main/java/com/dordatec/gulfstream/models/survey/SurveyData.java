/*
 * Holds a read-only snapshot of the current user's login, an app version string, the device name
 * and the Android release. Instances come only from create(), and the getters expose the four
 * values.
 */
package com.dordatec.gulfstream.models.survey;

import android.os.Build;

import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class SurveyData {

    private String login;
    private String mobileAppVersion;
    private String gadgetType;
    private String gadgetOsVersion;

    private SurveyData(String login, String mobileAppVersion, String gadgetType, String gadgetOsVersion) {
        this.login = login;
        this.mobileAppVersion = mobileAppVersion;
        this.gadgetType = gadgetType;
        this.gadgetOsVersion = gadgetOsVersion;
    }

    public String getLogin() {
        return login;
    }

    public String getMobileAppVersion() {
        return mobileAppVersion;
    }

    public String getGadgetType() {
        return gadgetType;
    }

    public String getGadgetOsVersion() {
        return gadgetOsVersion;
    }

    /**
     * Reads the login from the stored user, so a null user makes this throw. The version is the
     * hard-coded literal and is not read from the installed package.
     */
    public static SurveyData create() {
        return new SurveyData(
                Settings.INSTANCE.getUser().getLogin(),
                "5.5.1",
                GulfStreamUtils.getDeviceName(),
                Build.VERSION.RELEASE);
    }
}
