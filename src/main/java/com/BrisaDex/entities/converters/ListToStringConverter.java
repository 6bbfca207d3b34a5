/*
 * Lets ObjectBox store a list of strings as one JSON text column through Gson, mapping null to
 * null in both directions.
 */
package com.BrisaDex.entities.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;

public class ListToStringConverter implements PropertyConverter<ArrayList<String>, String> {
    private final Gson gson = new Gson();

    @Override
    public ArrayList<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) return null;
        // The TypeToken keeps the element type that erasure drops; text such as ["a","b"] becomes
        // a two-item ArrayList.
        return gson.fromJson(databaseValue, new TypeToken<ArrayList<String>>() {}.getType());
    }

    @Override
    public String convertToDatabaseValue(ArrayList<String> entityProperty) {
        return entityProperty == null ? null : gson.toJson(entityProperty);
    }
}
