package rx.source;

import io.reactivex.a0_2;

/**
 * Base interface for wrapping an existing CompletableSource into
 * compatible types.
 *
 */
public interface CompletableSourceProvider<T> {
    /**
     * Returns the {@link a0_2} represented by the non-null instance
     * type of this provider isntance.
     * @return the a0_2 instance
     */
    a0_2<T> source();
}
