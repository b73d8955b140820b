package rx.source;

import io.reactivex.SingleSource;

/**
 * Interface to extract a Single source.
 *
 * @param <T> the value type
 */
public interface SingleSourceProvider<T> {
    /**
     * Keeps the element type T, unlike the untyped RawSourceProvider.
     */
    SingleSource<T> source();
}
