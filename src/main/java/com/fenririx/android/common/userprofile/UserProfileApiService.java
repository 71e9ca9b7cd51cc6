/*
 * Retrofit declaration that POSTs the label request and returns the response, wrapped in
 * HttpBaseResp, as an Observable.
 */
package com.fenririx.android.common.userprofile;

import com.fenririx.android.common.network.bean.HttpBaseResp;

import retrofit2.http.POST;
import retrofit2.http.Body;
import io.reactivex.Observable;

public interface UserProfileApiService {
    @POST(value = "mig/common/v1/user-profile")
    Observable<HttpBaseResp<UserProfileResp>> queryUserProfile(@Body UserProfileReq userProfileReq);
}
