package rx.source;

import io.reactivex.ObservableSource;

/**
 * Base interface for wrapping an existing ObservableSource into
 * compatible types.
 *
 * @param <T> the value type of the sequence
 */
public interface ObservableSourceProvider<T> {

    /**
     * Returns the {@link ObservableSource} represented by the non-null instance
     * type of this provider isntance.
     * @return the ObservableSource instance
     */
    ObservableSource<T> source();
}
