package com.dordatec.gulfstream.screens.info

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.utils.phoneformatters.RussiaPhoneFormatter

/**
 * "How to become a client": what a new client does, and a button that dials the support line.
 */
class HelpActivity : ProtectedActivity(R.layout.activity_help) {

    companion object {
        /** The support line's number, as dialled. */
        @JvmStatic
        fun getSupportPhone(context: Context): String = context.getString(R.string.support_phone)
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        setTitle(R.string.how_to_become_a_client)
        val phone = getSupportPhone(this)
        findViewById<TextView>(R.id.tv_phone).text = RussiaPhoneFormatter.formatPhone(phone)
        findViewById<TextView>(R.id.btn_call).setOnClickListener { Utils.dial(this, phone) }
    }
}
