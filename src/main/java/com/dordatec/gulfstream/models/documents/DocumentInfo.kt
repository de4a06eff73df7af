package com.dordatec.gulfstream.models.documents

import java.io.Serializable

/**
 * A document attached to an agreement; [name] is its file name.
 */
data class DocumentInfo(
    val id: Int = 0,
    val name: String = ""
) : Serializable
