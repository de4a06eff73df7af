/*
 * Holds server-supplied limits and timeouts that Gson fills from the JSON keys named in the
 * SerializedName annotations, with the initial values kept wherever a key is absent. Derived
 * getters convert stored units for callers: minutes to milliseconds, megabytes to kilobytes, and a
 * time string to milliseconds. The format checks compare a file's extension against the allowed
 * list, with fileFormatIsAvailable extracting the extension and delegating to
 * typeFormatIsAvailable.
 */
package com.dordatec.gulfstream.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.DateUtils2

class Parameters {

    @SerializedName("ТаймутПовторнойОтправкиСМС")
    val sendingSmsTimeout: Int = 60

    @SerializedName("БезопасныйТаймаутPIN")
    val safePinTimeout: Int = 30

    @SerializedName("МаксДлинаИмениДоговора")
    val maxContractNameLength: Int = 20

    @SerializedName("МаксКоличествоОбъектов")
    val maxObjectsCount: Int = 5

    @SerializedName("МаксКоличествоОбъектовНаУтверждении")
    val maxUnconfirmedObjectsCount: Int = 5

    @SerializedName("МаксКоличествоЗапросовВДеньДП")
    val maxRequestsCountPerDay: Int = 30

    @SerializedName("МаксКоличествоДПнаДоговоре")
    val maxSubUsersCount: Int = 30

    @SerializedName("ВремяДвиженияПрогрессаСтатус0_50Минут")
    val progressTime50Minutes: Int = 20

    @SerializedName("ВремяДвиженияПрогрессаСтатус50_59Минут")
    val progressTime50_59Minutes: Int = 30

    @SerializedName("КоличествоСобытийВКороткойИстории")
    val shortEventsCount: Int = 15

    @SerializedName("РазмерСтраницыСобытий")
    val eventsCount: Int = 15

    @SerializedName("КоличествоПовторовПриТаймауте")
    val recallCount: Int = 2

    @SerializedName("МаксимальныйОбъемФайлаОбращения")
    val maxAttachmentSizeInMB: Int = 100

    @SerializedName("МаксимальноеКоличествоФайловОбращения")
    val maxAttachmentsCount: Int = 10

    @SerializedName("ДопустимыеФорматыФайловОбращения")
    val availableAttachmentFormats = arrayOf(
        "jpg",
        "jpeg",
        "png",
        "gif",
        "tif",
        "bmp",
        "heic",
        "mpg",
        "mp4",
        "mpeg",
        "mov",
        "wmv",
        "avi",
        "wav",
        "aif",
        "mp3",
        "mid",
        "xls",
        "xlsx",
        "doc",
        "docx",
        "numbers",
        "pages",
        "pdf",
        "zip",
        "rar",
        "7zip"
    )

    //In minutes
    @SerializedName("VideoClipAlarmExpirationTime")
    private val ipSosTimeAvailableMinutes: Long = 30

    /**
     * Stored in minutes, so the default of 30 gives 30 * 60000 = 1,800,000 ms.
     */
    val ipSosTimeAvailableMillis: Long
        get() = ipSosTimeAvailableMinutes * 60000

    @SerializedName("TimeAllottedForAlarmCancellation")
    var timeToCancelAlert: String? = null
        private set

    /**
     * With the defaults this is 20 + 30 = 50.
     */
    val progressTotal59Time: Int
        get() = progressTime50Minutes + progressTime50_59Minutes

    @SerializedName("МаксДлинаИмениСистемы")
    val maxSystemNameLength: Int = 20

    /**
     * Binary conversion: the default 100 MB gives 100 * 1024 = 102,400 KB.
     */
    val maxAttachmentSizeInKB: Int
        get() = maxAttachmentSizeInMB * 1024

    /**
     * Null when the server sent no value; otherwise the string is parsed with the pattern from the
     * hh_mm_ss_date_fromat resource.
     */
    val timeToCancelAlertInMillis: Long?
        get() = timeToCancelAlert?.let { DateUtils2.toMillis(it, string(R.string.hh_mm_ss_date_fromat)) }

    fun fileFormatIsAvailable(path: String): Boolean {
        // A path with no dot, or ending in a dot, is rejected; otherwise only the text after the
        // last dot is checked, so "a.tar.zip" checks "zip".
        return if (!path.contains(".") || path.lastIndexOf(".") == path.length - 1) {
            false
        } else typeFormatIsAvailable(path.substring(path.lastIndexOf(".") + 1))
    }

    fun typeFormatIsAvailable(type: String?): Boolean {
        // Matching is exact and case-sensitive, so "JPG" fails, and a null type matches no entry.
        return availableAttachmentFormats.any { TextUtils.equals(it, type) }
    }
}
