/*
 * Keeps a weak reference to the attached view, so the presenter does not keep it from being
 * collected. detachView clears that reference and drops it.
 */
package com.bravalio.raincredit.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<T> {
    protected Reference<T> viewRef;

    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
