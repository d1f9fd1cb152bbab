package login;

/**
 * A login button: first is its login type (1 starts the WeChat sign-in), second its icon resource.
 */
public class ItemData {
    public ItemData(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int first;
    public int second;
}
