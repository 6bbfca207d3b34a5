/*
 * Describes UserAppConfigEntity to ObjectBox: a long id and two boolean flags with property ids 1
 * to 3. It also supplies the names, entity id, id getter and cursor factory.
 * UserAppConfigEntityCursor takes the slot numbers for the flags from these Property fields.
 */
package com.BrisaDex.entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserAppConfigEntityInfo implements EntityInfo<UserAppConfigEntity> {
    public static final Class<UserAppConfigEntity> entityClass = UserAppConfigEntity.class;
    public static final CursorFactory<UserAppConfigEntity> cursorFactory = new UserAppConfigEntityCursor.Factory();
    static final UserAppConfigEntityIdGetter idGetter = new UserAppConfigEntityIdGetter();
    /**
     * Declared before the Property fields because each of them passes INSTANCE as its owner, and
     * static fields initialize top to bottom.
     */
    public static final UserAppConfigEntityInfo INSTANCE = new UserAppConfigEntityInfo();
    public static final Property<UserAppConfigEntity> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<UserAppConfigEntity> enableAdsProperty = new Property<>(INSTANCE, 1, 2, boolean.class, "enableAds");
    public static final Property<UserAppConfigEntity> enableSponsoredAdsProperty = new Property<>(INSTANCE, 2, 3, boolean.class, "enableSponsoredAds");
    /**
     * Entries follow ordinals 0 to 2 and come after the fields they list, so none is null.
     */
    public static final Property<UserAppConfigEntity>[] allProperties = new Property[]{idProperty, enableAdsProperty, enableSponsoredAdsProperty};

    public UserAppConfigEntityInfo() {
        super();
    }

    @Override
    public String getEntityName() {
        return "UserAppConfigEntity";
    }

    @Override
    public String getDbName() {
        return "UserAppConfigEntity";
    }

    @Override
    public Property<UserAppConfigEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<UserAppConfigEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Entity id in the store model; each shown Info class returns a different one.
        return 3;
    }

    @Override
    public CursorFactory<UserAppConfigEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<UserAppConfigEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<UserAppConfigEntity>[] getAllProperties() {
        return allProperties;
    }

    static final class UserAppConfigEntityIdGetter implements IdGetter<UserAppConfigEntity> {
        @Override
        public long getId(UserAppConfigEntity entity) {
            // Supplies the id the cursor passes to the store on put.
            return entity.getId();
        }
    }
}
