package com.briletec.requests.serializers

import com.briletec.utils.ReflectionUtils
import java.io.Reader
import java.io.StringReader
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Reads and writes objects as text. One shared instance per kind, from [get]:
 * `Serializer.get(JsonSerializer::class)` or `Serializer[JsonSerializer::class]`.
 */
abstract class Serializer {

    companion object {
        private val instances = HashMap<Class<*>, Serializer>()

        /**
         * The shared serializer of kind [cls], made on first use (it needs a no-argument
         * constructor); null when it cannot be made.
         */
        @JvmStatic
        fun <S : Serializer> get(cls: Class<S>): S? = synchronized(instances) {
            @Suppress("UNCHECKED_CAST")
            instances[cls] as S? ?: try {
                cls.getDeclaredConstructor().newInstance().also { instances[cls] = it }
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        operator fun <S : Serializer> get(cls: KClass<S>): S? = get(cls.java)
    }

    /**
     * Reads the text of [reader] as an object of [type]; null for empty text.
     */
    abstract fun read(reader: Reader, type: Type): Any?

    /**
     * The text of [obj].
     */
    abstract fun write(obj: Any?): String?

    /**
     * Reads the text as a [T]: `serializer.read<Foo>(reader)`.
     */
    inline fun <reified T> read(reader: Reader): T? =
        read(reader, object : ReflectionUtils.TypeReference<T>() {}.superType) as T?

    /**
     * Reads [text] as an object of [cls]; null for a null text.
     */
    fun <T> read(text: String?, cls: Class<T>): T? {
        text ?: return null
        @Suppress("UNCHECKED_CAST")
        return read(StringReader(text), cls as Type) as T?
    }

    fun <T> read(reader: Reader, cls: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return read(reader, cls as Type) as T?
    }
}
