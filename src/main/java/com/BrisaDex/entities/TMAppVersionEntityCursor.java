/*
 * Writes TMAppVersionEntity objects into ObjectBox in one native collect call. The feature list
 * goes through ListToStringConverter into a string slot, the name and store link are plain
 * strings, and the version code goes into a long slot. Slot numbers come from
 * TMAppVersionEntityInfo, and the Factory lets the store create this cursor.
 */
package com.BrisaDex.entities;

import com.BrisaDex.entities.converters.ListToStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.ArrayList;

public final class TMAppVersionEntityCursor extends Cursor<TMAppVersionEntity> {
    private static final TMAppVersionEntityInfo.TMAppVersionEntityIdGetter ID_GETTER = TMAppVersionEntityInfo.idGetter;

    private static final int featuresOffset = TMAppVersionEntityInfo.featuresProperty.id;
    private final ListToStringConverter featuresConverter = new ListToStringConverter();
    private static final int versionNameOffset = TMAppVersionEntityInfo.versionNameProperty.id;
    private static final int versionCodeOffset = TMAppVersionEntityInfo.versionCodeProperty.id;
    private static final int storeLinkOffset =  TMAppVersionEntityInfo.storeLinkProperty.id;

    public TMAppVersionEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, TMAppVersionEntityInfo.INSTANCE, boxStore);
    }

    @Override
    protected final long getId(TMAppVersionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TMAppVersionEntity entity) {
        ArrayList<String> versionFeatures = entity.getFeatures();
        // A null list or string maps to slot id 0, which leaves the property unset instead of
        // storing a value.
        int pFeatures = versionFeatures != null? featuresOffset : 0;

        String versionName = entity.getVersionName();
        int pVersionName = versionName != null? versionNameOffset : 0;

        String storeLink = entity.getStoreLink();
        int pStoreLink = storeLink != null? storeLinkOffset : 0;

        // A primitive has no null case, so its slot is passed with its real offset on every put.
        int versionCode = entity.getVersionCode();

        // Flag 3 makes this a single complete put. The returned id, which is new if the entity had
        // id 0, is copied back onto the entity.
        long id = collect313311(this.cursor, entity.getId(), 3, pFeatures, pFeatures != 0? this.featuresConverter.convertToDatabaseValue(versionFeatures) : null, pVersionName, versionName, pStoreLink, storeLink, 0, null, versionCodeOffset, versionCode, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<TMAppVersionEntity> {
        @Override
        public Cursor<TMAppVersionEntity> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new TMAppVersionEntityCursor(transaction, cursorHandle, boxStore);
        }
    }
}
