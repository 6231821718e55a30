/*
 * Process-wide login session: tokens cached in memory and backed by AppPrefs, plus the current
 * UserInfo, which is reset whenever the session ends.
 */
package app.user.session;

import android.text.TextUtils;

/*
 *
 * 用户登录信息管理
 */
final public class UserManager {
    public UserInfo userInfo=new UserInfo();
    public String accessToken;
    public String refreshToken;

    public int noLoginVisitCount;
    final static public UserManager instance=new UserManager();

    public String getRefreshToken(){
        // Reloads from prefs while the cached value is null or empty, so a cleared token is read
        // again on each call.
        if(TextUtils.isEmpty(refreshToken)) refreshToken = AppPrefs.instance.prefs.getString("user-refresh-token", "");
        return refreshToken;
    }

    public String getAccessToken(){
        if(TextUtils.isEmpty(accessToken)) accessToken = AppPrefs.instance.prefs.getString("user-token", "");
        return accessToken;
    }
    public void saveTokens(String accessToken,String refreshToken){
        this.accessToken=accessToken;
        this.refreshToken=refreshToken;
        AppPrefs.instance.prefs.edit().putString("user-token", accessToken).putString("user-refresh-token", refreshToken).apply();
        // Clearing either token drops the loaded account detail, but noLoginVisitCount is kept.
        if(TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
            userInfo=new UserInfo();
        }
    }
    /**
     * Login state depends on the access token alone, not on refreshToken or noLoginVisitCount.
     */
    public boolean isLoggedIn(){
        return !TextUtils.isEmpty(getAccessToken());
    }
    /**
     * false (logout) drops the loaded account detail and the guest visit count.
     */
    public void setAccountState(boolean hasDeals){
        if(!hasDeals) {
            userInfo=new UserInfo();
            noLoginVisitCount=0;
        }
        // Applied after any reset, so the fresh UserInfo gets hasDeals false.
        userInfo.hasDeals=hasDeals;
    }
}
