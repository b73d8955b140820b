package rx.function;

import io.reactivex.annotations.NonNull;

/**
 * Generate some value based on an index value.
 *
 * @param <T> the value type
 */
public interface ThrowingIntFunction<T> {
    /**
     * The result is marked non-null, and the int argument is not range-checked here.
     */
    @NonNull
    T apply(int value) throws Exception;
}
