/*
 * Makes onEngineerCallClick callable as a Function1 on a non-null String, forwarding the value
 * untouched to the ChatReportActivity held as the reference's receiver.
 */
package com.dordatec.gulfstream.screens

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnEngineerCallClick(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onEngineerCallClick", "onEngineerCallClick(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {

    override fun invoke(p0: String) {
        (receiver as ChatReportActivity).onEngineerCallClick(p0)
    }
}
