/*
 * Extends BaseResult with a single NoticeListResultData payload, which getData returns as stored,
 * or null if it was never set.
 */
package com.zenvonex.dlm.business.structure.my.pojo;

import com.zenvonex.dlm.business.pojo.BaseResult;

public class NoticeListResult extends BaseResult {
    private static final long serialVersionUID = -7034579076805027407L;
    public NoticeListResultData data;

    public NoticeListResultData getData() {
        return data;
    }
}
