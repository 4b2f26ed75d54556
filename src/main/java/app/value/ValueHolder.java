/*
 * Combines a value source and an RxJava observable source, adding a get method returning the
 * value.
 */
package app.value;

import io.reactivex.ObservableSource;

public interface ValueHolder<V> extends ValueSource<V>, ObservableSource<V> {

    V get();
}
