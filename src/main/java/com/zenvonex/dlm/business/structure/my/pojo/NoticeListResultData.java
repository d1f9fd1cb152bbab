/*
 * Wraps a list of NoticeObj entries, and getList hands back that same list object, or null.
 */
package com.zenvonex.dlm.business.structure.my.pojo;

import java.io.Serializable;
import java.util.List;

public class NoticeListResultData implements Serializable {
    private static final long serialVersionUID = -3282100616873058706L;
    public List<NoticeObj> list;

    public List<NoticeObj> getList() {
        return list;
    }
}
