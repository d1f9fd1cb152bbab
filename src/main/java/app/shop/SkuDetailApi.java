package app.shop;

import com.zenvonex.dlm.business.pojo.SkuDetailResult;

import java.util.Map;

import o6.a_2;
import q6.d_2;
import q6.e_2;
import q6.o_2;

/**
 * 商品详情网络接口
 */
public interface SkuDetailApi {
    /**
     * 获取商品详情
     * @param params 请求参数
     * @return 详情响应结果
     */
    @e_2
    @o_2("sku/detail")
    a_2<SkuDetailResult> fetchDetail(@d_2 Map<String, String> params);
}
