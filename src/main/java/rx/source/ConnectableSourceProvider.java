package rx.source;

import org.reactivestreams.Publisher;

/**
 * Gives access to the wrapped source.
 *
 * @param <T> the data type
 */
public interface ConnectableSourceProvider<T> {


    /**
     * Returns the source of this instance.
     * @return the {@link Publisher} instance
     */
    Publisher<T> source();
}
