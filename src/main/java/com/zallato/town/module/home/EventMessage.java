package com.zallato.town.module.home;

import app.holder.ValueHolder;

/**
 * The home page's EventBus message: an index saying what happened, and optional data (e.g. index 1
 * after the home page refreshed, so its child lists reload; index 8 with the selected main tab's
 * position as data). It is a ValueHolder, so EventBus also hands it to the ValueHolder subscribers
 * of the other screens.
 */
public class EventMessage<T> extends ValueHolder<T> {

    public EventMessage(int index) {
        super(index);
    }

    public EventMessage(int index, T data) {
        super(index, data);
    }
}
