/*
 * Null-tolerant helpers for collections and maps that treat a null collection as empty.
 */
package app.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
  /**
   * Returns list1 itself, and a null list1 stays null.
   */
  public static <T, X extends T> Collection<T> addAllNotEmpty(Collection<T> list1, Collection<X> list2) {
    if (list1 == null || isEmpty(list2)) {
      return list1;
    }

    list1.addAll(list2);
    return list1;
  }

  /**
   * Joins repeated values under one key with commas: appending "a" and then "b" under "k" stores
   * "a,b". An empty key or value is ignored.
   */
  public static void appendValue(Map<String, String> map, String key, String value) {
    if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
      return;
    }

    if (map.containsKey(key)) {
      map.put(key, new StringBuilder(map.get(key)).append(",").append(value).toString());
    } else {
      map.put(key, value);
    }
  }

  /**
   * Returns null for a null or empty list or an out-of-range index, so null can also mean a stored
   * null.
   */
  public static <T> T getItemAt(List<T> list, int idx) {
    if (isEmpty(list) || idx < 0 || idx >= list.size()) {
      return null;
    }

    return list.get(idx);
  }

  public static <T> boolean isEmpty(Collection<T> collection) {
    return collection == null || collection.size() == 0;
  }

  public static <T> int sizeOf(Collection<T> collection) {
    return collection == null ? 0 : collection.size();
  }
}
