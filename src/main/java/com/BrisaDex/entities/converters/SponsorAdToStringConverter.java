/*
 * Stores a list of SponsorAd objects as JSON in one ObjectBox text column via Gson, keeping null
 * as null both ways. The RenvaTorEntity cursor uses it for each of its ad lists.
 */
package com.BrisaDex.entities.converters;

import com.BrisaDex.entities.sponsor_Ads.SponsorAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.util.List;

public class SponsorAdToStringConverter implements PropertyConverter<List<SponsorAd>, String> {
    private final Gson gson = new Gson();

    @Override
    public List<SponsorAd> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) return null;
        // Field keys follow SponsorAd's SerializedName names, so renaming a key breaks reading
        // rows written before the change.
        return gson.fromJson(databaseValue, new TypeToken<List<SponsorAd>>() {}.getType());
    }

    @Override
    public String convertToDatabaseValue(List<SponsorAd> entityProperty) {
        return entityProperty == null ? null : gson.toJson(entityProperty);
    }
}
