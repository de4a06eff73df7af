package com.dordatec.gulfstream.utils.phoneformatters

/**
 * Formats Russian numbers as [RussiaPhoneFormatter] does and leaves other countries' numbers as
 * typed, with only digits after the "+". A number is Russian when it starts with 7, 8 or +7, or
 * with a digit and no "+".
 */
class CombinePhoneFormatter : RussiaPhoneFormatter() {

    override fun format(text: String): String {
        val trimmed = text.trimStart()
        return if (trimmed.startsWith("+") && !trimmed.startsWith("+7")) {
            "+" + trimmed.filter { it.isDigit() }
        } else {
            formatPhone(text)
        }
    }
}
