/*
 * Serializes mark and unmark requests for items so that only one request runs at a time. mark and
 * unmark first divert to a sign-in flow when no user is logged in. Otherwise they replace any
 * queued task with the same key, append a new MarkTask and call processNext, which polls the queue
 * and passes the task to the subclass's execute. The result methods doRecycleSync and doRecycle
 * end the current task, either publishing the new state and notifying listeners or re-queuing the
 * task for another try, and then chain to the next one. state, taskQueue, currentTask and
 * recycleCount are shared by these paths; the entry methods and processNext are synchronized, the
 * result methods are not.
 */
package com.zenvonex.dlm.business.structure.my.sub.mark;

import android.content.Context;
import android.util.Log;

import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import app.util.CollectionUtils;
import app.util.StringUtils;

import ui.ToastUtils;

import app.mark.MarkResultListener;
import sku.SkuItem;

import login.LoginEvents;
import login.LoginListener;
import login.UserSession;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subclasses supply keyOf, execute and applyMarkState. execute must send the request for
 * currentTask, because state stays busy until doRecycleSync or doRecycle resets it.
 */
public abstract class AbsMarkHelper<T extends SkuItem> implements MarkResultListener {

    public enum ActionType {
        mark,
        unMark,
    }

    public interface MarkListener<T> {
        void onResult(T item);
    }

    // 0: idle, 1: a request is running, 2: running and another request is waiting
    public volatile int state;

    /**
     * Pending tasks in FIFO order. mark and unmark drop any older task with the same key before
     * offering the new one, so each key appears at most once.
     */
    public LinkedList<MarkTask> taskQueue = new LinkedList<>();

    /**
     * The task now in flight; set by processNext and cleared by both result methods.
     */
    public MarkTask<T> currentTask;

    /**
     * Login listener that replays one deferred mark or unmark after sign-in; it is non-null only
     * while such a replay is pending.
     */
    public LoginListener syncCallback;

    public int recycleCount;

    /**
     * Listeners are held weakly, so each caller must keep its own strong reference. The
     * copy-on-write list lets the loops below remove entries while iterating a snapshot.
     */
    public List<WeakReference<MarkListener>> listeners = new CopyOnWriteArrayList<>();

    /**
     * Compares keyOf of each task's item with key. A null task compares as the empty string, which
     * never matches because an empty key returns false first.
     */
    public boolean containsMark(Collection<MarkTask> tasks, String key) {
        if (CollectionUtils.isEmpty(tasks)) return false;
        if (StringUtils.isEmpty(key)) return false;
        for (MarkTask task : tasks) {
            if (key.equals(task == null ? "" : keyOf((T) task.item))) {
                return true;
            }
        }
        return false;
    }

    public abstract String keyOf(T item);

    /**
     * Removes every task whose key matches, not just the first, and returns null in all cases.
     */
    public final MarkTask removeMatching(Collection<MarkTask> tasks, String key) {
        if (CollectionUtils.isEmpty(tasks)) return null;
        if (StringUtils.isEmpty(key)) return null;
        for (Iterator<MarkTask> it = tasks.iterator(); it.hasNext();) {
            MarkTask task = it.next();
            if (key.equals(task == null ? "" : keyOf((T) task.item))) {
                it.remove();
            }
        }
        return null;
    }

    /**
     * Returns true when the call was diverted. With no logged-in user it registers syncCallback
     * with LoginEvents and, given a context, opens the login flow. The callback is only built when
     * none exists, so while one is pending it keeps the item and action of the call that created
     * it. With a user logged in it drops any pending callback and returns false, so the caller
     * goes on.
     */
    public final boolean deferUntilSynced(final T item, final boolean mark, Context context) {
        if (UserSession.Holder.INSTANCE.isLoggedIn()) {
            if (syncCallback != null) {
                LoginEvents.Holder.INSTANCE.removeListener(syncCallback);
                syncCallback = null;
            }
            return false;
        }
        if (syncCallback == null) {
            syncCallback = new LoginListener() {
                @Override
                public void onLogin() {
                    // The replayed mark or unmark runs deferUntilSynced again, which now sees a
                    // login, unregisters the callback and clears syncCallback. The second check
                    // below then finds it null. The null context means no new login prompt.
                    if (syncCallback != null) {
                        if (mark) {
                            AbsMarkHelper.this.mark(item, null);
                        } else {
                            AbsMarkHelper.this.unmark(item, null);
                        }
                    }
                    if (syncCallback != null) {
                        LoginEvents.Holder.INSTANCE.removeListener(syncCallback);
                        syncCallback = null;
                    }
                }

                @Override
                public void onLogout() {
                    if (syncCallback != null) {
                        LoginEvents.Holder.INSTANCE.removeListener(syncCallback);
                        syncCallback = null;
                    }
                }

                @Override
                public void onUserChanged(UserObj newUser) {
                }
            };
        }
        LoginEvents loginEvents = LoginEvents.Holder.INSTANCE;
        loginEvents.addListener(syncCallback);
        if (context != null) {
            loginEvents.startLogin(context);
        }
        return true;
    }

