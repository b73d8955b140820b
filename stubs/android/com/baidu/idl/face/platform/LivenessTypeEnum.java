// Stand-in for the Baidu face SDK's liveness actions (not served here).
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye
}
