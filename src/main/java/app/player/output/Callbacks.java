/*
 * Declares an empty marker type and a listener told of attach and detach.
 */
package app.player.output;

public interface Callbacks {

    public interface Marker{}

    public static interface StateListener {
        public void onAttached(Callbacks owner);

        public void onDetached(Callbacks owner);
    }


}
