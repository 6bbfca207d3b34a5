// Stand-in for ObjectBox on machines without its native library (Arm), keeping the store in memory:
// the Cursors take one; the in-memory store has nothing to hold in it.
package io.objectbox;

public class Transaction {
}
