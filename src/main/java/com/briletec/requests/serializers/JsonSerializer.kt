/*
 * Converts objects to and from JSON text through one shared Gson instance. Two exclusion
 * strategies built from the same class drop fields carrying the Ignore annotation, one for writing
 * and one for reading. A type adapter makes Unit write as JSON null and read by skipping the next
 * value.
 */
package com.briletec.requests.serializers

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.Reader
import java.lang.reflect.Type

/**
 * JSON through Gson; fields marked [Ignore] are skipped in the marked direction. A value read as
 * [Unit] (`ApiResult<Unit>`: the caller wants no data) is skipped, whatever the server sent.
 */
class JsonSerializer : Serializer() {

    val gson: Gson = GsonBuilder()
        .addSerializationExclusionStrategy(IgnoreStrategy(serializing = true))
        .addDeserializationExclusionStrategy(IgnoreStrategy(serializing = false))
        .registerTypeAdapter(Unit::class.java, object : TypeAdapter<Unit>() {
            override fun write(out: JsonWriter, value: Unit?) {
                out.nullValue()
            }

            // Skipping consumes an object, array or primitive whole, so reading goes on correctly
            // after it.
            override fun read(reader: JsonReader) = reader.skipValue()
        })
        .create()

    override fun read(reader: Reader, type: Type): Any? = gson.fromJson<Any?>(reader, type)

    override fun write(obj: Any?): String? = gson.toJson(obj)

    private class IgnoreStrategy(private val serializing: Boolean) : ExclusionStrategy {

        override fun shouldSkipField(f: FieldAttributes): Boolean {
            val ignore = f.getAnnotation(Ignore::class.java) ?: return false
            // With @Ignore(serialize = false) the field is written out but left unset when read.
            return if (serializing) ignore.serialize else ignore.deserialize
        }

        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }
}
