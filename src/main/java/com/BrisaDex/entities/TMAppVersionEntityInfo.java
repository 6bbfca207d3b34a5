/*
 * Describes TMAppVersionEntity to ObjectBox: a long id, a features list stored as a string through
 * ListToStringConverter, a string version name and store link, and an int version code. It also
 * supplies the names, entity id, id getter and cursor factory. TMAppVersionEntityCursor takes its
 * slot numbers from these Property fields.
 */
package com.BrisaDex.entities;

import com.BrisaDex.entities.converters.ListToStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;

public final class TMAppVersionEntityInfo implements EntityInfo<TMAppVersionEntity> {
    public static final Class<TMAppVersionEntity> entityClass = TMAppVersionEntity.class;
    public static final CursorFactory<TMAppVersionEntity> cursorFactory = new TMAppVersionEntityCursor.Factory();
    static final TMAppVersionEntityIdGetter idGetter = new TMAppVersionEntityIdGetter();
    /**
     * Must stay above the Property fields, which pass INSTANCE as their owner during static
     * initialization.
     */
    public static final TMAppVersionEntityInfo INSTANCE = new TMAppVersionEntityInfo();
    public static final Property<TMAppVersionEntity> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Stored as String but read back as ArrayList through the converter. Property ids run 1 to 5
     * in the same order as the ordinals.
     */
    public static final Property<TMAppVersionEntity> featuresProperty = new Property<>(INSTANCE, 1, 2, String.class, "features", false, "features", ListToStringConverter.class, ArrayList.class);
    public static final Property<TMAppVersionEntity> versionNameProperty = new Property<>(INSTANCE, 2, 3, String.class, "versionName");
    public static final Property<TMAppVersionEntity> versionCodeProperty = new Property<>(INSTANCE, 3, 4, int.class, "versionCode");
    public static final Property<TMAppVersionEntity> storeLinkProperty = new Property<>(INSTANCE, 4, 5, String.class, "storeLink");
    /**
     * Listed in ordinal order 0 to 4, and declared last so that every entry is already
     * initialized.
     */
    public static final Property<TMAppVersionEntity>[] allProperties = new Property[]{idProperty, featuresProperty, versionNameProperty, versionCodeProperty, storeLinkProperty};

    public TMAppVersionEntityInfo() {
        super();
    }

    @Override
    public CursorFactory<TMAppVersionEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "TMAppVersionEntity";
    }

    @Override
    public String getDbName() {
        return "TMAppVersionEntity";
    }

    @Override
    public Property<TMAppVersionEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<TMAppVersionEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property<TMAppVersionEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public int getEntityId() {
        // Entity id in the store model, different from the other shown Info classes.
        return 5;
    }

    @Override
    public IdGetter<TMAppVersionEntity> getIdGetter() {
        return idGetter;
    }

    static final class TMAppVersionEntityIdGetter implements IdGetter<TMAppVersionEntity> {
        @Override
        public long getId(TMAppVersionEntity entity) {
            // Used by the cursor's getId; an id of 0 on put asks the store for a new id.
            return entity.getId();
        }
    }
}
