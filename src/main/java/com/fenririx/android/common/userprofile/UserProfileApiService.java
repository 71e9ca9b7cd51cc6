package com.fenririx.android.common.userprofile;

import com.fenririx.android.common.network.bean.HttpBaseResp;

import app.reward.dialog.ApiEndpoint;
import app.reward.dialog.Body;
import app.reward.dialog.Observable;

public interface UserProfileApiService {
    /**
     * The UserProfileReq body carries the requested labels.
     */
    @ApiEndpoint(path = "mig/common/v1/user-profile")
    Observable<HttpBaseResp<UserProfileResp>> queryUserProfile(@Body UserProfileReq userProfileReq);
}
