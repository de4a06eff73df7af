package com.ironwaterstudiolegacy.server.serializers;

import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A text format for requests, responses and stored data. One instance per kind, made on first
 * use: {@code Serializer.get(JsonSerializer.class)}.
 */
public abstract class Serializer {

    private static final Map<Class<?>, Serializer> INSTANCES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <S extends Serializer> S get(Class<S> kind) {
        Serializer serializer = INSTANCES.get(kind);
        if (serializer == null) {
            try {
                serializer = kind.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Serializer " + kind.getName() + " needs a public no-arg constructor", e);
            }
            INSTANCES.put(kind, serializer);
        }
        return (S) serializer;
    }

    /**
     * Reads one value of the given type; null when the text is empty or does not fit the type.
     */
    public abstract <T> T read(Reader reader, Type type);

    /**
     * The object as text; null for a null object.
     */
    public abstract String write(Object object);

    public <T> T read(Reader reader, Class<T> type) {
        return read(reader, (Type) type);
    }

    public <T> T read(String text, Class<T> type) {
        return read(text, (Type) type);
    }

    public <T> T read(String text, Type type) {
        if (text == null) return null;
        return read(new StringReader(text), type);
    }
}
