package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.panel.Operation

/**
 * The progress of a contactless key activation or deactivation.
 */
class KeyStateOperation : Operation()
