package rx.source;

import io.reactivex.t_2;

/**
 * Interface to extract a Single source.
 *
 * @param <T> the value type
 */
public interface SingleSourceProvider<T> {
    /**
     * Keeps the element type T, unlike the untyped RawSourceProvider.
     */
    t_2<T> source();
}
