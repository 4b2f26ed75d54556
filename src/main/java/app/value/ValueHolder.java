package app.value;

import reactive.Observable;

public interface ValueHolder<V> extends ValueSource<V>, Observable<V> {

    /**
     * Returns the held value; observers come through the Observable side.
     */
    V get();
}
