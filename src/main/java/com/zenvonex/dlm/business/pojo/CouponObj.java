/*
 * Holds one coupon's data as public fields with no accessors; the four time values are strings and
 * is_best is an int, so readers must parse them themselves.
 */
package com.zenvonex.dlm.business.pojo;

import java.io.Serializable;

public class CouponObj implements Serializable {
    private static final long serialVersionUID = -1002934216343748358L;
    public int bind_type;
    public float discount;
    public String get_end_time;
    public String get_start_time;
    public int is_best;
    public String link;
    public float quota;
    public String use_end_time;
    public String use_start_time;


}
