package app.util2;

import arraymap.BaseArrayMap;
import arraymap.FullArrayMap;

// caches the hash code until the map changes; 0 means not yet computed
public final class CachingArrayMap<K, V> extends FullArrayMap<K, V>
{  
	/**
	 * Zero also means not computed, so a map whose real hash is 0 is recomputed on every call.
	 */
	public int cachedHash;

    @Override
    public final V setValueAt(int index, V value)
    {
        // Cleared before the write, as every mutating override here does.
        this.cachedHash = 0;
        // keys and values are stored interleaved, the value follows its key
        int valueIndex = (index << 1) + 1;
        Object[] array = this.array;
        Object oldValue = array[valueIndex];
        array[valueIndex] = value;
        return (V) oldValue;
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
        if (this.cachedHash == 0)
        {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final void putAll(BaseArrayMap<? extends K, ? extends V> map)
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
