/*
 * Tests `disposables.CompositeDisposable`: `dispose` disposes each item still held, an item
 * removed with `delete` is left alone, and an item added after disposal is refused and disposed at
 * once. When items throw while being disposed, every item is still tried, and the failures are
 * thrown together as one `CompositeException`.
 */
package disposables;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.CompositeException;

import org.junit.Test;

public class CompositeDisposableTest {
    @Test
    public void disposesWhatItHoldsAndLateAdditions() {
        CompositeDisposable composite = new CompositeDisposable();
        Disposable a = Disposables.empty();
        Disposable b = Disposables.empty();
        Disposable removed = Disposables.empty();
        composite.add(a);
        composite.add(b);
        composite.add(removed);
        // `delete` returns true for a held item and detaches it without disposing it.
        assertTrue(composite.delete(removed));
        composite.dispose();
        assertTrue(a.isDisposed() && b.isDisposed());
        assertFalse(removed.isDisposed());
        Disposable late = Disposables.empty();
        // Once disposed, `add` returns false and disposes the item, so nothing added late stays
        // active.
        assertFalse(composite.add(late));
        assertTrue(late.isDisposed());
    }

    @Test
    public void failuresAreReportedTogetherAfterEveryItemIsTried() {
        CompositeDisposable composite = new CompositeDisposable();
        Disposable last = Disposables.empty();
        // Each of these actions throws when disposed, so two failures are collected.
        composite.add(Disposables.fromAction(() -> { throw new IllegalStateException("1"); }));
        composite.add(Disposables.fromAction(() -> { throw new IllegalStateException("2"); }));
        composite.add(last);
        assertThrows(CompositeException.class, composite::dispose);
        // The item after the throwing ones is still disposed, which shows the exception is raised
        // only after every item has been tried.
        assertTrue(last.isDisposed());
    }
}
