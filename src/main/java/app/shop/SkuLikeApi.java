package app.shop;

import com.zenvonex.dlm.business.pojo.SkuListResult;

import java.util.Map;

import o6.a_2;
import q6.d_2;
import q6.e_2;
import q6.o_2;

public interface SkuLikeApi {
    /**
     * Paged by the pn field. SkuListLoader caches only page one.
     */
    @e_2
    @o_2("sku/like")
    a_2<SkuListResult> likeSku(@d_2 Map<String, String> params);
}
