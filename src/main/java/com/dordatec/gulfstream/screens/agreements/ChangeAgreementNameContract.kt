/*
 * Typed launcher for the rename screen: the agreement goes in under the "model" extra, and the
 * same key carries the edited agreement back to the caller.
 */
package com.dordatec.gulfstream.screens.agreements

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.briletec.utils.getObject
import com.dordatec.gulfstream.models.agreements.Agreement

class ChangeAgreementNameContract : ActivityResultContract<Agreement?, Agreement?>() {

    override fun createIntent(context: Context, input: Agreement?): Intent {
        return Intent(context, ChangeAgreementNameActivity::class.java)
            .putExtra("model", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Agreement? {
        // A cancelled screen, a missing intent or an absent extra all produce null, so callers
        // receive null rather than an error.
        if (intent == null || resultCode != Activity.RESULT_OK || !intent.hasExtra("model")) return null

        return intent.getObject("model")
    }
}
