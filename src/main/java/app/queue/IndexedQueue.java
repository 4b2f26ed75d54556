/*
 * Adds to the queue contract a peek by index that returns an int.
 */
package app.queue;

public interface IndexedQueue<T> extends Queue<T> {

    int peekAt(int index);
}
