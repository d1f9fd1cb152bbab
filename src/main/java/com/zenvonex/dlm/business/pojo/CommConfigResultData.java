/*
 * Holds the main list's channel entries, tab entries and share info, all three of which
 * MainListView.bindCommConfigData reads.
 */
package com.zenvonex.dlm.business.pojo;

import app.util.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class CommConfigResultData implements Serializable {
    private static final long serialVersionUID = -7792511035297650823L;
    public List<SkuConfObj> fp_channels;
    public List<SkuConfObj> fp_tabs;
    public ShareObj main_share;

    public List<SkuConfObj> getFpChannels() {
        return fp_channels;
    }

    public List<SkuConfObj> getFpTabs() {
        return fp_tabs;
    }

    public ShareObj getMainShare() {
        return main_share;
    }

    /**
     * True only when both channels and tabs are empty. main_share is not considered, so a payload
     * carrying only share info still counts as empty.
     */
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(fp_channels) && CollectionUtils.isEmpty(fp_tabs);
    }
}
