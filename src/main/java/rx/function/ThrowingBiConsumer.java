package rx.function;

/**
 * A functional interface (callback) that accepts two
 * values and may throw.
 *
 * @param <T1> the first value type
 * @param <T2> the second value type
 */
public interface ThrowingBiConsumer<T1, T2> {
    /**
     * Checked exceptions propagate to the caller, and nothing is returned on success.
     */
    void accept(T1 t1, T2 t2) throws Exception;
}
