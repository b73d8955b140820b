package rx.function;

/**
 * A type alias for getting a boolean value.
 */
public interface ThrowingBooleanSupplier {
    /**
     * The primitive return avoids boxing, and failures surface as exceptions rather than false.
     */
    boolean getAsBoolean() throws Exception;
}
