/*
 * Lets onSendMessageNowReceive of ChatReportActivity be passed as a Function1 over a nullable
 * Intent; invoke casts the stored receiver and hands the intent over unchanged.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnSendMessageNowReceive(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onSendMessageNowReceive", "onSendMessageNowReceive(Landroid/content/Intent;)V", 0), Function1<Intent?, Any?> {

    override fun invoke(p1: Intent?) {
        (receiver as ChatReportActivity).onSendMessageNowReceive(p1)
    }
}
