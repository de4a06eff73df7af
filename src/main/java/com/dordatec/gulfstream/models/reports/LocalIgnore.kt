package com.dordatec.gulfstream.models.reports

/**
 * Marks fields (or classes) left out of the copies of chat messages kept on the device.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
annotation class LocalIgnore
