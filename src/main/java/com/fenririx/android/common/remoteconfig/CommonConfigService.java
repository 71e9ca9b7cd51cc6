/*
 * Retrofit interface that POSTs a CommonConfigReq as the JSON body to mig/common/v1/config and
 * emits the response envelope around a CommonConfig.
 */
package com.fenririx.android.common.remoteconfig;

import com.fenririx.android.common.network.bean.HttpBaseResp;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.POST;
import retrofit2.http.Body;
import io.reactivex.Observable;

public interface CommonConfigService {
  @POST("mig/common/v1/config")
  @NotNull
  Observable<HttpBaseResp<CommonConfig>> queryCommonConfig(@NotNull @Body CommonConfigReq request);
}
