/*
 * Counts steps and reports each new total, multiplied by 25, to one listener.
 */
package app.flow.count;

public class Counter {

    private int count = 0;
    private CountListener listener;

    public Counter(CountListener listener) {
        this.listener = listener;
    }

    public synchronized void increment() {
        // Synchronized so concurrent callers get distinct totals; the fourth call reports 100.
        listener.onCount(scaleCount(++count));
    }

    private int scaleCount(final int count) {
        return count * multiplier();
    }
    private int multiplier() {
        return 25;
    }
}
