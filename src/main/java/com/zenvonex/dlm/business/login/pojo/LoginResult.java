/*
 * Serializable response of the SMS login request: a status code (0 means success in
 * LoginPhoneNumView), a message, and a uid/utk payload.
 */
package com.zenvonex.dlm.business.login.pojo;

import java.io.Serializable;

public class LoginResult implements Serializable {
    private static final long serialVersionUID = 7153809409703435251L;
    public int code;
    public String msg;
    public LoginResultData data;

    public int getCode() {
        return this.code;
    }

    public LoginResultData getData() {
        return this.data;
    }

}
