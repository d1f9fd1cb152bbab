package login;

/**
 * A plain pair of ints; first equal to 1 enables the share action.
 */
public class ItemData {
    public ItemData(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int first;
    public int second;
}
