/*
 * Carries a product-list response: a code, a message and a SkuListResultData payload that may be
 * null.
 */
package com.zenvonex.dlm.business.pojo;

import java.io.Serializable;

public class SkuListResult implements Serializable {
    private static final long serialVersionUID = 3212723738539360315L;

    public int code;
    public SkuListResultData data;
    public String msg;

    public int getCode() {
        return this.code;
    }

    public SkuListResultData getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

}
