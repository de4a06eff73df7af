package com.briletec.utils

import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ReflectionUtils {

    /**
     * Captures a full generic type at runtime: `object : TypeReference<List<Foo>>() {}.superType`
     * is `List<Foo>`. Works through intermediate subclasses too.
     */
    abstract class TypeReference<T> {

        val superType: Type = findType(javaClass)

        private fun findType(start: Class<*>): Type {
            var cls: Class<*> = start
            while (cls != Any::class.java) {
                val sup = cls.genericSuperclass
                if (sup is ParameterizedType && sup.rawType == TypeReference::class.java) {
                    return sup.actualTypeArguments[0]
                }
                cls = cls.superclass ?: break
            }
            throw IllegalStateException("TypeReference created without a type argument")
        }
    }

    /**
     * Sets [field] of [obj] to [value], even when the field is private.
     */
    @JvmStatic
    fun set(field: Field, obj: Any?, value: Any?) {
        field.isAccessible = true
        field.set(obj, value)
    }
}
