/*
 * Extends BaseResult with one NoticeNumResultData payload, which getData returns exactly as
 * stored.
 */
package com.zenvonex.dlm.business.structure.my.pojo;

import com.zenvonex.dlm.business.pojo.BaseResult;

public class NoticeNumResult extends BaseResult {
    private static final long serialVersionUID = -1465606269440785259L;
    public NoticeNumResultData data;

    public NoticeNumResultData getData() {
        return data;
    }
}
