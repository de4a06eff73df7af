/*
 * Serializable wrapper for a string map, whose default LinkedHashMap keeps insertion order.
 */
package com.dordatec.gulfstream.models

import java.io.Serializable

data class Headers(val headers: Map<String, String> = LinkedHashMap()) : Serializable
