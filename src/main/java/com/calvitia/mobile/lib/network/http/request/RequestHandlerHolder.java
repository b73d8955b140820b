/*
 * Wraps an optional Cancelable, given at construction or set later, and forwards cancel and
 * isCanceled to it. Without one, cancel does nothing and isCanceled reports false, so callers need
 * no null checks.
 */
package com.calvitia.mobile.lib.network.http.request;

public class RequestHandlerHolder {
    private Cancelable cancelable;

    public RequestHandlerHolder() {
    }
    public RequestHandlerHolder(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public void cancel() {
        if(cancelable != null) {
            cancelable.cancel2();
        }
    }

    public boolean isCanceled() {
        if(cancelable != null) {
            return cancelable.isCanceled();
        }
        return false;
    }

    public Cancelable getCancelable() {
        return cancelable;
    }

    public void setCancelable(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public String toString() {
        // Prints the holder's default Object text, then either the Cancelable's own text or a
        // fixed marker.
        return super.toString() + ":" + (cancelable == null ? "cancelable is null"
                : cancelable.toString());
    }
}
