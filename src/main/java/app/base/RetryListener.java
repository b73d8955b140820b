/*
 * Declares one no-argument callback, onRetry, that implementers must provide.
 */
package app.base;

public interface RetryListener {
    void onRetry();
}
