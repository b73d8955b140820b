/*
 * Contract for attaching, detaching and checking a presenter's view.
 */
package com.cynetix.core.base.presenter;

import app.base.LoadListener;

public interface Presenter<V extends LoadListener> {
    boolean isViewAttached();

    void detachView();

    void attachView(V view);
}
