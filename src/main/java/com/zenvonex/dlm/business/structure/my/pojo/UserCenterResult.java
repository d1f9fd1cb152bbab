/*
 * Extends BaseResult with a UserObj payload, which getData returns exactly as stored.
 */
package com.zenvonex.dlm.business.structure.my.pojo;

import com.zenvonex.dlm.business.pojo.BaseResult;

public class UserCenterResult extends BaseResult {
    private static final long serialVersionUID = 7268071734156209440L;
    public UserObj data;

    public UserObj getData() {
        return data;
    }
}
