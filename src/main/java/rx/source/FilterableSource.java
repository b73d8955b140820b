package rx.source;

import io.reactivex.m_2;

/**
 * 带匹配判断的 {@link m_2}
 */
public interface FilterableSource<T> extends m_2<T> {
    /**
     * 是否匹配
     */
    boolean matches(T value);
}