    /**
     * The context is only used to open the login flow when nobody is logged in; null skips that
     * prompt.
     */
    public synchronized void mark(T item, Context context) {
        if (deferUntilSynced(item, true, context)) return;
        String key = keyOf(item);
        // Example: unmark X is queued, then mark X arrives before it runs; only the mark X task is
        // left in the queue.
        if (containsMark(taskQueue, key)) {
            removeMatching(taskQueue, key);
        }
        taskQueue.offer(new MarkTask<>(item, ActionType.mark));
        recycleCount = CollectionUtils.sizeOf(taskQueue);
        processNext();
    }

    public synchronized void unmark(T item, Context context) {
        if (deferUntilSynced(item, false, context)) return;
        String key = keyOf(item);
        if (containsMark(taskQueue, key)) {
            removeMatching(taskQueue, key);
        }
        taskQueue.offer(new MarkTask<T>(item, ActionType.unMark));
        recycleCount = CollectionUtils.sizeOf(taskQueue);
        processNext();
    }

    /**
     * state acts as a busy flag. From 0 it becomes 1 and a task is polled; from 1 or 2 it becomes
     * 2 and the call returns without running anything. Example: mark A, then mark B before A
     * returns. A runs, B is queued and state turns 2. When A completes, the result method resets
     * state to 0 and, because recycleCount is 1, calls this again to run B.
     */
    public final synchronized void processNext() {
        if (state == 0) {
            state = 1;
        } else if (state == 1) {
            state = 2;
        }
        if (state == 2) return;
        if (CollectionUtils.sizeOf(taskQueue) > 0) {
            currentTask = taskQueue.poll();
            // Counts runs per task; doRecycle stops re-queuing a task once this reaches 5.
            currentTask.attempts++;
            execute();
        } else {
            // The queue is empty, so the helper goes idle and the next mark or unmark starts at
            // once.
            state = 0;
        }
    }

    public abstract void execute();

    @Override
    public void doRecycleSync() {
        // Reset before processNext so that the chained call starts from idle and actually polls.
        state = 0;
        if (currentTask != null) {
            switch (currentTask.action) {
                case mark:
                    ((SkuObj) currentTask.item).setIsMarked(1);
                    applyMarkState(0, currentTask.item);
                    break;
                case unMark:
                    ((SkuObj) currentTask.item).setIsMarked(0);
                    applyMarkState(1, currentTask.item);
                    break;
            }
            ToastUtils.post(new MarkNotifyTask(this, currentTask.item));
        }
        currentTask = null;
        // recycleCount caps how many completions chain into the next task. It is reset to the
        // queue length by each mark or unmark, and each failed task put back adds one.
        if (recycleCount > 0) {
            Log.i("AbsMarkHelper", "doRecycleSync", null);
            processNext();
            recycleCount--;
        }
    }

    @Override
    public void doRecycle() {
        if (currentTask != null) {
            if (currentTask.attempts < 5) {
                taskQueue.offer(currentTask);
                recycleCount++;
            }
        }
        state = 0;
        currentTask = null;
        if (recycleCount > 0) {
            Log.i("AbsMarkHelper", "doRecycleSync false", null);
            processNext();
            recycleCount--;
        }
    }

    public abstract void applyMarkState(int mark, T item);

    /**
     * Adds by identity and only once. While scanning, it prunes null entries and references whose
     * listener has been collected.
     */
    public synchronized void addListener(MarkListener listener) {
        if (listener == null) {
            return;
        }
        boolean has = false;
        for (final Iterator<WeakReference<MarkListener>> it = listeners.iterator(); it.hasNext(); ) {
            WeakReference<MarkListener> weakReference = it.next();
            if (weakReference == null) {
                listeners.remove(weakReference);
                continue;
            }
            MarkListener outerListener = weakReference.get();
            if (outerListener == null) {
                listeners.remove(weakReference);
                continue;
            }
            if (listener == outerListener) {
                has = true;
            }
        }
        if (!has) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Removes entries whose referent is identical to listener. Passing null removes references the
     * collector has already cleared.
     */
    public synchronized void removeListener(MarkListener listener) {
        for (final Iterator<WeakReference<MarkListener>> it = listeners.iterator(); it.hasNext(); ) {
            WeakReference<MarkListener> weakReference = it.next();
            if (weakReference == null) {
                continue;
            }
            MarkListener outerListener = weakReference.get();
            if (listener == outerListener) {
                listeners.remove(weakReference);
            }

        }
    }
}
