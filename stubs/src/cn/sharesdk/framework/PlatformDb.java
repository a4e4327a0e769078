// Stands in for ShareSDK's cn.sharesdk.framework.PlatformDb (ShareSDK is not served): the account
// a Platform signed in with.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public boolean isValid() {
        return userId != null;
    }

    public void removeAccount() {
        userId = null;
        userName = null;
        userIcon = null;
    }

    void putAccount(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }
}
