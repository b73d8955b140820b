// Stand-in for ShareSDK's stored authorisation of a platform (not served here): empty until signed in, which never happens here.
package cn.sharesdk.framework;

public class PlatformDb {
    private String token;
    private String userId;
    private String userIcon;
    private String userName;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isValid() {
        return token != null && !token.isEmpty();
    }

    void removeAccount() {
        token = null;
        userId = null;
        userIcon = null;
        userName = null;
    }
}
