/*
 * Holds three identical int tables that turn a SponsorAdType into a case number for switch
 * statements, each indexed by the enum constant's ordinal. DBT, ET, FST, GVT and LVT map to 1
 * through 5 in that order, so SWITCH_MAP_AD_TYPE[SponsorAdType.ET.ordinal()] is 2. Any constant
 * not listed keeps Java's default of 0.
 */
package com.BrisaDex.dashboard.entities;

/**
 * Ordinal lookup tables for switch statements over {@link SponsorAdType}.
 */
public final class DashboardTypeSwitchMap {
    /**
     * Sized from values() so that every constant's ordinal is a valid index.
     */
    public static final int[] SWITCH_MAP_AD_TYPE = new int[SponsorAdType.values().length];
    public static final int[] SWITCH_MAP_AD_TYPE_SECOND;
    public static final int[] SWITCH_MAP_AD_TYPE_THIRD;

    static {
        SWITCH_MAP_AD_TYPE[SponsorAdType.DBT.ordinal()] = 1;
        SWITCH_MAP_AD_TYPE[SponsorAdType.ET.ordinal()] = 2;
        SWITCH_MAP_AD_TYPE[SponsorAdType.FST.ordinal()] = 3;
        SWITCH_MAP_AD_TYPE[SponsorAdType.GVT.ordinal()] = 4;
        SWITCH_MAP_AD_TYPE[SponsorAdType.LVT.ordinal()] = 5;
        SWITCH_MAP_AD_TYPE_SECOND = new int[SponsorAdType.values().length];
        SWITCH_MAP_AD_TYPE_SECOND[SponsorAdType.DBT.ordinal()] = 1;
        SWITCH_MAP_AD_TYPE_SECOND[SponsorAdType.ET.ordinal()] = 2;
        SWITCH_MAP_AD_TYPE_SECOND[SponsorAdType.FST.ordinal()] = 3;
        SWITCH_MAP_AD_TYPE_SECOND[SponsorAdType.GVT.ordinal()] = 4;
        SWITCH_MAP_AD_TYPE_SECOND[SponsorAdType.LVT.ordinal()] = 5;
        SWITCH_MAP_AD_TYPE_THIRD = new int[SponsorAdType.values().length];
        SWITCH_MAP_AD_TYPE_THIRD[SponsorAdType.DBT.ordinal()] = 1;
        SWITCH_MAP_AD_TYPE_THIRD[SponsorAdType.ET.ordinal()] = 2;
        SWITCH_MAP_AD_TYPE_THIRD[SponsorAdType.FST.ordinal()] = 3;
        SWITCH_MAP_AD_TYPE_THIRD[SponsorAdType.GVT.ordinal()] = 4;
        SWITCH_MAP_AD_TYPE_THIRD[SponsorAdType.LVT.ordinal()] = 5;
    }
}
