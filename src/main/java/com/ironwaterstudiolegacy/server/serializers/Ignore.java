package com.ironwaterstudiolegacy.server.serializers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that {@link JsonSerializer} leaves out. By default it is skipped both ways;
 * {@code @Ignore(deserialize = false)} keeps it out of written JSON but still reads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Ignore {
    /** Leave the field out when writing. */
    boolean serialize() default true;

    /** Leave the field out when reading. */
    boolean deserialize() default true;
}
