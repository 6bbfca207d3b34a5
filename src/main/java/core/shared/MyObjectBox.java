/*
 * Builds the ObjectBox model for the store's five entities from their Info classes and returns a
 * BoxStoreBuilder with each entity registered. Ids come from each Info, and uids are computed from
 * those ids. Every entity and property therefore keeps the same uid as long as its ids stay the
 * same. The model must be built before the entities are added, because the builder's constructor
 * takes it.
 */
package core.shared;

import com.BrisaDex.dashboard.entities.DashboardRenvaTorEntityInfo;
import com.BrisaDex.entities.TMAppVersionEntityInfo;
import com.BrisaDex.entities.TorrentSitesEntityInfo;
import com.BrisaDex.entities.UserAppConfigEntityInfo;
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;
import io.objectbox.ModelBuilder;
import io.objectbox.Property;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The store's model, built from the entity Info classes: one entity per Info, its properties under
 * the names and ids their Property constants give.
 */
public class MyObjectBox {

    private static final long UID_BASE = 4_700_000_000L;

    private static final EntityInfo<?>[] ENTITIES = {
            TorrentSitesEntityInfo.INSTANCE, UserAppConfigEntityInfo.INSTANCE, RenvaTorEntityInfo.INSTANCE,
            TMAppVersionEntityInfo.INSTANCE, DashboardRenvaTorEntityInfo.INSTANCE};

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        for (EntityInfo<?> info : ENTITIES) {
            builder.entity(info);
        }
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder model = new ModelBuilder();
        int lastEntityId = 0;
        for (EntityInfo<?> info : ENTITIES) {
            int entityId = info.getEntityId();
            ModelBuilder.EntityBuilder entity = model.entity(info.getDbName());
            // USE_NO_ARG_CONSTRUCTOR lets the store create objects through a constructor without
            // arguments.
            entity.id(entityId, uid(entityId, 0)).flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
            int lastPropertyId = 0;
            for (Property<?> property : info.getAllProperties()) {
                // Boxed Boolean properties are flagged non-primitive so that null values are kept.
                int flags = property.isId ? PropertyFlags.ID : 0;
                if (property.type == Boolean.class) flags |= PropertyFlags.NON_PRIMITIVE_TYPE;
                entity.property(property.name, propertyType(property.type))
                        .id(property.id, uid(entityId, property.id)).flags(flags);
                // The highest id is taken, not the last one, so property order in getAllProperties
                // does not matter here.
                lastPropertyId = Math.max(lastPropertyId, property.id);
            }
            entity.lastPropertyId(lastPropertyId, uid(entityId, lastPropertyId));
            entity.entityDone();
            lastEntityId = Math.max(lastEntityId, entityId);
        }
        // Uses the highest entity id seen, whatever the order of ENTITIES.
        model.lastEntityId(lastEntityId, uid(lastEntityId, 0));
        return model.build();
    }

    private static long uid(int entityId, int propertyId) {
        // RenvaTorEntity, with id 4, gets 4,700,000,400, and its property 6 gets 4,700,000,406.
        // Property ids must stay below 100, or they run into the next entity's range.
        return UID_BASE + entityId * 100L + propertyId;
    }

    private static int propertyType(Class<?> type) {
        if (type == long.class || type == Long.class) return PropertyType.Long;
        if (type == int.class || type == Integer.class) return PropertyType.Int;
        if (type == boolean.class || type == Boolean.class) return PropertyType.Bool;
        // Every other class, including String and converter-backed list columns, is typed String.
        return PropertyType.String;
    }
}
