/*
 * Carries an activity-list response: a code, a message and a SkuActivityResultData payload that
 * may be null; MainListView.bindSkuActivityData needs that payload non-null.
 */
package com.zenvonex.dlm.business.pojo;

import java.io.Serializable;

public class SkuActivityResult implements Serializable {
    private static final long serialVersionUID = -8290769743668390316L;

    public int code;
    public SkuActivityResultData data;
    public String msg;

    public int getCode() {
        return code;
    }

    public SkuActivityResultData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
