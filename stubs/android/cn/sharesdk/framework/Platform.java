// Stand-in for ShareSDK's platform (not served here): the platform's app is not installed on this host, so its client is not valid, nobody is signed in, and showUser/authorize/share answer onError through the listener on the main looper.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE_WXMINIPROGRAM = 11;
    public static final int ACTION_SHARE = 9;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoEnabled;

    public abstract String getName();

    /** Whether the platform's app is installed: never on this host. */
    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    /**
     * The removeCookie flag is ignored here and only the stored sign-in fields are cleared,
     * whereas ShareSDK can also clear the platform's web cookies.
     */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * The flag is only stored: nothing here reads it, and no client sign-in ever takes place.
     */
    public void SSOSetting(boolean disable) {
        ssoEnabled = !disable;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    /**
     * Nothing happens without a listener, and the listener is read before posting, so one set
     * later does not receive this error.
     */
    private void fail(final int action) {
        final PlatformActionListener current = listener;
        if (current == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                current.onError(Platform.this, action,
                        new IllegalStateException(getName() + " client is not installed, nobody is signed in"));
            }
        });
    }

    public static class ShareParams {
        private String title;
        private String text;
        private int shareType;
        private String wxUserName;
        private boolean wxWithShareTicket;
        private int wxMiniProgramType;
        private String wxPath;
        private Bitmap imageData;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxWithShareTicket(boolean wxWithShareTicket) {
            this.wxWithShareTicket = wxWithShareTicket;
        }

        public void setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
