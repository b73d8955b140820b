/*
 * Carries one payment outcome over the EventBus: a success flag, a status string (the Alipay
 * status, or "200" from the web pay page) and a message for display.
 */
package com.zallato.town.module.base.pay;

public class PayResultEvent {

    private boolean success;
    private String status, message;

    public PayResultEvent(boolean success, String status, String message) {
        this.success = success;
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
