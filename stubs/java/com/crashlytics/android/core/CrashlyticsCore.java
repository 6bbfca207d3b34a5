// Stand-in for Crashlytics (com.crashlytics.android.core.CrashlyticsCore): the core kit given to Fabric.with.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {
}
