package rx.source;

import io.reactivex.SingleSource;

/**
 * Gives access to the wrapped source.
 */
public interface RawSourceProvider {
    /**
     * Returns the wrapped source without a type parameter, unlike SingleSourceProvider.
     */
    SingleSource source();
}
