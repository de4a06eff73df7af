package com.dordatec.gulfstream.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.utils.GulfStreamUtils

/**
 * Shown while the app is blocked after too many wrong PIN codes. Settings.block holds the time a
 * temporary block started, or -1 for a block without time limit, which only a new login lifts.
 */
class BlockActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var tvMessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_block)
        tvMessage = findViewById(R.id.tv_block_message)
        val btnLogin = findViewById<Button>(R.id.btn_block_login)
        btnLogin.isVisible = Settings.block == -1L
        btnLogin.setOnClickListener { GulfStreamUtils.logout(this) }
    }

    override fun onResume() {
        super.onResume()
        update()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    private fun update() {
        if (Settings.block == -1L) {
            tvMessage.setText(R.string.block_forever)
            return
        }
        val left = Settings.block + TEMPORARY_BLOCK_TIME - System.currentTimeMillis()
        if (Settings.block == 0L || left <= 0) {
            Settings.block = 0L
            Settings.save()
            startActivity(Intent(this, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
            return
        }
        val seconds = (left + 999) / 1000
        tvMessage.text = getString(R.string.block_temporary, seconds / 60, seconds % 60)
        handler.postDelayed(::update, 1000)
    }

    override fun onBackPressed() {
        // Nothing lies behind a block.
        finishAffinity()
    }

    companion object {
        /** A temporary block lasts 5 minutes. */
        const val TEMPORARY_BLOCK_TIME = 5 * 60 * 1000L
    }
}
