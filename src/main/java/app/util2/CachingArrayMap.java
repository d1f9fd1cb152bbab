/*
 * An ArrayMap that memoizes hashCode in cachedHash. Each overridden mutator resets cachedHash to
 * zero before delegating, so the next hashCode call recomputes the hash from the current contents.
 */
package app.util2;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

// caches the hash code until the map changes; 0 means not yet computed
public final class CachingArrayMap<K, V> extends ArrayMap<K, V>
{  
	public int cachedHash;

    @Override
    public final V setValueAt(int index, V value)
    {
        // The reset happens before the super call, so the cache is cleared even if that call
        // throws.
        this.cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final void clear()
    {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final int hashCode()
    {
        // A map whose real hash is 0 gets recomputed on every call, because 0 also means "not
        // cached".
        if (this.cachedHash == 0)
        {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final void putAll(SimpleArrayMap<? extends K, ? extends V> map)
    {
        this.cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public final V removeAt(int index)
    {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final V put(K key, V value)
    {
        this.cachedHash = 0;
        return super.put(key, value);
    }

}
