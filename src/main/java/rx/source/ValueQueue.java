package rx.source;

/**
 * A queue of values that a source hands on; offer and poll never block.
 */
public interface ValueQueue<T> {

    /**
     * Adds a value; false when the queue is full.
     */
    boolean offer(T value);

    /**
     * The next value, or null when the queue is empty.
     */
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
