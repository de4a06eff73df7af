/*
 * Plain holder for a time zone's name, description and time.
 */
package com.dordatec.gulfstream.viewmodels

data class TimeZoneViewModel (
    val name: String,
    val desc: String? = "",
    val time: String
)
