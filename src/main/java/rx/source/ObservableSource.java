package rx.source;

import io.reactivex.Observable;

/**
 * 可转换为Observable.
 */
public interface ObservableSource<T> {
    /**
     * Return a Observable instance.
     *
     * @return the Observable instance, not null
     */
    Observable<T> toObservable();
}
