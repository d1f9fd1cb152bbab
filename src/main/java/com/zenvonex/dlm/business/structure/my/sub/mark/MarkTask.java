/*
 * Queue entry pairing an item with the action to send and the number of times processNext has run
 * it.
 */
package com.zenvonex.dlm.business.structure.my.sub.mark;

public class MarkTask<T> {
    public int attempts = 0;
    public T item;
    public AbsMarkHelper.ActionType action;

    public MarkTask(T obj, AbsMarkHelper.ActionType action) {
        this.item = obj;
        this.action = action;
    }
}
