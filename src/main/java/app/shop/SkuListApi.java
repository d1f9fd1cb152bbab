package app.shop;

import com.zenvonex.dlm.business.pojo.SkuListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商品列表网络接口
 */
public interface SkuListApi {
    /**
     * 获取商品列表
     * @param params 请求参数
     * @return 列表响应结果
     */
    @FormUrlEncoded
    @POST("sku/list")
    Call<SkuListResult> fetchList(@FieldMap Map<String, String> params);
}
