/*
 * One selectable filter value. It carries display labels, the param value sent with a search, a
 * type and an optional pattern, plus local fields for the display group and for label values
 * entered by the user.
 */
package com.zenvonex.dlm.business.search.pojo;

import model.BaseItem;
import app.util.StringUtils;

import java.io.Serializable;

public class FilterMapItem extends BaseItem implements Serializable {

    private static final long serialVersionUID = -3233257151961354728L;
    public String label1;
    public String label2;
    public String param_value;
    public String type;
    public String pattern;
    /**
     * this is a field to mark an item group
     */
    public int localGroupId;
    public String localLabel1Value;
    public String localLabel2Value;


    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public int getLocalGroupId() {
        return localGroupId;
    }

    public String getLocalLabel1Value() {
        return localLabel1Value;
    }

    public String getLocalLabel2Value() {
        return localLabel2Value;
    }

    public String getParamValue() {
        return param_value;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores both label values. When pattern is non-empty, param_value is rebuilt by substitution;
     * for example, pattern {label1}-{label2} with 10 and 20 gives 10-20. Without a pattern,
     * param_value is left unchanged. With a pattern set, both values must be non-null, because
     * String.replace rejects a null replacement.
     */
    public void setL2IntValue(String l1Value, String l2Value) {
        //保存 local
        this.localLabel1Value = l1Value;
        this.localLabel2Value = l2Value;
        if (!StringUtils.isEmpty(pattern)) {
            //手动拼接 param_value
            param_value = pattern.replace("{label1}", localLabel1Value)
                    .replace("{label2}", localLabel2Value);
        }
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLocalGroupId(int localGroupId) {
        this.localGroupId = localGroupId;
    }

    public void setParamValue(String param_value) {
        this.param_value = param_value;
    }

    public void setType(String type) {
        this.type = type;
    }

}
