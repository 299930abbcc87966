/*
 * Stands in for RxCache 2's io.rx_cache2.Reply (kept in memory only).
 */
package io.rx_cache2;

/**
 * Wraps the data a cache provider emits.
 */
public final class Reply<T> {

    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
