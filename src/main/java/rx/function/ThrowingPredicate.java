package rx.function;

import io.reactivex.annotations.NonNull;

/**
 * A functional interface that can test a value and may throw.
 * @param <T> the value type
 */
public interface ThrowingPredicate<T> {
    /**
     * Returns a (hopefully) simple true or false
     * result for a particular source value.
     *
     * @param value to test, a non-null value
     * @return true or false
     * @throws Exception on error
     */
    boolean test(@NonNull T value) throws Exception;
}
