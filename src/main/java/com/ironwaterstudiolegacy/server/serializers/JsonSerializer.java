package com.ironwaterstudiolegacy.server.serializers;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * JSON through Gson. Fields marked {@link Ignore} are skipped as the annotation says; static and
 * transient fields are never written or read.
 */
public class JsonSerializer extends Serializer {

    private static final Gson GSON = new GsonBuilder()
            .addSerializationExclusionStrategy(new IgnoreStrategy(true))
            .addDeserializationExclusionStrategy(new IgnoreStrategy(false))
            .create();

    /**
     * The configured Gson, for code that works with JSON trees.
     */
    public static Gson getGson() {
        return GSON;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T read(Reader reader, Type type) {
        if (reader == null) return null;
        try {
            return (T) GSON.fromJson(reader, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String write(Object object) {
        if (object == null) return null;
        return GSON.toJson(object);
    }

    /**
     * Converts a parsed JSON tree to the given type; null when it does not fit.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(JsonElement element, Type type) {
        if (element == null || element.isJsonNull()) return null;
        try {
            return (T) GSON.fromJson(element, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public JsonElement toTree(Object object) {
        return GSON.toJsonTree(object);
    }

    private static final class IgnoreStrategy implements ExclusionStrategy {
        private final boolean writing;

        private IgnoreStrategy(boolean writing) {
            this.writing = writing;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            Ignore ignore = field.getAnnotation(Ignore.class);
            if (ignore == null) return false;
            return writing ? ignore.serialize() : ignore.deserialize();
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
