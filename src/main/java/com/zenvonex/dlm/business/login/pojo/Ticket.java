/*
 * Result that Gson parses from the verification JSON string. Field names must match the JSON keys.
 * handleTicketResult goes on only when ret is 0 and errorCode is empty or "0", then sends ticket
 * and randstr with the captcha request.
 */
package com.zenvonex.dlm.business.login.pojo;

import java.io.Serializable;

public class Ticket implements Serializable {
    private static final long serialVersionUID = -6440396502337033479L;
    public String errorCode;
    public String errorMessage;
    public String randstr;
    public int ret;
    public String ticket;

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getRandstr() {
        return this.randstr;
    }

    public int getRet() {
        return this.ret;
    }

    public String getTicket() {
        return this.ticket;
    }

}
