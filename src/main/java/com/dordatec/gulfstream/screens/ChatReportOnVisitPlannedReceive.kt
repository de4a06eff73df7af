/*
 * Provides onVisitPlannedReceive of the bound ChatReportActivity as a Function1 over a nullable
 * Intent, doing nothing beyond the receiver cast and the direct call.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnVisitPlannedReceive(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onVisitPlannedReceive", "onVisitPlannedReceive(Landroid/content/Intent;)V", 0), Function1<Intent?, Any?> {

    override fun invoke(p1: Intent?) {
        (receiver as ChatReportActivity).onVisitPlannedReceive(p1)
    }
}
