package com.fenririx.android.common.remoteconfig;

import com.fenririx.android.common.network.bean.HttpBaseResp;

import org.jetbrains.annotations.NotNull;

import app.reward.dialog.ApiEndpoint;
import app.reward.dialog.Body;
import app.reward.dialog.Observable;

/**
 * Config endpoint. The request is sent as the body, and the reply comes wrapped in the
 * HttpBaseResp envelope.
 */
public interface CommonConfigService {
  @ApiEndpoint("mig/common/v1/config")
  @NotNull
  Observable<HttpBaseResp<CommonConfig>> queryCommonConfig(@NotNull @Body CommonConfigReq request);
}
