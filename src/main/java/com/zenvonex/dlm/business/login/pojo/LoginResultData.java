/*
 * Payload of a login response. LoginPhoneNumView copies uid and utk into a UserInfo only when both
 * are non-empty.
 */
package com.zenvonex.dlm.business.login.pojo;

import java.io.Serializable;

public class LoginResultData implements Serializable {
    private static final long serialVersionUID = -3291503527535012875L;
    public String uid;
    public String utk;

    public String getUid() {
        return this.uid;
    }

    public String getUtk() {
        return this.utk;
    }

}
