/*
 * Holds two lookup arrays that turn a SponsorAdType ordinal into a case number from 1 to 5, so a
 * switch can branch on plain ints. Both arrays are filled once when the class loads and hold the
 * same values.
 */
package app.renvator.data;

import com.BrisaDex.dashboard.entities.SponsorAdType;

/** Ordinal lookup tables used when switching over {@link SponsorAdType}. */
public final class DashboardSwitchMaps {
  public static final int[] SWITCH_MAP_ITEM_TYPE = new int[SponsorAdType.values().length];
  public static final int[] SWITCH_MAP_ITEM_TYPE_SECOND;

  static {
    // Constants not assigned here keep the array default of 0. For example, DBT maps to 1 and LVT
    // maps to 5.
    SWITCH_MAP_ITEM_TYPE[SponsorAdType.DBT.ordinal()] = 1;
    SWITCH_MAP_ITEM_TYPE[SponsorAdType.ET.ordinal()] = 2;
    SWITCH_MAP_ITEM_TYPE[SponsorAdType.FST.ordinal()] = 3;
    SWITCH_MAP_ITEM_TYPE[SponsorAdType.GVT.ordinal()] = 4;
    SWITCH_MAP_ITEM_TYPE[SponsorAdType.LVT.ordinal()] = 5;
    // Sized from values().length, so every ordinal of the enum is a valid index.
    SWITCH_MAP_ITEM_TYPE_SECOND = new int[SponsorAdType.values().length];
    SWITCH_MAP_ITEM_TYPE_SECOND[SponsorAdType.DBT.ordinal()] = 1;
    SWITCH_MAP_ITEM_TYPE_SECOND[SponsorAdType.ET.ordinal()] = 2;
    SWITCH_MAP_ITEM_TYPE_SECOND[SponsorAdType.FST.ordinal()] = 3;
    SWITCH_MAP_ITEM_TYPE_SECOND[SponsorAdType.GVT.ordinal()] = 4;
    SWITCH_MAP_ITEM_TYPE_SECOND[SponsorAdType.LVT.ordinal()] = 5;
  }
}
