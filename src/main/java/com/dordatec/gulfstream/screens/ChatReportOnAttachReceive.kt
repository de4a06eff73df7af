/*
 * Forwards a nullable Intent to the bound activity's onAttachReceive, so that method can be stored
 * and passed wherever a Function1 of Intent is expected.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnAttachReceive(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onAttachReceive", "onAttachReceive(Landroid/content/Intent;)V", 0), Function1<Intent?, Any?> {

    override fun invoke(p1: Intent?) {
        (receiver as ChatReportActivity).onAttachReceive(p1)
    }
}
