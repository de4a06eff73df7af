/*
 * Extension properties that keep only digits, or digits and dots. "1,234.5 kg" gives "12345" or
 * "1234.5".
 */
@file:JvmName("NumberUtils2Kt")

package com.dordatec.gulfstream.utils

val String.floatDigitsOnly: String get() {
    val builder = StringBuilder()
    forEach { if (it.isDigit() || it == '.') builder.append(it) }
    return builder.toString()
}

val String.digitsOnly: String get() {
    val builder = StringBuilder()
    forEach { if (it.isDigit()) builder.append(it) }
    return builder.toString()
}
