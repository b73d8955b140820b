/*
 * Activity base that adds a short pay-status polling loop on top of the presenter's own retries.
 * startPayPolling resets the count and sends the first message. Each message calls
 * presenter.startPayQuery with type 0 for getOrderNo and getTradeNo. After MAX_POLL_COUNT
 * messages, a failure is reported if the activity is a PayCheckView. The handler holds the
 * activity weakly, and onDestroy drops pending messages.
 */
package com.zallato.town.pub.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BasePayLoadRefreshActivity<P extends BasePayCheckPresenter> extends BaseLoadRefreshActivity<P> {

    private static final int MAX_POLL_COUNT = 3;
    private static final long POLL_INTERVAL_MS = 2000L;

    private PayPollHandler pollHandler;

    public abstract String getOrderNo();

    public abstract String getTradeNo();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Created before super.initViews; calling startPayPolling before initViews finds a null
        // handler.
        pollHandler = new PayPollHandler(this);
        super.initViews(savedInstanceState);
    }

    public void startPayPolling() {
        pollHandler.pollCount = 0;
        pollHandler.sendEmptyMessage(0);
    }

    private void pollPayStatus() {
        // Each call starts a full presenter retry chain, so several chains can run at once.
        presenter.startPayQuery(getOrderNo(), getTradeNo(), 0, false);
    }

    @Override
    protected void onDestroy() {
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private static class PayPollHandler extends Handler {
        private WeakReference<BasePayLoadRefreshActivity> activityRef;
        private int pollCount = 0;

        public PayPollHandler(BasePayLoadRefreshActivity activity) {
            activityRef = new WeakReference<BasePayLoadRefreshActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().pollPayStatus();
            pollCount++;
            // Count 1 and 2 schedule another message 2 s later; at 3 the loop stops and failure is
            // reported right after the third query is sent, not after its result.
            if (pollCount < MAX_POLL_COUNT) {
                sendEmptyMessageDelayed(0, POLL_INTERVAL_MS);
            } else if (activityRef.get() instanceof PayCheckView) {
                ((PayCheckView) activityRef.get()).onPayFinished(false, null, null, false, false);
            }
        }
    }
}
