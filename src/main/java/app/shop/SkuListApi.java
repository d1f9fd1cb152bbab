package app.shop;

import com.zenvonex.dlm.business.pojo.SkuListResult;

import java.util.Map;

import o6.a_2;
import q6.d_2;
import q6.e_2;
import q6.o_2;

/**
 * 商品列表网络接口
 */
public interface SkuListApi {
    /**
     * 获取商品列表
     * @param params 请求参数
     * @return 列表响应结果
     */
    @e_2
    @o_2("sku/list")
    a_2<SkuListResult> fetchList(@d_2 Map<String, String> params);
}
