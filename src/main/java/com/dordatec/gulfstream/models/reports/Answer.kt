/*
 * Open answer model with an optional type, text, and a visibility flag that defaults to hidden.
 */
package com.dordatec.gulfstream.models.reports

open class Answer(
    val type: ReplyAnswerType? = null,
    var text: String = "",
    var isVisible: Boolean = false)
