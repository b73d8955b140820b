/*
 * Holds the attached view for a presenter. attachView also records the view's class name, which
 * detachView leaves in place while clearing the view.
 */
package com.cynetix.core.base.presenter;

import androidx.annotation.NonNull;

import app.base.LoadListener;

public abstract class BasePresenter<V extends LoadListener> implements Presenter<V> {

    protected V view;
    protected String viewClassName;

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(@NonNull V view) {
        this.view = view;
        this.viewClassName = view.getClass().getName();
    }
}
