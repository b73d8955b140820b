package rx.source;

import io.reactivex.MaybeSource;

/**
 * 带匹配判断的 {@link MaybeSource}
 */
public interface FilterableSource<T> extends MaybeSource<T> {
    /**
     * 是否匹配
     */
    boolean matches(T value);
}
