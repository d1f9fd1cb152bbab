/*
 * Reuses DropUserCallback unchanged; only the observer type, and with it the toast texts, differ.
 */
package app.setting.api;

import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

/** The withdrawal's result: handled as DropUserCallback handles the request's (drop_time 0). */
public class CancelDropCallback extends DropUserCallback {

    public CancelDropCallback(CancelDropObserver observer, UserObj user) {
        super(observer, user);
    }
}
