/*
 * Open holder of two nullable strings, binaries and type, which subclasses may extend.
 */
package com.dordatec.gulfstream.models

open class ImageData(
    var binaries: String? = null,
    var type: String? = null
)
