/*
 * Starts four independent sync jobs at launch that share one CompositeDisposable and one Counter.
 * Each job reports progress through the Counter, which calls onCount here, and onCount forwards it
 * to the listener given to start; dispose cancels whatever is still running.
 */
package app.flow;

import app.flow.count.CountListener;
import app.flow.count.Counter;

import io.reactivex.disposables.CompositeDisposable;

public class LaunchFlow implements CountListener {

    private Counter counter;
    private String countryCode;
    private CountListener listener;
    private CompositeDisposable disposables;

    public LaunchFlow(String countryCode) {
        this.countryCode = countryCode;
        this.disposables = new CompositeDisposable();
        this.counter = new Counter(this);
    }

    public void start(CountListener listener){
        // The listener is set before any sync starts, because a job that increments the counter
        // reaches onCount and then this listener.
        this.listener = listener;
        new TorrentSitesSync().sync(disposables, counter, null);
        new AppVersionSync().sync(disposables, counter);
        new UserAppConfigSync().sync(disposables, counter);
        new RenvaTorSync(countryCode).sync(disposables, counter);
    }

    public void dispose() {
        // A disposed CompositeDisposable also disposes anything added to it later, so syncs
        // started after this call would be cancelled at once.
        if (! disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onCount(int count) {
        listener.onCount(count);
    }
}
