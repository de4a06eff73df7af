package com.briletec.utils

/**
 * A cached value with the moment it stops being valid (epoch millis; [Long.MAX_VALUE] = never).
 */
class CacheData<T>(val data: T, val expiredAt: Long = Long.MAX_VALUE) {

    val isExpired: Boolean
        get() = System.currentTimeMillis() > expiredAt
}
