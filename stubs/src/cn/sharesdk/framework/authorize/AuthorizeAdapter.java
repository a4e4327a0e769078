// Stands in for ShareSDK's cn.sharesdk.framework.authorize.AuthorizeAdapter (ShareSDK is not
// served): the hook into ShareSDK's web authorization page. Signing in shows no such page here,
// so the page's hooks have nothing to act on.
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {

    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }
}
