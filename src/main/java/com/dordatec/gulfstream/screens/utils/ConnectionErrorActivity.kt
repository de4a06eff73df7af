/*
 * An error screen that show starts for a result; its title depends on Mode, and it can show an
 * optional message. Without a Method, the screen closes on the local broadcast sent by
 * sendNetworkAvailable, or on Retry when the network is up. With a Method, the broadcast is
 * ignored. Retry then reloads that data on Dispatchers.IO, and the screen closes only if the
 * reload returns data.
 */
package com.dordatec.gulfstream.screens.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.requests.AccessRequests
import com.dordatec.gulfstream.server.AccessRequestsService
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.GulfStreamUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable

/**
 * Shown when the server can't be reached. In [Mode.NETWORK] it closes as soon as the network is
 * back; when a [Method] is given, "Retry" loads that data again and hands it back to the caller
 * (extras "data" and "method", request code [REQUEST_CODE]).
 */
class ConnectionErrorActivity : AppCompatActivity() {

    /**
     * Selects only the title; a missing or null mode is read as SERVER.
     */
    enum class Mode { NETWORK, SERVER }

    enum class Method { AGREEMENTS, REQUESTS }

    /**
     * Read from the intent each time; null means no data reload is owed to the caller.
     */
    private val method get() = intent.getSerializableExtra(KEY_METHOD) as Method?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connection_error)
        val mode = intent.getSerializableExtra(KEY_MODE) as Mode? ?: Mode.SERVER
        findViewById<TextView>(R.id.tv_connection_error_title).setText(
            if (mode == Mode.NETWORK) R.string.connection_error_network else R.string.connection_error_server
        )
        findViewById<TextView>(R.id.tv_connection_error_message).apply {
            text = intent.getStringExtra(KEY_MESSAGE)
            // Hidden when no message was passed.
            isVisible = !text.isNullOrEmpty()
        }
        findViewById<Button>(R.id.btn_connection_error_retry).setOnClickListener { retry() }
        // While a Method is pending the screen stays open, so the data can still be reloaded.
        receiver({ if (method == null) finish() }, ACTION_NETWORK_AVAILABLE)
    }

    private fun retry() {
        // A local copy, because a property with a getter cannot be smart-cast to non-null inside
        // the coroutine.
        val method = method
        if (method == null) {
            // Without a network, Retry does nothing and the screen stays open.
            if (GulfStreamUtils.networkIsAvailable(this)) finish()
            return
        }
        lifecycleScope.launchHere {
            val data: Serializable? = withContext(Dispatchers.IO) {
                when (method) {
                    // Copied into an ArrayList so the list can travel as a Serializable extra; a
                    // missing level anywhere in the chain gives null.
                    Method.AGREEMENTS -> AgreementsService.agreements()
                        .call<ApiResult<Agreements>>(null, object : ReflectionUtils.TypeReference<ApiResult<Agreements>>() {}.superType)
                        .data?.data?.agreements?.let { ArrayList(it) }
                    // prepare() runs on the loaded requests before they are handed back.
                    Method.REQUESTS -> AccessRequestsService.createdByMeRequests()
                        .call<ApiResult<AccessRequests>>(null, object : ReflectionUtils.TypeReference<ApiResult<AccessRequests>>() {}.superType)
                        .data?.data?.apply { prepare() }
                }
            }
            // Null, from a failed call or an empty answer, leaves the screen open for another
            // Retry and shows no message.
            if (data != null) {
                setResult(Activity.RESULT_OK, Intent().putExtra("data", data).putExtra("method", method))
                finish()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 6
        private const val KEY_MODE = "mode"
        private const val KEY_METHOD = "method"
        private const val KEY_MESSAGE = "message"
        private const val ACTION_NETWORK_AVAILABLE = "com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity.ACTION_NETWORK_AVAILABLE"

        @JvmStatic
        fun show(activity: Activity?, mode: Mode?) = show(activity, mode, null, null)

        @JvmStatic
        fun show(activity: Activity?, mode: Mode?, method: Method?, message: String?) {
            // A null activity starts nothing. A null mode is stored as SERVER, while a null method
            // or message reads back as null.
            activity ?: return
            val intent = Intent(activity, ConnectionErrorActivity::class.java)
                .putExtra(KEY_MODE, mode ?: Mode.SERVER)
                .putExtra(KEY_METHOD, method)
                .putExtra(KEY_MESSAGE, message)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /** Tells an open connection-error screen that the network is back. */
        @JvmStatic
        fun sendNetworkAvailable(context: Context) {
            sendLocalBroadcast(context, Intent(ACTION_NETWORK_AVAILABLE))
        }
    }
}
