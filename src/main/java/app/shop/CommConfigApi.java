package app.shop;

import com.zenvonex.dlm.business.pojo.CommConfigResult;

import o6.a_2;
import q6.f_2;

public interface CommConfigApi {
    @f_2("comm/config")
    a_2<CommConfigResult> fetchConfig();
}
