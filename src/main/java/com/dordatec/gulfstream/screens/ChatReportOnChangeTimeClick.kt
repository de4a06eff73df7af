/*
 * Binds ChatReportActivity.onChangeTimeClick as a parameterless function declared with arity 0, so
 * calling invoke simply triggers that handler on the stored activity.
 */
package com.dordatec.gulfstream.screens

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnChangeTimeClick(receiver: Any) :
    FunctionReferenceImpl(0, receiver, ChatReportActivity::class.java, "onChangeTimeClick", "onChangeTimeClick()V", 0),
    Function0<Any?> {

    override fun invoke() {
        (receiver as ChatReportActivity).onChangeTimeClick()
    }
}
