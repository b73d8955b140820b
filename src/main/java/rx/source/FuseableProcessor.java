package rx.source;

import org.reactivestreams.Subscription;

/**
 * Base interface.
 */
public interface FuseableProcessor<T> extends FuseableSubscription<T>, Subscription {
}
