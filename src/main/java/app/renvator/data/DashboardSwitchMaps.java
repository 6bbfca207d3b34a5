package app.renvator.data;

import com.BrisaDex.dashboard.entities.DashboardItemType;

/** Ordinal lookup tables used when switching over {@link DashboardItemType}. */
public final class DashboardSwitchMaps {
  /**
   * Indexed by ordinal, so the array needs one slot per enum constant. A constant not assigned
   * here keeps 0, which matches no case label.
   */
  public static final int[] SWITCH_MAP_ITEM_TYPE = new int[DashboardItemType.values().length];
  public static final int[] SWITCH_MAP_ITEM_TYPE_SECOND;

  static {
    // The stored values 1 to 5 are case labels, not ordinals. Reordering the enum constants
    // changes the indices but not these labels.
    SWITCH_MAP_ITEM_TYPE[DashboardItemType.DBT.ordinal()] = 1;
    SWITCH_MAP_ITEM_TYPE[DashboardItemType.ET.ordinal()] = 2;
    SWITCH_MAP_ITEM_TYPE[DashboardItemType.FST.ordinal()] = 3;
    SWITCH_MAP_ITEM_TYPE[DashboardItemType.GVT.ordinal()] = 4;
    SWITCH_MAP_ITEM_TYPE[DashboardItemType.LVT.ordinal()] = 5;
    // This table holds the same mapping as the first one.
    SWITCH_MAP_ITEM_TYPE_SECOND = new int[DashboardItemType.values().length];
    SWITCH_MAP_ITEM_TYPE_SECOND[DashboardItemType.DBT.ordinal()] = 1;
    SWITCH_MAP_ITEM_TYPE_SECOND[DashboardItemType.ET.ordinal()] = 2;
    SWITCH_MAP_ITEM_TYPE_SECOND[DashboardItemType.FST.ordinal()] = 3;
    SWITCH_MAP_ITEM_TYPE_SECOND[DashboardItemType.GVT.ordinal()] = 4;
    SWITCH_MAP_ITEM_TYPE_SECOND[DashboardItemType.LVT.ordinal()] = 5;
  }
}
