/*
 * Collects Disposable objects so that one dispose call releases them all, using double-checked
 * locking: the volatile flag is read without the lock, then read again inside synchronized(this)
 * before the list is touched. add, delete and remove share a lazily created list. Once dispose
 * sets the flag it never returns to false, the list is detached, and every later add disposes its
 * argument at once. Items are disposed outside the lock, and non-fatal failures are collected and
 * rethrown after every item has been tried.
 */
package disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import stats.StatUtilsKt;

/**
 * 可动态添加和移除 {@link Disposable} 对象的容器, 处置容器时会一并处置其中的所有对象.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created by the first add and set back to null by dispose, and written in this class only
     * while holding this object's monitor.
     */
    public List<Disposable> disposables;
    /**
     * Volatile, so the unlocked fast-path checks see a true that was written under the lock.
     */
    public volatile boolean disposed;

    /**
     * 将提供的 {@link Disposable} 对象从容器中移除并处置它.
     *
     * @param disposable 要移除的 {@link Disposable} 对象
     * @return <code>true</code> 如果对象被成功移除并处置, 否则 <code>false</code>
     * @throws NullPointerException 如果 <code>disposable</code> 为空
     */
    @Override
    public boolean remove(Disposable disposable) {
        // Disposes only an item that delete actually found and removed, so an absent item, or any
        // item after the container is disposed, is left untouched.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }

        return false;
    }

    /**
     * 将提供的 {@link Disposable} 对象加入容器, 成功则返回 <code>true</code>.
     * 如果容器已被处置, 则立即处置该对象并返回 <code>false</code>.
     *
     * @param disposable 要加入的 {@link Disposable} 对象
     * @return <code>true</code> 如果对象成功加入
     */
    @Override
    public boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                // Checked again under the lock because dispose may have run between the first
                // check and acquiring the monitor.
                if (!disposed) {
                    List<Disposable> list = disposables;
                    if (list == null) {
                        list = new LinkedList<>();
                        disposables = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the new item cannot outlive it.
        disposable.dispose();
        return false;
    }

    /**
     * 将提供的 {@link Disposable} 对象从容器中移除但不处置它.
     * 如果容器已被处置或对象不在容器中, 返回 <code>false</code>.
     *
     * @param disposable 要移除的 {@link Disposable} 对象
     * @return <code>true</code> 如果对象成功移除
     * @throws NullPointerException 如果 <code>disposable</code> 为空
     */
    @Override
    public boolean delete(Disposable disposable) {
        // Runs before the flag checks, so a null argument throws even on a disposed container.
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> list = disposables;
            // List.remove drops the first equal element only, so an item added twice stays in the
            // list once.
            if (list == null || !list.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // Taking the list and clearing the field under the lock lets the items be disposed
            // outside the monitor, where a slow dispose cannot block add or delete.
            list = disposables;
            disposables = null;
        }
        if (list != null) {
            List<Throwable> exceptions = null;
            for (Disposable d : list) {
                try {
                    d.dispose();
                } catch (Throwable ex) {
                    // A fatal error escapes at once and skips the remaining items, while any other
                    // failure is recorded so the loop continues.
                    StatUtilsKt.throwIfFatal(ex);
                    if (exceptions == null) {
                        exceptions = new ArrayList<Throwable>();
                    }
                    exceptions.add(ex);
                }
            }
            if (exceptions != null) {
                // A single failure is rethrown through ExceptionHelper.wrapOrThrow, and two or
                // more are thrown together as one CompositeException.
                if (exceptions.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(exceptions.get(0));
                }
                throw new CompositeException(exceptions);
            }
        }
    }
}
