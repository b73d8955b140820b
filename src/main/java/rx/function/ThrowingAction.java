package rx.function;

/**
 * Unlike Runnable, run may throw checked exceptions, so callers must catch or declare them.
 */
public interface ThrowingAction {
    /**
     * Run some code.
     * @throws Exception on error
     */
    void run() throws Exception;
}
