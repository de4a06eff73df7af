package com.dordatec.gulfstream.models.utils

/**
 * A list of reference values.
 */
class Items : ArrayList<Item>()
