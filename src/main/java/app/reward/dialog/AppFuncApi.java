package app.reward.dialog;

import com.fenririx.android.common.network.bean.EmptyReq;
import com.fenririx.android.common.network.bean.HttpBaseResp;

public interface AppFuncApi {
    /**
     * Sends an empty request body. The payload arrives wrapped in HttpBaseResp.
     */
    @ApiEndpoint(path = "mig/common/v1/app-func")
    Observable<HttpBaseResp<AppFuncResponseCache>> queryAppFunc(@Body EmptyReq req);
}
