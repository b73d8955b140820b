package rx.source;

import io.reactivex.Maybe;

/**
 * 转换为可选数据源
 */
public interface MaybeSource<T> {
    /**
     * Return a Maybe instance.
     *
     * @return the Maybe instance, not null
     */
    Maybe<T> toMaybe();
}
