/*
 * Turns ChatReportActivity.onAnswerClick into a function object taking a non-null Answer; the name
 * and JVM signature strings passed to FunctionReferenceImpl must match that method, since
 * reference equality compares them.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.models.reports.Answer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnAnswerClick(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onAnswerClick", "onAnswerClick(Lcom/dordatec/gulfstream/models/reports/Answer;)V", 0),
    Function1<Answer, Any?> {

    override fun invoke(p0: Answer) {
        (receiver as ChatReportActivity).onAnswerClick(p0)
    }
}
