/*
 * Stores each agreement's notification history as a JSON file in the app's external files
 * directory. data() reads that file and creates one holding an empty list when it is missing.
 * addNewItem reads the list, prepends an entry and rewrites the whole list, capped at 100 entries.
 * The data property and filteredData use the agreement selected in Settings.
 */
package com.dordatec.gulfstream.models.notifications

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.FileUtils
import com.briletec.utils.Utils
import com.dordatec.gulfstream.models.Settings
import java.io.File
import java.io.IOException
import java.io.StringReader

object NotifHistoryManager {
    private const val MAX_FILES_FOR_OBJECT = 100
    private const val KEY_NOTIFICATIONS = "notifications-"
    private val directory = Utils.context.getExternalFilesDir(null)

    val data: List<NotifHistoryItem>
        get() = data(Settings.selectedAgreementId)

    /**
     * A missing file is created holding an empty list. An unreadable file returns an empty list
     * without being rewritten. A null parse result rewrites the file as empty.
     */
    fun data(agreementId: Int): List<NotifHistoryItem> {
        val file = buildFile(agreementId)
        if (!file.exists()) {
            return emptyList<NotifHistoryItem>().apply {
                writeToFile(this, agreementId)
            }
        }
        val serializer: JsonSerializer? = Serializer.get(JsonSerializer::class)
        val list: List<NotifHistoryItem>? =
            if (serializer == null) null else serializer.read<NotifHistoryItems>(
                StringReader(FileUtils.readFile(file) ?: return emptyList())
            )

        return list ?: emptyList<NotifHistoryItem>().apply {
            writeToFile(this, agreementId)
        }
    }

    fun filteredData(panelId: Int): List<NotifHistoryItem> {
        // Entries with panelId -1 are kept for every panel.
        return data.filter { it.panelId == panelId || it.panelId == -1 }
    }

    /**
     * Checks existence only, so a file holding an empty list counts, and any data() call creates
     * one.
     */
    fun hasData(objectId: Int = Settings.selectedAgreementId): Boolean {
        return buildFile(objectId).exists()
    }

    fun removeData(objectId: Int) {
        val file = buildFile(objectId)
        if (file.exists()) {
            file.delete()
        }
    }

    fun addNewItem(agreementId: Int, panelId : Int, title: String?, message: String?) {
        val items: MutableList<NotifHistoryItem> =
            data(agreementId).toMutableList()
        // The newest entry goes first, so trimming from the end drops the oldest: 100 stored plus
        // one gives 101, and one is removed.
        items.add(0, NotifHistoryItem(title, message, System.currentTimeMillis(), panelId))
        while (items.size > MAX_FILES_FOR_OBJECT) {
            items.removeAt(items.size - 1)
        }
        writeToFile(items, agreementId)
    }

    private fun writeToFile(list: List<NotifHistoryItem>, agreementId: Int) {
        try {
            val file = buildFile(agreementId)
            // The file is created before the serializer check, so it can stay empty when no
            // JsonSerializer is available.
            if (!file.exists()) {
                file.createNewFile()
            }
            val serializer: JsonSerializer? = Serializer.get(JsonSerializer::class)
            if (serializer == null) {
                return
            }
            val content = serializer.write(list) ?: return
            FileUtils.writeFile(file, content)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun buildFile(objectId: Int): File {
        val name = buildName(objectId)
        return File(directory, name)
    }

    private fun buildName(objectId: Int): String {
        // Agreement 7 gives notifications-7.data.
        return KEY_NOTIFICATIONS + objectId + ".data"
    }

}
