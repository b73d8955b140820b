/*
 * Holds a mutable value of type T together with an int index and count, each replaceable through
 * its setter.
 */
package app.holder;

public class ValueHolder<T> {
    private T data;
    private int index;
    /**
     * No constructor sets count, so it stays 0 until setCount is called.
     */
    private int count;

    /**
     * Leaves data null until setData is called.
     */
    public ValueHolder(int index) {
        this.index = index;
    }

    public T getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ValueHolder(int index, T data) {
        this.index = index;
        this.data = data;
    }
}
