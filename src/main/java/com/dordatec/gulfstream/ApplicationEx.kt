/*
 * Application class that, on start, sets up the shared helpers, fixes the app language to
 * LANGUAGES, records the first start time, turns on metrics and sets the LCOpenSDK host. The
 * companion holds process-wide state: whether a non-empty access token was ever set, and a start
 * mark for spent time, where startSpend must run before flashSpendTime adds anything.
 */
package com.dordatec.gulfstream

import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.briletec.utils.Utils
import com.ironwaterstudiolegacy.server.http.HttpHelper
import com.lechange.opensdk.api.LCOpenSDK_Api
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.dordatec.gulfstream.models.ConfigManager
import com.dordatec.gulfstream.models.Settings

class ApplicationEx : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Runs first, so any later read of Utils.context during start-up does not throw
        // IllegalStateException.
        Utils.setContext(this)
        HttpHelper.init(this)
        ConfigManager.init(this)
        com.ironwaterstudiolegacy.utils.Utils.setLocale(this, LANGUAGES)
        Settings.apply {
            // Zero means no first start was recorded yet, so the time is set and saved only once.
            if (firstStartTime == 0L) {
                firstStartTime = System.currentTimeMillis()
                save()
            }
        }
        YandexMetrica.activate(applicationContext, YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build())
        YandexMetrica.enableActivityAutoTracking(this)
        setIpAccessToken("")
    }

    override fun attachBaseContext(base: Context) {
        // Attaches the context returned by setLocale for LANGUAGES rather than base itself.
        super.attachBaseContext(com.ironwaterstudiolegacy.utils.Utils.setLocale(base, LANGUAGES))
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        com.ironwaterstudiolegacy.utils.Utils.setLocale(this, LANGUAGES)
    }

    companion object {
        @JvmField
        val LANGUAGES = listOf("ru")
        /**
         * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000, which fits in an Int.
         */
        const val CACHE_PERIOD = 2 * 24 * 60 * 60 * 1000
        var hasDahuaAccessToken = false
            private set

        var exportLogMode = false
        private var startSpendTime: Long = 0

        @JvmStatic
        fun flashSpendTime() {
            // Zero means no span is open, and resetting it means a second call without startSpend
            // adds nothing.
            if (startSpendTime > 0) {
                Settings.spendTime += System.currentTimeMillis() - startSpendTime
                startSpendTime = 0
            }
        }

        @JvmStatic
        fun startSpend() {
            startSpendTime = System.currentTimeMillis()
        }

        @JvmStatic
        fun setIpAccessToken(accessToken: String?) {
            try {
                // A null or empty token leaves hasDahuaAccessToken as it was, and nothing in this
                // class sets it back to false.
                if (accessToken != null) {
                    if (accessToken.isNotEmpty()) hasDahuaAccessToken = true
                }
                LCOpenSDK_Api.setHost("openapi.easy4ip.com:443", accessToken)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }
}
