package com.dordatec.gulfstream.models.utils

/**
 * How a url is matched: the whole url or a part of it.
 */
enum class UrlRule {
    EQUALS,
    CONTAINS
}
