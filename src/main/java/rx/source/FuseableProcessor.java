package rx.source;

import stream.Subscription;

/**
 * Base interface.
 */
public interface FuseableProcessor<T> extends FuseableSubscription<T>, Subscription {
}
