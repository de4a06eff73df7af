/*
 * Adapts ChatReportActivity.onActionClick into a one-argument function value, so a listener can
 * pass a nullable Intent straight to the bound activity.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnActionClick(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onActionClick", "onActionClick(Landroid/content/Intent;)V", 0), Function1<Intent?, Any?> {

    override fun invoke(p1: Intent?) {
        (receiver as ChatReportActivity).onActionClick(p1)
    }
}
