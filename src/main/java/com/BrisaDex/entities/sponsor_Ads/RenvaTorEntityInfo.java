/*
 * Describes RenvaTorEntity to ObjectBox: its names, its entity id 4, one id property and five list
 * properties stored as text through SponsorAdToStringConverter. It also supplies the cursor
 * factory and the id getter that the store uses. MyObjectBox reads these constants to build the
 * store model, and RenvaTorEntityCursor uses the property ids as its write slots, so the ids must
 * agree in both places.
 */
package com.BrisaDex.entities.sponsor_Ads;

import com.BrisaDex.entities.converters.SponsorAdToStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class RenvaTorEntityInfo implements EntityInfo<RenvaTorEntity> {
    public static final Class<RenvaTorEntity> entityClass = RenvaTorEntity.class;
    public static final CursorFactory<RenvaTorEntity> cursorFactory = new RenvaTorEntityCursor.Factory();
    static final RenvaTorEntityInfo.RenvaTorEntityIdGetter idGetter = new RenvaTorEntityInfo.RenvaTorEntityIdGetter();
    /**
     * These four are declared before the properties because each Property takes INSTANCE, which
     * would still be null if it were declared later.
     */
    public static final RenvaTorEntityInfo INSTANCE = new RenvaTorEntityInfo();
    /**
     * The arguments are ordinal, id, type, name, whether it is the id, and column name; the id
     * property has ordinal 0 and id 1.
     */
    public static final Property<RenvaTorEntity> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The column type is String while the entity field is a List, and the named converter maps
     * between them; ordinals run 1 to 5 and ids 2 to 6.
     */
    public static final Property<RenvaTorEntity> drawerBannerTypeAdProperty = new Property<>(INSTANCE, 1, 2, String.class, "drawerBannerTypeAd", false, "drawerBannerTypeAd", SponsorAdToStringConverter.class, List.class);
    public static final Property<RenvaTorEntity> exitTypeAdProperty = new Property<>(INSTANCE, 2, 3, String.class, "exitTypeAd", false, "exitTypeAd", SponsorAdToStringConverter.class, List.class);
    public static final Property<RenvaTorEntity> fullscreenTypeAdProperty = new Property<>(INSTANCE, 3, 4, String.class, "fullscreenTypeAd", false, "fullscreenTypeAd", SponsorAdToStringConverter.class, List.class);
    public static final Property<RenvaTorEntity> gridViewTypeAdProperty = new Property<>(INSTANCE, 4, 5, String.class, "gridViewTypeAd", false, "gridViewTypeAd", SponsorAdToStringConverter.class, List.class);
    public static final Property<RenvaTorEntity> listViewTypeAdProperty = new Property<>(INSTANCE, 5, 6, String.class, "listViewTypeAd", false, "listViewTypeAd", SponsorAdToStringConverter.class, List.class);
    /**
     * Filled in the static block below, after every property constant exists; its order is the
     * order in which MyObjectBox adds properties to the model.
     */
    public static final Property<RenvaTorEntity>[] allProperties;

    public RenvaTorEntityInfo() {
        super();
    }

    @Override
    public CursorFactory<RenvaTorEntity> getCursorFactory() {
        return RenvaTorEntityInfo.cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "RenvaTorEntity";
    }

    @Override
    public String getDbName() {
        return "RenvaTorEntity";
    }

    @Override
    public Property<RenvaTorEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<RenvaTorEntity> getEntityClass() {
        return RenvaTorEntityInfo.entityClass;
    }

    @Override
    public Property<RenvaTorEntity>[] getAllProperties() {
        return RenvaTorEntityInfo.allProperties;
    }

    @Override
    public int getEntityId() {
        // Must stay unique among the store's entities; MyObjectBox derives this entity's uids from
        // it, for example 4,700,000,400 for the entity itself.
        return 4;
    }

    @Override
    public IdGetter<RenvaTorEntity> getIdGetter() {
        return RenvaTorEntityInfo.idGetter;
    }

    static {
        allProperties = new Property[]{RenvaTorEntityInfo.idProperty, RenvaTorEntityInfo.drawerBannerTypeAdProperty, RenvaTorEntityInfo.exitTypeAdProperty, RenvaTorEntityInfo.fullscreenTypeAdProperty, RenvaTorEntityInfo.gridViewTypeAdProperty, RenvaTorEntityInfo.listViewTypeAdProperty};
    }

    static final class RenvaTorEntityIdGetter implements IdGetter<RenvaTorEntity> {
        @Override
        public long getId(RenvaTorEntity entity) {
            // Returns the entity's own id field, which RenvaTorEntityCursor sets after each put.
            return entity.getId();
        }
    }
}
