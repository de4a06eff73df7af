/*
 * An Operation that can carry an optional QuickStatus result.
 */
package com.dordatec.gulfstream.models.panel

import com.dordatec.gulfstream.models.QuickStatus

data class ArmOperation(var result: QuickStatus? = null) : Operation()
