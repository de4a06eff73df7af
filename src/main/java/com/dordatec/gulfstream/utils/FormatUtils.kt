package com.dordatec.gulfstream.utils

object FormatUtils {

    /**
     * The file name's extension as written, without the dot, e.g. "scan.pdf" gives "pdf"; empty
     * when there is none.
     */
    @JvmStatic
    fun getExtension(fileName: String?): String {
        val name = fileName?.substringAfterLast('/') ?: return ""
        val dot = name.lastIndexOf('.')
        return if (dot < 0 || dot == name.lastIndex) "" else name.substring(dot + 1)
    }
}
