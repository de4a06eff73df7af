/*
 * A mutable success flag; because it is a var, equality changes whenever the flag is reassigned.
 */
package com.dordatec.gulfstream.models.utils

data class SuccessOrFailure(var success: Boolean)
