/*
 * Process-wide holder for the latest common config, filled from network responses and disk cache
 * reads.
 */
package app.shop;

import com.zenvonex.dlm.business.pojo.CommConfigResultData;

public class AppConfigHolder {
    public CommConfigResultData config;

    public static class Holder {
        public static final AppConfigHolder instance = new AppConfigHolder();
    }

    private AppConfigHolder() {
    }

}
