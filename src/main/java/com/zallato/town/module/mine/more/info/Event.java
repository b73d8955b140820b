package com.zallato.town.module.mine.more.info;

import app.holder.ValueHolder;

/**
 * The message that the member info screen posts on EventBus: an index saying what changed (2 when
 * the member's info was saved, so the screens that show it reload), and optional data. It is a
 * ValueHolder, so EventBus hands it to the ValueHolder subscribers.
 */
public class Event<T> extends ValueHolder<T> {

    public Event(int index) {
        super(index);
    }

    public Event(int index, T data) {
        super(index, data);
    }
}
