package com.dordatec.gulfstream.models.reports

/**
 * Links a support message can carry; a message naming one gets a button to that screen.
 */
enum class ReportLinks {
    SuspensionLink,
    InstructionLink
}
