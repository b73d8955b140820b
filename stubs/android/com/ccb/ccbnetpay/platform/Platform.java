// Stand-in for the CCB pay SDK's platform base (not served here): how the payment is made.
package com.ccb.ccbnetpay.platform;

public abstract class Platform {
    public enum PayStyle {
        APP_PAY,
        H5_PAY
    }

    public abstract void pay();
}
