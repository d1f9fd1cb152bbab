package sku;

/**
 * Marker for items that can be marked (followed), such as SkuObj.
 */
public interface SkuItem {
}
