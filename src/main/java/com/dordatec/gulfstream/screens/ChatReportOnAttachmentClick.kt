/*
 * Wraps ChatReportActivity.onAttachmentClick as a two-argument function of an Int and a Reply,
 * with the constructor's arity of 2 matching those parameters; invoke passes both unchanged to the
 * bound activity.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.models.reports.Reply
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnAttachmentClick(receiver: Any) :
    FunctionReferenceImpl(2, receiver, ChatReportActivity::class.java, "onAttachmentClick", "onAttachmentClick(ILcom/dordatec/gulfstream/models/reports/Reply;)V", 0),
    Function2<Int, Reply, Any?> {

    override fun invoke(p0: Int, p1: Reply) {
        (receiver as ChatReportActivity).onAttachmentClick(p0, p1)
    }
}
