package com.zallato.town.module.home.hotel.order;

import app.holder.ValueHolder;

/**
 * EventBus messages of the hotel order screens.
 */
public class OrderEvents {

    /**
     * An order's status changed (index 4: cancelled, timed out or deleted; data is the order id
     * where one is given). It is a ValueHolder, so the order lists that subscribe to ValueHolder
     * index 4 reload.
     */
    public static class StatusEvent<T> extends ValueHolder<T> {

        public StatusEvent(int index) {
            super(index);
        }

        public StatusEvent(int index, T data) {
            super(index, data);
        }
    }
}
