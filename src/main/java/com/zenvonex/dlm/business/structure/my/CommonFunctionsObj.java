/*
 * Serializable entry of the function grid; an id of "message" makes its holder show the red dot.
 */
package com.zenvonex.dlm.business.structure.my;

import java.io.Serializable;

/**
 * One entry of the "my" tab's function grid: its id (what a tap does) and its title.
 */
public class CommonFunctionsObj implements Serializable {
    public String id;
    public String title;

    public CommonFunctionsObj(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }
}
