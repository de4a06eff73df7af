/*
 * Exposes ChatReportActivity.onReplyClick as a two-argument function of a Reply and a nullable
 * Boolean; the signature string uses the boxed java.lang.Boolean, matching that nullable type.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.models.reports.Reply
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnReplyClick(receiver: Any) :
    FunctionReferenceImpl(2, receiver, ChatReportActivity::class.java, "onReplyClick", "onReplyClick(Lcom/dordatec/gulfstream/models/reports/Reply;Ljava/lang/Boolean;)V", 0),
    Function2<Reply, Boolean?, Any?> {

    override fun invoke(p0: Reply, p1: Boolean?) {
        (receiver as ChatReportActivity).onReplyClick(p0, p1)
    }
}
