/*
 * Describes DashboardRenvaTorEntity to ObjectBox: one long id property plus five list properties
 * stored as strings through SponsorAdToStringConverter. It also supplies the names, entity id, id
 * getter and cursor factory the store asks for. DashboardRenvaTorEntityCursor reads its slot
 * numbers from these Property fields, so changing an id here changes where put writes.
 */
package com.BrisaDex.dashboard.entities;

import com.BrisaDex.entities.converters.SponsorAdToStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class DashboardRenvaTorEntityInfo implements EntityInfo<DashboardRenvaTorEntity> {
    public static final Class<DashboardRenvaTorEntity> entityClass = DashboardRenvaTorEntity.class;
    public static final CursorFactory<DashboardRenvaTorEntity> cursorFactory = new DashboardRenvaTorEntityCursor.Factory();
    static final DashboardRenvaTorEntityInfo.DashboardRenvaTorEntityIdGetter idGetter = new DashboardRenvaTorEntityInfo.DashboardRenvaTorEntityIdGetter();
    /**
     * Created before the Property fields below because each of them takes INSTANCE as its owner,
     * and static fields initialize in text order.
     */
    public static final DashboardRenvaTorEntityInfo INSTANCE = new DashboardRenvaTorEntityInfo();
    /**
     * Arguments are owner, ordinal, property id, stored type, name, id flag and database name; the
     * id property is ordinal 0 with property id 1.
     */
    public static final Property<DashboardRenvaTorEntity> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Stored as String but exposed as List, and the converter class and List type tell the store
     * how to map between the two. Property ids run 2 to 6 across the five ad lists.
     */
    public static final Property<DashboardRenvaTorEntity> drawerBannerTypeAdProperty = new Property<>(INSTANCE, 1, 2, String.class, "drawerBannerTypeAd", false, "drawerBannerTypeAd", SponsorAdToStringConverter.class, List.class);
    public static final Property<DashboardRenvaTorEntity> exitTypeAdProperty = new Property<>(INSTANCE, 2, 3, String.class, "exitTypeAd", false, "exitTypeAd", SponsorAdToStringConverter.class, List.class);
    public static final Property<DashboardRenvaTorEntity> fullscreenTypeAdProperty = new Property<>(INSTANCE, 3, 4, String.class, "fullscreenTypeAd", false, "fullscreenTypeAd", SponsorAdToStringConverter.class, List.class);
    public static final Property<DashboardRenvaTorEntity> gridViewTypeAdProperty = new Property<>(INSTANCE, 4, 5, String.class, "gridViewTypeAd", false, "gridViewTypeAd", SponsorAdToStringConverter.class, List.class);
    public static final Property<DashboardRenvaTorEntity> listViewTypeAdProperty = new Property<>(INSTANCE, 5, 6, String.class, "listViewTypeAd", false, "listViewTypeAd", SponsorAdToStringConverter.class, List.class);
    public static final Property<DashboardRenvaTorEntity>[] allProperties;

    public DashboardRenvaTorEntityInfo() {
        super();
    }

    @Override
    public CursorFactory<DashboardRenvaTorEntity> getCursorFactory() {
        return DashboardRenvaTorEntityInfo.cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "DashboardRenvaTorEntity";
    }

    @Override
    public String getDbName() {
        // The database name is the same string as the entity name.
        return "DashboardRenvaTorEntity";
    }

    @Override
    public Property<DashboardRenvaTorEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<DashboardRenvaTorEntity> getEntityClass() {
        return DashboardRenvaTorEntityInfo.entityClass;
    }

    @Override
    public Property<DashboardRenvaTorEntity>[] getAllProperties() {
        return DashboardRenvaTorEntityInfo.allProperties;
    }

    @Override
    public int getEntityId() {
        // Entity id reported to the store model; each of the shown Info classes returns a
        // different value.
        return 6;
    }

    @Override
    public IdGetter<DashboardRenvaTorEntity> getIdGetter() {
        return DashboardRenvaTorEntityInfo.idGetter;
    }

    static {
        // Filled in a static block placed after every Property field so that no entry is still
        // null. The order matches ordinals 0 to 5.
        allProperties = new Property[]{DashboardRenvaTorEntityInfo.idProperty, DashboardRenvaTorEntityInfo.drawerBannerTypeAdProperty, DashboardRenvaTorEntityInfo.exitTypeAdProperty, DashboardRenvaTorEntityInfo.fullscreenTypeAdProperty, DashboardRenvaTorEntityInfo.gridViewTypeAdProperty, DashboardRenvaTorEntityInfo.listViewTypeAdProperty};
    }

    static final class DashboardRenvaTorEntityIdGetter implements IdGetter<DashboardRenvaTorEntity> {
        @Override
        public long getId(DashboardRenvaTorEntity entity) {
            return entity.getId();
        }
    }
}
