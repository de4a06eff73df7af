/*
 * A plain list of Scenario entries with no members of its own.
 */
package com.dordatec.gulfstream.models.devices

class Scenarios : ArrayList<Scenario>()
