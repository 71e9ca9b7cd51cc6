/*
 * Singleton gateway to the user-profile endpoint. The Retrofit service is built once, when the
 * class loads, and each query is passed through ApiTransformer.
 */
package com.fenririx.android.common.userprofile;

import java.util.List;

import app.reward.dialog.ApiFactory;
import app.reward.dialog.ApiTransformer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

public final class UserProfileApi {
    private static final UserProfileApiService api;
    public static final UserProfileApi INSTANCE;

    private UserProfileApi() {
    }

    static {
        INSTANCE = new UserProfileApi();
        api = ApiFactory.create$default(ApiFactory.INSTANCE, null, 1, null).create(UserProfileApiService.class);
    }

    public final Observable<UserProfileResp> queryUserProfile(List<String> labels) {
        Intrinsics.checkParameterIsNotNull(labels, "labels");
        // Wraps the label names in a request body, and ApiTransformer turns the HttpBaseResp
        // stream into one that emits a UserProfileResp.
        Observable<UserProfileResp> compose = api.queryUserProfile(new UserProfileReq(labels)).compose(new ApiTransformer(false, null, 3, null));
        Intrinsics.checkExpressionValueIsNotNull(compose, "api.queryUserProfile(Use…compose(ApiTransformer())");
        return compose;
    }
}
