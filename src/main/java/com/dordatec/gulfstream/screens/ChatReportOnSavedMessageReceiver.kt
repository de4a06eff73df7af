/*
 * Forwards a nullable Intent to onSavedMessageReceiver on the bound ChatReportActivity, wrapping
 * that method as a function reference whose name and signature strings identify it.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnSavedMessageReceiver(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onSavedMessageReceiver", "onSavedMessageReceiver(Landroid/content/Intent;)V", 0), Function1<Intent?, Any?> {

    override fun invoke(p1: Intent?) {
        (receiver as ChatReportActivity).onSavedMessageReceiver(p1)
    }
}
