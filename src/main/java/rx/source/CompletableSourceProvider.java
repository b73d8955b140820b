package rx.source;

import io.reactivex.CompletableSource;

/**
 * Base interface for wrapping an existing CompletableSource into
 * compatible types.
 *
 */
public interface CompletableSourceProvider<T> {
    /**
     * Returns the {@link CompletableSource} represented by the non-null instance
     * type of this provider isntance.
     * @return the CompletableSource instance
     */
    CompletableSource source();
}
