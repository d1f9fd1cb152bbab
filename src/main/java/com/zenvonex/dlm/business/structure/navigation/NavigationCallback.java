package com.zenvonex.dlm.business.structure.navigation;

/**
 * Selection callback stored on the navigation adapter, receiving an entry id.
 */
public interface NavigationCallback {
    void select(String id);
}
