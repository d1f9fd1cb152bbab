/*
 * Holds one product detail: the product itself, its share info and a list of recommended products,
 * each returned unchanged by its getter.
 */
package com.zenvonex.dlm.business.pojo;

import java.io.Serializable;
import java.util.List;

public class SkuDetailResultData implements Serializable {
    private static final long serialVersionUID = -5813346935054464019L;

    public List<SkuObj> recommend_list;

    public ShareObj share_info;

    public SkuObj sku;

    public List<SkuObj> getRecommend_list() {
        return this.recommend_list;
    }

    public ShareObj getShareInfo() {
        return share_info;
    }

    public SkuObj getSku() {
        return this.sku;
    }
}
