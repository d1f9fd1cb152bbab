/*
 * Base for list models that carry flags: the set is created on the first setSigValue, and null
 * means no flags.
 */
package model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A per-object set of string flags (selection state), kept out of Gson parsing.
 */
public class BaseItem implements Serializable {

    /**
     * The field is transient, so Java serialization skips it too and a deserialized item starts
     * with no flags.
     */
    private transient Set<String> sigValues;

    public boolean hasSigValue(String value) {
        return sigValues != null && sigValues.contains(value);
    }

    public void setSigValue(String value) {
        if (sigValues == null) {
            sigValues = new HashSet<>();
        }
        sigValues.add(value);
    }

    public void removeSigValue(String value) {
        if (sigValues != null) {
            sigValues.remove(value);
        }
    }
}
