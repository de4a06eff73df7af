/*
 * Packages ChatReportActivity.onLinkClick as a one-argument function over ReportLinks; the
 * receiver given at construction must be a ChatReportActivity, otherwise the cast in invoke throws
 * ClassCastException.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.models.reports.ReportLinks
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnLinkClick(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onLinkClick", "onLinkClick(Lcom/dordatec/gulfstream/models/reports/ReportLinks;)V", 0),
    Function1<ReportLinks, Any?> {

    override fun invoke(p0: ReportLinks) {
        (receiver as ChatReportActivity).onLinkClick(p0)
    }
}
