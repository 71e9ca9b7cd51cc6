/*
 * Declares one Retrofit POST endpoint that sends an empty request body and emits the app-func
 * result wrapped in HttpBaseResp as an RxJava Observable.
 */
package app.reward.dialog;

import com.fenririx.android.common.network.bean.EmptyReq;
import com.fenririx.android.common.network.bean.HttpBaseResp;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppFuncApi {
    @POST(value = "mig/common/v1/app-func")
    Observable<HttpBaseResp<AppFuncResponseCache>> queryAppFunc(@Body EmptyReq req);
}
