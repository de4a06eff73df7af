/*
 * Parses src with this format, returning null on any thrown failure.
 */
package com.dordatec.gulfstream.utils

import java.text.SimpleDateFormat

fun SimpleDateFormat.parseOrNull(src: String) = runCatching {
    parse(src)
}.getOrNull()
