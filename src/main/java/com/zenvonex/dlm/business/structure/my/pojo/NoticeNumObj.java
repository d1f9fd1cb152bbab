/*
 * Per-source counter that acts as both a tab item and a red-dot item. It keeps a count, a source
 * key and label, and a red-dot flag.
 */
package com.zenvonex.dlm.business.structure.my.pojo;

import tabbar.RedDotItem;

import java.io.Serializable;

import tab.TabItem;

public class  NoticeNumObj implements Serializable, TabItem,  RedDotItem {
    private static final long serialVersionUID = -402173640321765104L;
    public String from;
    public int num;
    public String from_label;
    /**
     * Keeps the last non-zero num saved by clearNum, so the count survives after the display is
     * cleared.
     */
    public int backNum;
    public boolean showRedDot;


    public NoticeNumObj(){

    }

    /**
     * 显示数量清零
     */
    public void clearNum(){
        // Skipping a zero num stops backNum from being overwritten: with num 5, two clears leave
        // num 0 and backNum 5.
        if( num !=0 ){
            backNum = num;
            num = 0;
        }
    }

    /**
     * 显示红点清零
     */
    @Override
    public void clearRedDot(){
        showRedDot = false;
    }

    public int getNum() {
        return num;
    }

    public String getFrom() {
        return from;
    }

    public String getFromLabel() {
        return from_label;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromLabel(String fromLabel) {
        this.from_label = fromLabel;
    }

    @Override
    public String getKey() {
        // A null source maps to an empty key, so callers always get a non-null string.
        return from == null ? "" : from;
    }

    @Override
    public String getName() {
        return from_label;
    }

    @Override
    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }
}
