package rx.source;

import io.reactivex.i0;

/**
 * Base interface for wrapping an existing ObservableSource into
 * compatible types.
 *
 * @param <T> the value type of the sequence
 */
public interface ObservableSourceProvider<T> {

    /**
     * Returns the {@link i0} represented by the non-null instance
     * type of this provider isntance.
     * @return the i0 instance
     */
    i0<T> source();
}
