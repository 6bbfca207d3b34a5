package com.BrisaDex.dashboard.entities;

/**
 * Ordinal lookup tables for switch statements over {@link SponsorAdType}.
 */
public final class DashboardTypeSwitchMap {
    public static final int[] $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType = new int[SponsorAdType.values().length];
    public static final int[] $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$;
    public static final int[] $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$$;

    static {
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType[SponsorAdType.DBT.ordinal()] = 1;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType[SponsorAdType.ET.ordinal()] = 2;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType[SponsorAdType.FST.ordinal()] = 3;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType[SponsorAdType.GVT.ordinal()] = 4;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType[SponsorAdType.LVT.ordinal()] = 5;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$ = new int[SponsorAdType.values().length];
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$[SponsorAdType.DBT.ordinal()] = 1;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$[SponsorAdType.ET.ordinal()] = 2;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$[SponsorAdType.FST.ordinal()] = 3;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$[SponsorAdType.GVT.ordinal()] = 4;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$[SponsorAdType.LVT.ordinal()] = 5;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$$ = new int[SponsorAdType.values().length];
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$$[SponsorAdType.DBT.ordinal()] = 1;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$$[SponsorAdType.ET.ordinal()] = 2;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$$[SponsorAdType.FST.ordinal()] = 3;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$$[SponsorAdType.GVT.ordinal()] = 4;
        $SwitchMap$com$BrisaDex$dashboard$entities$SponsorAdType$$[SponsorAdType.LVT.ordinal()] = 5;
    }
}
