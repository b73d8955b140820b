/*
 * Runnable posted by NotifySuccessTask when building the result fails; it reaches the listener
 * through that task's callback and calls onFailure.
 */
package com.zallato.town.pub.util;

class NotifyParseFailureTask implements Runnable{
    final NotifySuccessTask task;
    NotifyParseFailureTask(NotifySuccessTask task){
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback.listener != null) {
            task.callback.listener.onFailure();
        }
    }
};
