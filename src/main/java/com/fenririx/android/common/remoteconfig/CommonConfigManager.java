/*
 * Keeps the app's remote common config and the privacy-policy files it points to. fetchConfig
 * queries the server through CommonConfigApi on an IO thread. On the main thread, onConfigFetched
 * stores the result in a key-value store, starts downloading its url into the cache folder under a
 * name based on its version, and reports success. When offline, already querying, or after an
 * error, the callback instead gets false with the stored config, or the default one when nothing
 * is stored. The agreed privacy version lives in the same store.
 */
package com.fenririx.android.common.remoteconfig;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import app.reward.dialog.Downloader;
import app.reward.dialog.FileUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.reward.dialog.KeyValueStore;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.reward.dialog.NetworkUtils;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import io.reactivex.schedulers.Schedulers;
import app.reward.dialog.ServiceLocator;
import kotlin.Unit;

public final class CommonConfigManager {
  /**
   * Set to true when a query starts and cleared on both success and error. While it is true,
   * further fetchConfig calls skip the network.
   */
  private static boolean isQueryCommonConfig;
  public static final CommonConfigManager INSTANCE;
  private static final CompositeDisposable disposables;
  @NotNull
  private static CommonConfig defaultCommonConfig;
  static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(CommonConfigManager.class), "kv", "getKv()Lcom/fenririx/android/common/kv/Kv;"))};
  /**
   * Resolved on the first getKv call through CommonConfigStoreProvider, so the store is only
   * opened when first needed.
   */
  private static final Lazy kv$delegate;

  public static final String getPrivacyPolicyCacheDir(CommonConfigManager manager) {
    return manager.getCachePath();
  }

  public static final void saveCommonConfig(CommonConfigManager manager, CommonConfig commonConfig) {
    manager.saveCommonConfig(commonConfig);
  }

  public static final void setQueryCommonConfig(CommonConfigManager manager, boolean isQueryCommonConfig) {
    // The manager argument is not used; the flag is static and shared.
    CommonConfigManager.isQueryCommonConfig = isQueryCommonConfig;
  }

  private final KeyValueStore getKv() {
    Lazy delegate = kv$delegate;
    KProperty property = $$delegatedProperties[0];
    return (KeyValueStore)delegate.getValue();
  }

  private final void saveCommonConfig(CommonConfig config) {
    if (config != null) {
      getKv().putParcelable("KEY_COMMON_REMOTE_CONFIG", config);
    }

  }

  /**
   * Builds filesDir/RemoteConfigCache. When there is no app context or files directory,
   * StringBuilder appends the text "null", which gives null/RemoteConfigCache.
   */
  private final String getCachePath() {
    StringBuilder builder = new StringBuilder();
    Context context = ServiceLocator.INSTANCE.getAppContext();
    File filesDir;
    String absolutePath;
    if (context != null && (filesDir = context.getFilesDir()) != null) {
      absolutePath = filesDir.getAbsolutePath();
    } else {
      absolutePath = null;
    }
    return builder.append(absolutePath).append(File.separator).append("RemoteConfigCache").toString();
  }

  private final CommonConfig getStoredCommonConfig() {
    return getKv().getParcelable("KEY_COMMON_REMOTE_CONFIG", CommonConfig.class);
  }

  public final int getAgreedPrivacyVersion() {
    // Returns 1 when no agreed version has been stored yet.
    return getKv().getInt("KEY_AGREED_PRIVACY_VERSION", 1);
  }

  public static String getPrivacyPolicyPath$default(CommonConfigManager manager, int version, boolean appendFolder, int mask, Object marker) {
    // Only bit 2 is checked: it forces appendFolder to true. The version argument is always used
    // as passed.
    if ((mask & 2) != 0) {
      appendFolder = true;
    }

    return manager.getPrivacyPolicyPath(version, appendFolder);
  }

  @NotNull
  public final String getPrivacyPolicyPath(int version, boolean appendFolder) {
    // For example, version 3 gives privacypolicy_3.html, or the cache path plus
    // /privacypolicy_3.html when appendFolder is true.
    return (appendFolder ? this.getCachePath() + File.separator : "") + "privacypolicy_" + version + ".html";
  }

  public final void setAgreedPrivacyVersion(int version) {
    getKv().putInt("KEY_AGREED_PRIVACY_VERSION", version);
  }

  public final void setDefaultCommonConfig(@NotNull CommonConfig defaultCommonConfig) {
    Intrinsics.checkNotNullParameter(defaultCommonConfig, "<set-?>");
    CommonConfigManager.defaultCommonConfig = defaultCommonConfig;
  }

  /**
   * Bits 4, 8 and 16 of mask set key to "policy", group to 1 and onResult to null; appName and
   * appVersionCode are always taken as passed.
   */
  public static void fetchConfig$default(CommonConfigManager manager, String appName, String appVersionCode, String key, int group, Function2 onResult, int mask, Object marker) {
    if ((mask & 4) != 0) {
      key = "policy";
    }

    if ((mask & 8) != 0) {
      group = 1;
    }

    if ((mask & 16) != 0) {
      onResult = null;
    }

    manager.fetchConfig(appName, appVersionCode, key, group, onResult);
  }

  public final void fetchConfig(@NotNull String appName, @NotNull String appVersionCode, @NotNull String key, int group, @Nullable Function2<? super Boolean, ? super CommonConfig, Unit> onResult) {
    Intrinsics.checkNotNullParameter(appName, "appName");
    Intrinsics.checkNotNullParameter(appVersionCode, "appVersionCode");
    Intrinsics.checkNotNullParameter(key, "key");
    Context context = ServiceLocator.INSTANCE.getAppContext();
    // Only one query runs at a time; otherwise the stored config is reported right away
    if (NetworkUtils.INSTANCE.isNetworkAvailable(context) && !isQueryCommonConfig) {
      isQueryCommonConfig = true;
      CompositeDisposable disposables = CommonConfigManager.disposables;
      // The request runs on an IO thread and both callbacks run on the Android main thread, so
      // onResult may touch views.
      Disposable disposable = CommonConfigApi.INSTANCE.queryCommonConfig(appName, appVersionCode, key, group).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
        onConfigFetched(onResult, response);
      }, new Consumer<Throwable>() {
        public final void accept(Throwable it) {
          it.printStackTrace();
          // Clearing the flag here lets a later fetchConfig retry. The callback then receives
          // false along with the stored or default config.
          CommonConfigManager.isQueryCommonConfig = false;
          if (onResult != null) {
            onResult.invoke(false, CommonConfigManager.INSTANCE.getCommonConfig());
          }

        }
      });
      Intrinsics.checkNotNullExpressionValue(disposable, "CommonConfigApi.queryCom…hFallback)\n            })");
      // The subscription is held in the static CompositeDisposable rather than being discarded.
      DisposableKt.plusAssign(disposables, disposable);
    } else {
      if (onResult != null) {
        onResult.invoke(false, this.getCommonConfig());
      }

    }
  }

  @NotNull
  public final CommonConfig getCommonConfig() {
    // Reads the parcelable saved by the last successful fetch, and falls back to
    // defaultCommonConfig when nothing is stored.
    CommonConfig config = this.getStoredCommonConfig();
    if (config == null) {
      config = defaultCommonConfig;
    }

    return config;
  }

  public final boolean deletePrivacyPolicy(int version) {
    // Passes appendFolder false, but with mask 2 the default path forces it to true. So the full
    // path is deleted; for example, version 2 removes the cache path plus /privacypolicy_2.html,
    // the file that onConfigFetched downloads.
    return FileUtils.delete(new File(getPrivacyPolicyPath$default(this, version, false, 2, null)));
  }

  private static final void onConfigFetched(Function2<? super Boolean, ? super CommonConfig, Unit> onResult, CommonConfig it) {
    // The guard is cleared before the download starts, so a new fetch is possible while the file
    // is still downloading.
    isQueryCommonConfig = false;
    saveCommonConfig(INSTANCE, it);
    Downloader downloader = Downloader.INSTANCE;
    String url = it.getUrl();
    CommonConfigManager manager = INSTANCE;
    String cacheDir = getPrivacyPolicyCacheDir(manager);
    // Only the file name is built here, because the folder goes separately as cacheDir; together
    // they form the same path that deletePrivacyPolicy removes.
    String fileName = manager.getPrivacyPolicyPath(it.getVersion(), false);
    Downloader.download$default(downloader, url, cacheDir, fileName, null, 8, null);
    if (onResult != null) {
      Intrinsics.checkNotNullExpressionValue(it, "response");
      onResult.invoke(true, it);
    }

  }

  static {
    INSTANCE = new CommonConfigManager();
    kv$delegate = LazyKt.lazy(CommonConfigStoreProvider.INSTANCE);
    disposables = new CompositeDisposable();
    defaultCommonConfig = new CommonConfig("", 0);
  }
}
