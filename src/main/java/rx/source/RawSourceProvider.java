package rx.source;

import io.reactivex.f_2;

/**
 * Gives access to the wrapped source.
 */
public interface RawSourceProvider {
    /**
     * Returns the wrapped source without a type parameter, unlike SingleSourceProvider.
     */
    f_2 source();
}
