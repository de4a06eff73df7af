package com.dordatec.gulfstream.models.devices

/**
 * The panel's contactless keys as the server and the cache hold them.
 */
class ContactlessKeys : ArrayList<ContactlessKey>()
