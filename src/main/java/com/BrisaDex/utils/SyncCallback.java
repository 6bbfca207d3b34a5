/*
 * Reports a result as a boxed Boolean, which therefore may be null.
 */
package com.BrisaDex.utils;

public interface SyncCallback {
    void onResult(Boolean success);
}
