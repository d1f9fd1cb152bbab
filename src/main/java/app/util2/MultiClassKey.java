/*
 * A value key made of two required classes and an optional third. equals and hashCode agree on the
 * triple, so equal triples match in hash-based lookups. First and second must be set to non-null
 * classes before either method is called. Only the third may stay null.
 */
package app.util2;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
  public Class<?> firstClass;
  public Class<?> secondClass;
  public Class<?> thirdClass;

  public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
    this.firstClass = first;
    this.secondClass = second;
    this.thirdClass = third;
  }

  public MultiClassKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Requires the exact class, so a subclass instance never compares equal.
    if (o != null && MultiClassKey.class == o.getClass()) {
      MultiClassKey that = (MultiClassKey) o;

      if (!firstClass.equals(that.firstClass)) {
        return false;
      } else if (!secondClass.equals(that.secondClass)) {
        return false;
      }
      // the third class may be null
      return Util.bothNullOrEqual(thirdClass, that.thirdClass);
    }

    return false;
  }

  @Override
  public int hashCode() {
    int result = firstClass.hashCode();
    result = 31 * result + secondClass.hashCode();
    // A null third contributes 0. For example, (A, B, null) hashes to 31 * (31 * hash(A) +
    // hash(B)), and it equals only keys whose third class is also null.
    result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{" + "first=" + firstClass + ", second=" + secondClass + '}';
  }
}
