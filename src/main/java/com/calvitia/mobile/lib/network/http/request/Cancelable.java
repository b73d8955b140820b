/*
 * Lets a caller stop an operation: cancel2 asks for it and isCanceled reports it.
 */
package com.calvitia.mobile.lib.network.http.request;

public interface Cancelable {
    public void cancel2();
    public boolean isCanceled();
}
