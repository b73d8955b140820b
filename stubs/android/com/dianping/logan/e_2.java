// Stand-in for Logan's upload result callback (not served here), under the name its caller uses: the HTTP status (or -1 when nothing could be sent) and the response body.
package com.dianping.logan;

public interface e_2 {
    void a(int statusCode, byte[] responseBody);
}
