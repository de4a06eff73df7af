/*
 * Enumerates document types, each carrying an integer number; only a guard type is defined.
 */
package com.dordatec.gulfstream.models.documents

enum class DocumentType(val number: Int) {

    TYPE_GUARD(26)
    ;
}
