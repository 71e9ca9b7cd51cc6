/*
 * Issues the profile query. One API client, built when the class loads, sends an EmptyReq, and the
 * resulting Observable is composed with ApiTransformer before it is handed back as an
 * AppFuncResponseCache stream.
 */
package app.reward.dialog;

import com.fenririx.android.common.network.bean.EmptyReq;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class AppFuncProfileRepository {

    private AppFuncProfileRepository(){}

    public static final AppFuncProfileRepository INSTANCE = new AppFuncProfileRepository();

    /**
     * Created once at class load and reused by every call to queryAppFuncProfile.
     */
    private static final AppFuncApi api = ApiFactory.createClient$default(ApiFactory.INSTANCE, null, 1, null).create(AppFuncApi.class);


    public final Observable<AppFuncResponseCache> queryAppFuncProfile() {
        Observable<AppFuncResponseCache> result = api.queryAppFunc(new EmptyReq()).compose(new ApiTransformer(false, null, 3, null));
        Intrinsics.checkNotNullExpressionValue(result, "api.queryAppFunc(…compose(ApiTransformer())");
        return result;
    }
}
