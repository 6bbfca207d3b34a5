/*
 * Writes DashboardRenvaTorEntity objects into ObjectBox. put turns each of the five SponsorAd
 * lists into a string with its own SponsorAdToStringConverter, then passes the strings to the
 * native collect calls. The property ids from DashboardRenvaTorEntityInfo serve as slot numbers.
 * One string-only collect call takes at most four strings, so the five lists are split across two
 * calls that together form one record. The Factory lets the store create this cursor from the Info
 * class.
 */
package com.BrisaDex.dashboard.entities;

import com.BrisaDex.entities.converters.SponsorAdToStringConverter;
import com.BrisaDex.entities.sponsor_Ads.SponsorAd;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class DashboardRenvaTorEntityCursor extends Cursor<DashboardRenvaTorEntity> {
    private static final DashboardRenvaTorEntityInfo.DashboardRenvaTorEntityIdGetter ID_GETTER = DashboardRenvaTorEntityInfo.idGetter;

    /**
     * Property ids read from the Info class; passing one of them marks a slot as set, while
     * passing 0 leaves the slot empty.
     */
    private static final int drawerBannerOffset = DashboardRenvaTorEntityInfo.drawerBannerTypeAdProperty.id;
    private static final int exitOffset = DashboardRenvaTorEntityInfo.exitTypeAdProperty.id;
    private static final int fullscreenOffset = DashboardRenvaTorEntityInfo.fullscreenTypeAdProperty.id;
    private static final int gridViewOffset = DashboardRenvaTorEntityInfo.gridViewTypeAdProperty.id;
    private static final int listViewOffset = DashboardRenvaTorEntityInfo.listViewTypeAdProperty.id;
    /**
     * One converter per property, each used only for its own list.
     */
    private final SponsorAdToStringConverter drawerBannerConverter = new SponsorAdToStringConverter();
    private final SponsorAdToStringConverter exitConverter = new SponsorAdToStringConverter();
    private final SponsorAdToStringConverter fullscreenConverter = new SponsorAdToStringConverter();
    private final SponsorAdToStringConverter gridViewConverter = new SponsorAdToStringConverter();
    private final SponsorAdToStringConverter listViewConverter = new SponsorAdToStringConverter();

    public DashboardRenvaTorEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, DashboardRenvaTorEntityInfo.INSTANCE, boxStore);
    }

    @Override
    protected final long getId(DashboardRenvaTorEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DashboardRenvaTorEntity entity) {
        List<SponsorAd> drawerBannerType = entity.getDrawerBannerTypeAd();
        // A null list maps to id 0, so its slot is skipped and no conversion runs; an empty list
        // is still non-null and is converted.
        int propDrawerBanner = drawerBannerType != null ? drawerBannerOffset : 0;

        List<SponsorAd> exitType = entity.getExitTypeAd();
        int propExit = exitType != null ? exitOffset : 0;

        List<SponsorAd> fullscreenType = entity.getFullscreenTypeAd();
        int propFullscreen = fullscreenType != null ? fullscreenOffset : 0;

        List<SponsorAd> gridViewType = entity.getGridViewTypeAd();
        int propGridView = gridViewType != null ? gridViewOffset : 0;

        List<SponsorAd> listViewType = entity.getListViewTypeAd();
        int propListView = listViewType != null ? listViewOffset : 0;

        // First of two calls: flag 1 opens the record, and id 0 is passed because the key is only
        // supplied on the completing call. This call carries the first four ad lists.
        collect400000(this.cursor, 0, 1, propDrawerBanner, propDrawerBanner != 0 ? drawerBannerConverter.convertToDatabaseValue(drawerBannerType) : null, propExit, propExit != 0 ? exitConverter.convertToDatabaseValue(exitType) : null, propFullscreen, propFullscreen != 0 ? fullscreenConverter.convertToDatabaseValue(fullscreenType) : null, propGridView, propGridView != 0 ? gridViewConverter.convertToDatabaseValue(gridViewType) : null);
        // Completing call (flag 2) carries the entity's id and the fifth list, with every
        // remaining slot given id 0. It returns the id the store used; for an entity whose id was
        // 0 that is a freshly assigned one, which is then written back onto the object.
        long idLong = collect313311(this.cursor, entity.getId(), 2, propListView, propListView != 0 ? listViewConverter.convertToDatabaseValue(listViewType) : null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(idLong);

        return idLong;
    }

    static final class Factory implements CursorFactory<DashboardRenvaTorEntity> {
        @Override
        public Cursor<DashboardRenvaTorEntity> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new DashboardRenvaTorEntityCursor(transaction, cursorHandle, boxStore);
        }
    }
}
