package login;

/**
 * A login button: its login type (1 starts the WeChat sign-in) and its icon resource.
 */
public class ItemData {
    public ItemData(int loginType, int iconRes) {
        this.loginType = loginType;
        this.iconRes = iconRes;
    }

    public int loginType;
    public int iconRes;
}
