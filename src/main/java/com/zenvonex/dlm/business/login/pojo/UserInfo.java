/*
 * Session identity stored after login: uid, utk and an integer type id (the SMS login path stores
 * 0). Callers can read and set it through plain accessors and copy it with clone.
 */
package com.zenvonex.dlm.business.login.pojo;

import java.io.Serializable;

public class UserInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = -2016182163130359370L;
    public String uid;
    public String utk;
    public int typeId;

    @Override
    public UserInfo clone() {
        UserInfo tempInfo = null;
        try {
            tempInfo = (UserInfo) super.clone();
        } catch (Exception err) {
            tempInfo = new UserInfo();
        }
        return tempInfo;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUid() {
        return uid;
    }

    public String getUtk() {
        return utk;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUtk(String utk) {
        this.utk = utk;
    }
}
