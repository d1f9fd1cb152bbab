package app.shop;

import com.zenvonex.dlm.business.pojo.SkuDetailResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商品详情网络接口
 */
public interface SkuDetailApi {
    /**
     * 获取商品详情
     * @param params 请求参数
     * @return 详情响应结果
     */
    @FormUrlEncoded
    @POST("sku/detail")
    Call<SkuDetailResult> fetchDetail(@FieldMap Map<String, String> params);
}
