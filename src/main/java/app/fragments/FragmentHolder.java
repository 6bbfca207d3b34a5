/*
 * Keeps a final reference to the GamesFragment passed to its constructor.
 */
package app.fragments;

public final class FragmentHolder {
    private final GamesFragment fragment;

    public FragmentHolder(GamesFragment fragment){
        this.fragment = fragment;
    }
}
