/*
 * Delivers a possibly null Intent to the bound activity's onNewMessageReceive through a Function1
 * object, so that handler can be passed around without referring to the activity directly.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnNewMessageReceive(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onNewMessageReceive", "onNewMessageReceive(Landroid/content/Intent;)V", 0), Function1<Intent?, Any?> {

    override fun invoke(p1: Intent?) {
        (receiver as ChatReportActivity).onNewMessageReceive(p1)
    }
}
