// Stand-in for the refresh layout library's kernel handle (not served here), handed to a header
// when it is set up. The first commit names it l.e_2; nothing calls into it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshKernel {
}
