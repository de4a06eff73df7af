package com.dordatec.gulfstream.models.utils

import java.io.Serializable

/** A list of ids that Settings stores as it is. */
class IntList : ArrayList<Int>(), Serializable
