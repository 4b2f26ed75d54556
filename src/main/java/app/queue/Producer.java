/*
 * Declares a source whose open call yields a stream of items.
 */
package app.queue;

import java.util.stream.Stream;

public interface Producer<T> {

    Stream<T> open();
}
