/*
 * Holds one result of a product list: the products, two FilterItem lists (conf and ext_conf), a
 * list id and a total. total is taken as delivered rather than derived from the size of list.
 */
package com.zenvonex.dlm.business.pojo;

import com.zenvonex.dlm.business.search.pojo.FilterItem;

import java.io.Serializable;
import java.util.List;

public class SkuListResultData implements Serializable {
    private static final long serialVersionUID = -7867445504665126785L;

    public List<FilterItem> conf;

    public List<FilterItem> ext_conf;

    public List<SkuObj> list;

    public String list_id;

    public int total;

    public List<FilterItem> getConf() {
        return this.conf;
    }

    public List<FilterItem> getExtConf() {
        return ext_conf;
    }

    public List<SkuObj> getList() {
        return this.list;
    }

    public String getListId() {
        return list_id;
    }

    public int getTotal() {
        return this.total;
    }

}
