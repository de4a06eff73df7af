package com.dordatec.gulfstream.models.systemusers

/**
 * The users stored in an alarm panel.
 */
class SystemUsers : ArrayList<SystemUser>()
