/*
 * Wraps the activity list; when the list is empty, MainListView hides the activity pager.
 */
package com.zenvonex.dlm.business.pojo;

import java.io.Serializable;
import java.util.List;

public class SkuActivityResultData implements Serializable {
    private static final long serialVersionUID = -7888549520073419079L;
    public List<SkuActivityObj> list;

    public List<SkuActivityObj> getList() {
        return list;
    }
}
