/*
 * Describes one entry of the main list's activity pager. Every field, including num and the start
 * and end times, is a string, and only act_id, image and jump_url have getters.
 */
package com.zenvonex.dlm.business.pojo;

import java.io.Serializable;

public class SkuActivityObj implements Serializable {
    private static final long serialVersionUID = 6905118725464414404L;

    public String act_id;
    public String end_time;
    public String image;
    public String jump_url;
    public String num;
    public String site;
    public String start_time;
    public String tag;
    public String title;

    public String getActId() {
        return act_id;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jump_url;
    }
}
