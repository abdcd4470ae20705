/*
 * Turns a type's @JsonAdapter annotation into a TypeAdapter. create reads the annotation from the
 * raw class and, when one is present, passes it to getTypeAdapter. That method builds the
 * annotation's class through the shared ConstructorConstructor and adapts the object by its kind:
 * a TypeAdapter is used as is, a factory is asked for an adapter, and a serializer or deserializer
 * is wrapped in a TreeTypeAdapter. The result is then made null-safe.
 */
package com.google.gson.b.a;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class JsonAdapterAnnotationTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public JsonAdapterAnnotationTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> targetType) {
        // Only the raw class is checked, so for List<Foo> it is an annotation on List that counts.
        // Returning null lets Gson move on to its next factory.
        JsonAdapter annotation = targetType.getRawType().getAnnotation(JsonAdapter.class);
        if (annotation == null) {
            return null;
        }
        return (TypeAdapter<T>) getTypeAdapter(this.constructorConstructor, gson, targetType, annotation);
    }

    // Builds the adapter named by the annotation and wraps it to be null-safe
    TypeAdapter<?> getTypeAdapter(ConstructorConstructor constructorConstructor, Gson gson, TypeToken<?> type, JsonAdapter annotation) {
        TypeAdapter adapter;
        Object instance = constructorConstructor.get(TypeToken.get(annotation.value())).construct();
        if (instance instanceof TypeAdapter) {
            adapter = (TypeAdapter) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            // The factory may return null for this type. The null check at the end then passes
            // that null through unwrapped.
            adapter = ((TypeAdapterFactory) instance).create(gson, type);
        } else {
            boolean isTreeType = (instance instanceof JsonSerializer) || (instance instanceof JsonDeserializer);
            if (isTreeType) {
                JsonSerializer jsonSerializer;
                JsonDeserializer jsonDeserializer;
                // A class that implements only one of the two interfaces gets null for the other
                // side.
                if (instance instanceof JsonSerializer) {
                    jsonSerializer = (JsonSerializer) instance;
                } else {
                    jsonSerializer = null;
                }
                if (instance instanceof JsonDeserializer) {
                    jsonDeserializer = (JsonDeserializer) instance;
                } else {
                    jsonDeserializer = null;
                }
                adapter = new TreeTypeAdapter<>(jsonSerializer, jsonDeserializer, gson, (TypeToken) type, null);
            } else {
                throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer reference.");
            }
        }
        // nullSafe reads a JSON null as null and writes a null value as JSON null, so the wrapped
        // adapter never sees null.
        if (adapter != null) {
            return adapter.nullSafe();
        }
        return adapter;
    }
}
