/*
 * Declares two no-argument callbacks, onAttach2 and stopRefresh, that implementers must provide.
 */
package app.base;

public interface StateListener {

    void onAttach2();

    void stopRefresh();

}
