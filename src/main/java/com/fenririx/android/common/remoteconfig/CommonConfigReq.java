/*
 * Request body that Gson serializes as source, key and group; CommonConfigApi builds a new one for
 * each query. All three fields are non-null-checked at construction, and value equality and
 * hashing cover all of them.
 */
package com.fenririx.android.common.remoteconfig;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CommonConfigReq {
  @SerializedName("source") private final CommonConfigReqSource source;
  @SerializedName("key") private final String key;
  @SerializedName("group") private final int group;

  public CommonConfigReq(CommonConfigReqSource source, String key, int group) {
    Intrinsics.checkNotNullParameter(source, "source");
    Intrinsics.checkNotNullParameter(key, "key");
    this.source = source;
    this.key = key;
    this.group = group;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CommonConfigReq) {
        CommonConfigReq req = (CommonConfigReq) other;
        // Equal only when the source, the key and the group all match.
        if (Intrinsics.areEqual(this.source, req.source) && Intrinsics.areEqual(this.key, req.key) && this.group == req.group) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    CommonConfigReqSource source = this.source;
    // The hash is combined as (s*31 + k)*31 + g, where s and k are the hashes of the source and
    // key (0 when null) and g is the group. For example, with s=1, k=2 and g=1, the hash is
    // (31+2)*31+1 = 1024.
    int result = (source != null ? source.hashCode() : 0) * 31;
    String key = this.key;
    return (result + (key != null ? key.hashCode() : 0)) * 31 + this.group;
  }

  public String toString() {
    return "CommonConfigReq(source=" + this.source + ", key=" + this.key + ", group=" + this.group + ")";
  }
}
