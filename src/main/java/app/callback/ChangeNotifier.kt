/*
 * Observable whose notifyObservers marks itself changed first, so every call reaches observers.
 */
package app.callback

import java.util.Observable

class ChangeNotifier : Observable() {
    override fun notifyObservers() {
        setChanged()
        super.notifyObservers()
    }
}
