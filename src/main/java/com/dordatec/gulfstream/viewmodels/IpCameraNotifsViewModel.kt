/*
 * Two mutable flags, motion and offline, both starting false.
 */
package com.dordatec.gulfstream.viewmodels

data class IpCameraNotifsViewModel(var hasMotion: Boolean = false, var hasOffline: Boolean = false)
