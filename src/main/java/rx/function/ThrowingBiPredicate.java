package rx.function;

import io.reactivex.annotations.NonNull;

/**
 * A functional interface that can test two values and may throw.
 *
 * @param <T1> the first value type
 * @param <T2> the second value type
 */
public interface ThrowingBiPredicate<T1, T2> {
    /**
     * Both arguments are marked non-null, and a thrown exception means no result.
     */
    boolean test(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
