// Stand-in for Fabric (io.fabric.sdk.android.Kit): the base class of the kits given to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
