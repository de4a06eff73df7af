package com.dordatec.gulfstream.utils.phoneformatters

import android.text.Editable
import android.text.TextWatcher

/**
 * Shows a phone number being typed as a Russian one: "+7 (912) 345-67-89". A leading 7 or 8 is
 * taken as the country prefix; at most ten national digits are kept.
 */
open class RussiaPhoneFormatter : TextWatcher {

    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (selfChange) return
        val text = s.toString()
        val formatted = format(text)
        if (formatted != text) {
            // The replacement calls this watcher again; selfChange stops the loop.
            selfChange = true
            s.replace(0, s.length, formatted)
            selfChange = false
        }
    }

    /** The text as this formatter shows it. */
    protected open fun format(text: String): String = formatPhone(text)

    companion object {
        private const val NATIONAL_LENGTH = 10

        /**
         * [phone] in the form "+7 (912) 345-67-89", as far as its digits go: "89123" gives
         * "+7 (912) 3". A text without digits gives an empty string.
         */
        @JvmStatic
        fun formatPhone(phone: String?): String {
            var digits = phone.orEmpty().filter { it.isDigit() }
            if (digits.isEmpty()) return ""
            if (digits[0] == '7' || digits[0] == '8') digits = digits.substring(1)
            digits = digits.take(NATIONAL_LENGTH)

            return buildString {
                append("+7")
                if (digits.isEmpty()) return@buildString
                append(" (").append(digits.take(3))
                if (digits.length > 3) append(") ").append(digits.substring(3, minOf(6, digits.length)))
                if (digits.length > 6) append('-').append(digits.substring(6, minOf(8, digits.length)))
                if (digits.length > 8) append('-').append(digits.substring(8))
            }
        }
    }
}
