/*
 * A singleton that sends one config query. It wraps the app name and version code into a
 * CommonConfigReqSource, adds the key and group in a CommonConfigReq, posts it through the
 * Retrofit service, and composes the resulting stream with ApiTransformer.
 */
package com.fenririx.android.common.remoteconfig;

import org.jetbrains.annotations.NotNull;

import app.reward.dialog.ApiFactory;
import app.reward.dialog.ApiTransformer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

public final class CommonConfigApi {
  public static final CommonConfigApi INSTANCE;
  /**
   * Created once, when the class is first loaded, and shared by every query.
   */
  private static final CommonConfigService api;

  @NotNull
  public final Observable<CommonConfig> queryCommonConfig(@NotNull String appName, @NotNull String appVersionCode, @NotNull String key, int group) {
    Intrinsics.checkNotNullParameter(appName, "appName");
    Intrinsics.checkNotNullParameter(appVersionCode, "appVersionCode");
    Intrinsics.checkNotNullParameter(key, "key");
    Observable observable = api.queryCommonConfig(new CommonConfigReq(new CommonConfigReqSource(appName, appVersionCode), key, group)).compose(new ApiTransformer(false, null, 3, null));
    Intrinsics.checkNotNullExpressionValue(observable, "api.queryCommonConfig(\n …compose(ApiTransformer())");
    return observable;
  }

  private CommonConfigApi() {
  }

  static {
    INSTANCE = new CommonConfigApi();
    // ApiFactory is called with mask 1 and a null first argument, then asked for an implementation
    // of CommonConfigService.
    api = ApiFactory.create$default(ApiFactory.INSTANCE, null, 1, null).create(CommonConfigService.class);
  }
}
