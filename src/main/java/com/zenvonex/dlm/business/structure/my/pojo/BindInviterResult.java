/*
 * Holds a numeric code, a message and a BindInviterResultData payload, each returned unchanged by
 * a plain getter.
 */
package com.zenvonex.dlm.business.structure.my.pojo;

import java.io.Serializable;

public class BindInviterResult implements Serializable {
    /**
     * A fixed value keeps Java serialization of stored instances compatible when the class
     * changes.
     */
    private static final long serialVersionUID = -560214294937088266L;
    public int code;
    public String msg;
    public BindInviterResultData data;

    public int getCode() {
        return code;
    }

    public BindInviterResultData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
