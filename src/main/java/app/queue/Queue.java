/*
 * Declares a queue contract: offer adds, poll removes and may throw, clear empties.
 */
package app.queue;

public interface Queue<T> {

    boolean isEmpty();

    void clear();

    boolean offer(T t);

    T poll() throws Exception;
}
