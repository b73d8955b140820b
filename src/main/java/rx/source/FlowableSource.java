package rx.source;

import io.reactivex.Flowable;

/**
 * 可转换为Flowable
 */
public interface FlowableSource<T> {
    /**
     * Return a Flowable instance.
     *
     * @return the Flowable instance, not null
     */
    Flowable<T> toFlowable();
}
