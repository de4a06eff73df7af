/*
 * Exposes the bound activity's onAlertReceive as a Function1 over a nullable Intent; invoke casts
 * the receiver to ChatReportActivity, so any other receiver type fails there.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnAlertReceive(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onAlertReceive", "onAlertReceive(Landroid/content/Intent;)V", 0), Function1<Intent?, Any?> {

    override fun invoke(p1: Intent?) {
        (receiver as ChatReportActivity).onAlertReceive(p1)
    }
}
