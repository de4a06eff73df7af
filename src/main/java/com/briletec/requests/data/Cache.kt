package com.briletec.requests.data

/**
 * How a request uses the response cache.
 */
enum class Cache {
    /** Always asks the server and stores nothing. */
    NONE,

    /** Answers from the cache while a valid entry exists; otherwise asks the server and stores a successful answer. */
    STATIC,

    /** Always asks the server and stores a successful answer for later STATIC reads. */
    REFRESH
}
