/*
 * Plain bean that Gson fills from the upload server's JSON reply, holding message and success;
 * UploadUtils passes it to its listeners as parsed.
 */
package com.zallato.town.pub.util;

public class UploadResult {

    private String message;
    private boolean success;
    public String getMessage() {
        return message;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }

}
