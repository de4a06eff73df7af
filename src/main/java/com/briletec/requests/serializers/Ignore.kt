package com.briletec.requests.serializers

/**
 * Leaves a field out of JSON: when writing if [serialize], when reading if [deserialize].
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Ignore(
    val serialize: Boolean = true,
    val deserialize: Boolean = true
)
