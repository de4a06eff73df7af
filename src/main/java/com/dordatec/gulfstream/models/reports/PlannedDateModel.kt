/*
 * Pairs an integer ticket code with a planned time period.
 */
package com.dordatec.gulfstream.models.reports

class PlannedDateModel(val ticketCode: Int, val date: TimePeriod)
