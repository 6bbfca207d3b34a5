/*
 * Writes UserAppConfigEntity objects with a single native call that takes up to four long slots.
 * The two boolean flags fill two of the slots, and the other two are passed as id 0.
 */
package com.BrisaDex.entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserAppConfigEntityCursor extends Cursor<UserAppConfigEntity> {
    private static final UserAppConfigEntityInfo.UserAppConfigEntityIdGetter ID_GETTER = UserAppConfigEntityInfo.idGetter;
    private static final int enableAdsOffset = UserAppConfigEntityInfo.enableAdsProperty.id;
    private static final int enableSponsoredAdsOffset = UserAppConfigEntityInfo.enableSponsoredAdsProperty.id;

    public UserAppConfigEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, UserAppConfigEntityInfo.INSTANCE, boxStore);
    }

    @Override
    protected final long getId(UserAppConfigEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserAppConfigEntity entity) {
        // Primitive booleans have no null case, so both slots are written on every put, with true
        // as 1 and false as 0.
        boolean enabledAds = entity.getEnableAds();
        boolean enabledSponsoredAds = entity.getEnableSponsoredAds();

        // Flag 3 completes the put at once. The returned id, which is fresh when the entity's id
        // was 0, is stored back on the entity.
        long idFeed = collect004000(this.cursor, entity.getId(), 3, enableAdsOffset, enabledAds ? 1L : 0L, enableSponsoredAdsOffset, enabledSponsoredAds ? 1L : 0L, 0, 0L, 0, 0L);
        entity.setId(idFeed);

        return idFeed;
    }

    static final class Factory implements CursorFactory<UserAppConfigEntity> {
        @Override
        public Cursor<UserAppConfigEntity> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new UserAppConfigEntityCursor(transaction, cursorHandle, boxStore);
        }
    }
}
