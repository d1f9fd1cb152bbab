/*
 * Describes one configured entry that serves both as a channel grid item and, through TabItem, as
 * a tab. getKey keys it by name and params, and getIcon turns a relative icon path into an
 * absolute one. Its red dot is never shown.
 */
package com.zenvonex.dlm.business.pojo;

import app.util.StringUtils;

import config.ApiConfig;

import tab.TabItem;

import tabbar.RedDotItem;

import text.KeyUtils;

import java.io.Serializable;

public class SkuConfObj implements Serializable, TabItem, RedDotItem {
    private static final long serialVersionUID = -6309845811685591536L;

    public String icon;

    public String model_id;

    public String name;
    public int num;
    public String params;

    /**
     * There is nothing to clear, since isShowRedDot always returns false.
     */
    @Override
    public void clearRedDot() {

    }

    public String getIcon() {
        // A path starting with "/" gets ApiConfig.baseUrl prepended, and the field is overwritten
        // with the result.
        if (!StringUtils.isEmpty(icon) && icon.indexOf("/") == 0) {
            icon = ApiConfig.baseUrl + icon;
        }
        return icon;
    }

    @Override
    public String getKey() {

        // A null name or params becomes an empty string before KeyUtils.join; for example, name
        // "Shoes" with null params is joined as "Shoes", ".", "".
        String keyName = this.name;
        if (keyName == null) {
            keyName = "";
        }
        String keyParams = this.params;
        if (keyParams == null) {
            keyParams = "";
        }

        return KeyUtils.join(keyName, ".", keyParams);
    }

    public String getModelId() {
        return model_id;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getParams() {
        return params;
    }

    @Override
    public boolean isShowRedDot() {
        return false;
    }

}
