/*
 * Holds the ttk value that requestLoginWithCode later sends as the ttk login parameter.
 */
package com.zenvonex.dlm.business.login.pojo;

import java.io.Serializable;

public class SmsCaptchaResultData implements Serializable {
    private static final long serialVersionUID = -2811027339320851254L;
    public String ttk;

    public String getTtk() {
        return this.ttk;
    }

}
