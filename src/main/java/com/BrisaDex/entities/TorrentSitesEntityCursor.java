/*
 * Writes TorrentSitesEntity objects in one native collect call. The name and url go into string
 * slots, and the torrent id and active flag go into long slots. Slot numbers come from
 * TorrentSitesEntityInfo.
 */
package com.BrisaDex.entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TorrentSitesEntityCursor extends Cursor<TorrentSitesEntity> {
    private static final TorrentSitesEntityInfo.TorrentSitesEntityIdGetter ID_GETTER = TorrentSitesEntityInfo.idGetter;

    private static final int torrentIdOffset = TorrentSitesEntityInfo.torrentIdProperty.id;
    private static final int activeOffset = TorrentSitesEntityInfo.activeProperty.id;
    private static final int nameOffset = TorrentSitesEntityInfo.nameProperty.id;
    private static final int urlOffset = TorrentSitesEntityInfo.urlProperty.id;

    public TorrentSitesEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, TorrentSitesEntityInfo.INSTANCE, boxStore);
    }

    @Override
    protected final long getId(TorrentSitesEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TorrentSitesEntity entity) {
        String name = entity.getName();
        int propName = name != null? nameOffset : 0;

        String url = entity.getUrl();
        int propUrl = url != null? urlOffset : 0;

        Boolean active = entity.getActive();
        // Active is a boxed Boolean, so null is a third state that leaves the property unset.
        int propActive = active != null ? activeOffset : 0;

        // The propActive != 0 test runs before active is unboxed, so a null flag never reaches the
        // unboxing; true is stored as 1 and false as 0. The torrent id slot is filled on every
        // put, and flag 3 completes the put in this one call.
        long idLong = collect313311(this.cursor, entity.getId(), 3, propName, name, propUrl, url, 0, null, 0, null, torrentIdOffset, entity.getTorrentID(), propActive, propActive != 0 && active ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(idLong);

        return idLong;
    }

    static final class Factory implements CursorFactory<TorrentSitesEntity> {
        @Override
        public Cursor<TorrentSitesEntity> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new TorrentSitesEntityCursor(transaction, cursorHandle, boxStore);
        }
    }
}
