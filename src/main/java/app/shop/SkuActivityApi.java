package app.shop;

import com.zenvonex.dlm.business.pojo.SkuActivityResult;

import java.util.Map;

import o6.a_2;
import q6.f_2;
import q6.u_2;

public interface SkuActivityApi {
    /**
     * The params from SkuActivityRepo carry only the pos key.
     */
    @f_2("activity/list")
    a_2<SkuActivityResult> fetchActivities(@u_2 Map<String, String> params);
}
