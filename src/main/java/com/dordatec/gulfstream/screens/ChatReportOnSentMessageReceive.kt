/*
 * Wraps the bound activity's onSentMessageReceive as a one-argument function; each invoke casts
 * the receiver back to ChatReportActivity and passes the nullable Intent straight through.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnSentMessageReceive(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onSentMessageReceive", "onSentMessageReceive(Landroid/content/Intent;)V", 0), Function1<Intent?, Any?> {

    override fun invoke(p1: Intent?) {
        (receiver as ChatReportActivity).onSentMessageReceive(p1)
    }
}
