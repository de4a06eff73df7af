/*
 * Opens the biometric prompt as soon as the screen is created. On success it turns on fingerprint
 * use in Settings, saves it and closes. An error, which includes pressing the skip button, closes
 * the screen without changing the setting. A failed match only shows a snackbar and leaves the
 * prompt open for another try.
 */
package com.dordatec.gulfstream.screens

import android.os.Bundle

import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.core.content.ContextCompat

import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings

import java.util.concurrent.Executor

class FingerprintActivity : ProtectedActivity(R.layout.activity_fingerprint) {

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: PromptInfo

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // A main-thread executor lets the callbacks show a snackbar and finish the activity
        // directly.
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this, executor, object : AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                finish()
            }

            override fun onAuthenticationSucceeded(result: AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                Settings.isUseFingerprint = true
                Settings.save()
                finish()
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                showSnackbar(string(R.string.detect_error_try_again))
            }
        })

        // PromptInfo needs a negative button text when device credentials are not allowed; without
        // it, build throws.
        promptInfo = PromptInfo.Builder()
            .setTitle(string(R.string.biometric_activation))
            .setNegativeButtonText(string(R.string.skip))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }
}
