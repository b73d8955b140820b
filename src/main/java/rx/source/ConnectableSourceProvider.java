package rx.source;

import stream.StreamSource;

/**
 * Gives access to the wrapped source.
 *
 * @param <T> the data type
 */
public interface ConnectableSourceProvider<T> {


    /**
     * Returns the source of this instance.
     * @return the {@link StreamSource} instance
     */
    StreamSource<T> source();
}
