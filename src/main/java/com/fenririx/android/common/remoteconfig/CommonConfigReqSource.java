/*
 * The source part of a config request, carrying the app name and version, which Gson serializes as
 * app_name and version. Both values are checked for null at construction.
 */
package com.fenririx.android.common.remoteconfig;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CommonConfigReqSource {
  @SerializedName("app_name") private final String appName;
  @SerializedName("version") private final String version;

  public CommonConfigReqSource(String appName, String version) {
    Intrinsics.checkNotNullParameter(appName, "appName");
    Intrinsics.checkNotNullParameter(version, "version");
    this.appName = appName;
    this.version = version;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CommonConfigReqSource) {
        CommonConfigReqSource source = (CommonConfigReqSource) other;
        // Two sources are equal only when both strings match.
        if (Intrinsics.areEqual(this.appName, source.appName) && Intrinsics.areEqual(this.version, source.version)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    String appName = this.appName;
    int result = (appName != null ? appName.hashCode() : 0) * 31;
    String version = this.version;
    // The hash is the app name's hash times 31, plus the version's hash, with 0 used for a null
    // string.
    return result + (version != null ? version.hashCode() : 0);
  }

  public String toString() {
    return "CommonConfigReqSource(appName=" + this.appName + ", version=" + this.version + ")";
  }
}
