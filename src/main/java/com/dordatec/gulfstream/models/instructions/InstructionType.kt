package com.dordatec.gulfstream.models.instructions

/**
 * The kind of an instruction; only video instructions are shown in the app.
 */
enum class InstructionType {
    VIDEO,
    DOCUMENT
}
