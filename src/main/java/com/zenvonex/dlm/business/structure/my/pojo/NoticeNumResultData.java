/*
 * Holds a list of per-source NoticeNumObj counters and a total; the total has no getter and is
 * read directly.
 */
package com.zenvonex.dlm.business.structure.my.pojo;

import java.io.Serializable;
import java.util.List;

public class NoticeNumResultData implements Serializable {
    private static final long serialVersionUID = -1466811202402123648L;
    public List<NoticeNumObj> list;
    public int total;

    public List<NoticeNumObj> getList() {
        return list;
    }
}
