/*
 * Mutable holder for hint, password, its error text and hint-activated flag.
 */
package com.dordatec.gulfstream.viewmodels

data class IpCameraPassViewModel(var hint: CharSequence? = null, var pass: String? = null,
                                 var passError: String? = null, var hintActivated: Boolean = false)
