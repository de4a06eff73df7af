/*
 * Presents the bound activity's onCategoryClick as a Function1 taking a chatbot Category; invoke
 * does no work of its own beyond casting the receiver and forwarding the category.
 */
package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.models.reports.chatbot.Category
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatReportOnCategoryClick(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ChatReportActivity::class.java, "onCategoryClick", "onCategoryClick(Lcom/dordatec/gulfstream/models/reports/chatbot/Category;)V", 0),
    Function1<Category, Any?> {

    override fun invoke(p0: Category) {
        (receiver as ChatReportActivity).onCategoryClick(p0)
    }
}
