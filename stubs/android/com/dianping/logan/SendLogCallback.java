// Stand-in for Logan's upload result callback (not served here): the HTTP status (or -1 when nothing could be sent) and the response body.
package com.dianping.logan;

public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] responseBody);
}
