/*
 * Holds the inviter value and inviter name that BindSuccessCallback copies onto the cached user
 * after a successful bind.
 */
package com.zenvonex.dlm.business.structure.my.pojo;

import java.io.Serializable;

public class BindInviterResultData implements Serializable {
    private static final long serialVersionUID = 7629826835688224671L;
    public String inviter;
    public String inviter_name;

    public String getInviter() {
        return inviter;
    }

    public String getInviterName() {
        return inviter_name;
    }
}
