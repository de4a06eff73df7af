/*
 * Both helpers iterate over a copy, so removing entries or changing the collection during
 * iteration is tolerated.
 */
package com.dordatec.gulfstream.utils

fun <T, K> MutableMap<T, K>.removeAll(predicate: (Map.Entry<T, K>) -> Boolean) {
    entries.toHashSet().forEach {
        if (predicate(it)) remove(it.key)
    }
}

inline fun <T> Collection<T>.findSafely(crossinline predicate: (T) -> Boolean): T? {
    for (element in this.toMutableList()) if (predicate(element)) return element
    return null
}
