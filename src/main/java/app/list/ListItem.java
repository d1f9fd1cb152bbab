/*
 * Base list entry holding one data object; position is set by PageAdapter at bind time.
 */
package app.list;

public abstract class ListItem<T> {

    public int position;

    public T data;

    public abstract int getViewType();

    public ListItem(T data) {
        this.data = data;
    }

}
