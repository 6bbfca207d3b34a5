/*
 * Describes TorrentSitesEntity to ObjectBox: a long id, an int torrent id, a nullable Boolean
 * active flag, and a string name and url. It also supplies the names, entity id, id getter and
 * cursor factory. TorrentSitesEntityCursor reads its slot numbers from these Property fields.
 */
package com.BrisaDex.entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TorrentSitesEntityInfo implements EntityInfo<TorrentSitesEntity> {
    public static final Class<TorrentSitesEntity> entityClass = TorrentSitesEntity.class;
    public static final CursorFactory<TorrentSitesEntity> cursorFactory = new TorrentSitesEntityCursor.Factory();
    static final TorrentSitesEntityIdGetter idGetter = new TorrentSitesEntityIdGetter();
    /**
     * INSTANCE precedes the Property fields that take it as their owner.
     */
    public static final TorrentSitesEntityInfo INSTANCE = new TorrentSitesEntityInfo();
    /**
     * Here the id property has property id 6 while its ordinal is 0, and the other properties use
     * ids 1 to 4. The cursor passes those ids as slot numbers, so renumbering one here moves where
     * put writes.
     */
    public static final Property<TorrentSitesEntity> idProperty = new Property<>(INSTANCE, 0, 6, long.class, "id", true, "id");
    public static final Property<TorrentSitesEntity> torrentIdProperty = new Property<>(INSTANCE, 1, 1, int.class, "torrentID");
    /**
     * Boxed Boolean, so the stored value may be absent as well as true or false.
     */
    public static final Property<TorrentSitesEntity> activeProperty = new Property<>(INSTANCE, 2, 2, Boolean.class, "active");
    public static final Property<TorrentSitesEntity> nameProperty = new Property<>(INSTANCE, 3, 3, String.class, "name");
    public static final Property<TorrentSitesEntity> urlProperty = new Property<>(INSTANCE, 4, 4, String.class, "url");
    public static final Property<TorrentSitesEntity>[] allProperties = new Property[]{idProperty, torrentIdProperty, activeProperty, nameProperty, urlProperty};

    public TorrentSitesEntityInfo() {
        super();
    }

    @Override
    public CursorFactory<TorrentSitesEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "TorrentSitesEntity";
    }

    @Override
    public String getDbName() {
        return "TorrentSitesEntity";
    }

    @Override
    public Property<TorrentSitesEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<TorrentSitesEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property<TorrentSitesEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public int getEntityId() {
        // Entity id in the store model, different from the other shown Info classes.
        return 1;
    }

    @Override
    public IdGetter<TorrentSitesEntity> getIdGetter() {
        return idGetter;
    }

    static final class TorrentSitesEntityIdGetter implements IdGetter<TorrentSitesEntity> {
        @Override
        public long getId(TorrentSitesEntity entity) {
            return entity.getId();
        }
    }
}
