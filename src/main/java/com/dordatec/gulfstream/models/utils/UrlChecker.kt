/*
 * Tests a URL against a target using the checker's rule.
 */
package com.dordatec.gulfstream.models.utils

import java.io.Serializable

data class UrlChecker(val target: String, val type: UrlRule) : Serializable {
    fun urlIsSuccess(url: String): Boolean {
        // EQUALS needs an exact match. Any other rule accepts any URL that contains the target, so
        // "/done" matches "a/done?x".
        return if (type == UrlRule.EQUALS) target == url else url.contains(target)
    }
}
