package com.dordatec.gulfstream.models.ipcameras

import java.io.Serializable

/**
 * The model of the "what does the camera's indicator show" step; the choice itself lives in the
 * screen's radio group.
 */
class IpCameraSolverModel : Serializable
