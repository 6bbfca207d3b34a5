/*
 * Callback that receives a progress value from Counter, already scaled.
 */
package app.flow.count;

public interface CountListener {
    void onCount(int count);
}
