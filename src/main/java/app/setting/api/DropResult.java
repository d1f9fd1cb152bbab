/*
 * Gson-shaped reply whose data may be absent; DropUserCallback treats a null data as failure.
 */
package app.setting.api;

import com.zenvonex.dlm.business.pojo.BaseResult;

/** Reply of user/drop and user/cancel_drop: data {drop_time} (epoch seconds, 0 = none). */
public class DropResult extends BaseResult {
    public Data data;

    public static class Data {
        public long drop_time;
    }
}
