package com.briletec.requests.serializers

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * For `@JsonAdapter(EnumJsonAdapter::class)` on an enum whose constants carry an Int code (its
 * first Int property, e.g. `enum class X(val id: Int)`): writes the code, reads a code back into
 * its constant. A name in the JSON is also accepted. An unknown code gives the constant coded
 * -1 when there is one, else null.
 */
class EnumJsonAdapter : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (!raw.isEnum) return null
        @Suppress("UNCHECKED_CAST")
        return EnumAdapter(raw as Class<out Enum<*>>) as TypeAdapter<T>
    }

    private class EnumAdapter(private val cls: Class<out Enum<*>>) : TypeAdapter<Enum<*>?>() {

        private val constants: Array<out Enum<*>> = cls.enumConstants ?: emptyArray()

        private val codeField: Field? = cls.declaredFields.firstOrNull {
            !Modifier.isStatic(it.modifiers) && (it.type == Int::class.javaPrimitiveType || it.type == Int::class.javaObjectType)
        }?.apply { isAccessible = true }

        private fun codeOf(constant: Enum<*>): Int? = codeField?.get(constant) as? Int

        override fun write(out: JsonWriter, value: Enum<*>?) {
            when {
                value == null -> out.nullValue()
                codeField != null -> out.value(codeOf(value)?.toLong())
                else -> out.value(value.name)
            }
        }

        override fun read(input: JsonReader): Enum<*>? = when (input.peek()) {
            JsonToken.NULL -> {
                input.nextNull()
                null
            }
            JsonToken.NUMBER -> byCode(input.nextInt())
            JsonToken.STRING -> {
                val s = input.nextString()
                constants.firstOrNull { it.name == s } ?: s.toIntOrNull()?.let { byCode(it) }
            }
            else -> {
                input.skipValue()
                null
            }
        }

        private fun byCode(code: Int): Enum<*>? =
            constants.firstOrNull { codeOf(it) == code } ?: constants.firstOrNull { codeOf(it) == -1 }
    }
}
