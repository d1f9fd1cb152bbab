/*
 * A single notice entry with its source, title, text, image, link target, template, status and
 * expiry, each exposed through a plain getter.
 */
package com.zenvonex.dlm.business.structure.my.pojo;

import java.io.Serializable;

/**
 * Fields are public and in snake_case. The getters return them unchanged, with no conversion or
 * null handling.
 */
public class NoticeObj implements Serializable {
    private static final long serialVersionUID = 1962556463936684265L;
    public String from;
    public int id;
    public String title;
    public String text;
    public String send_time;
    public String from_label;
    public int template_id;
    /**
     * The expiry is kept as a long, unlike send_time, which is held as a string.
     */
    public long expire_time;
    public String jump_url;
    public String image;
    public int status;

    public long getExpireTime() {
        return expire_time;
    }

    public String getFrom() {
        return from;
    }

    public String getFromLabel() {
        return from_label;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jump_url;
    }

    public String getSendTime() {
        return send_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTemplateId() {
        return template_id;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
