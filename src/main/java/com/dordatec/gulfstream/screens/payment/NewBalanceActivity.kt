/*
 * Shows two amounts that show passes as Float extras, each formatted by NumberUtils.formatRubles.
 * The screen only reads its intent and closes from the button.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.NumberUtils

/**
 * Shown after a paid payment: the balance before ("oldBalance") and after it ("newBalance"). However
 * it is closed, it answers RESULT_OK.
 */
class NewBalanceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_balance)
        // Set before the views are filled, so every way of finishing, back press included, carries
        // this result to the caller's requestCode.
        setResult(Activity.RESULT_OK)

        // A missing extra reads as 0f, so a screen started without show displays zero.
        findViewById<TextView>(R.id.tv_old_balance).text =
            NumberUtils.formatRubles(this, intent.getFloatExtra("oldBalance", 0f), false, true)
        findViewById<TextView>(R.id.tv_new_balance).text =
            NumberUtils.formatRubles(this, intent.getFloatExtra("newBalance", 0f), false, true)
        findViewById<Button>(R.id.btn_close).setOnClickListener { finish() }
    }

    companion object {
        fun show(activity: Activity?, oldBalance: Float, newBalance: Float, requestCode: Int) {
            // A null activity starts nothing and returns silently.
            activity ?: return
            activity.showActivity(
                NewBalanceActivity::class,
                bundle("oldBalance" to oldBalance, "newBalance" to newBalance),
                0,
                requestCode
            )
        }
    }
}
