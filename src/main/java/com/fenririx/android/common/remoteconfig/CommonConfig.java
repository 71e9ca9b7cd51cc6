/*
 * An immutable remote configuration value: a url and an integer version. Gson fills it from JSON,
 * and it travels through Android Parcels. writeToParcel writes the url and then the version, and
 * the nested Creator reads them back in that same order; changing one order without the other
 * would mix up the fields.
 */
package com.fenririx.android.common.remoteconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public class CommonConfig implements Parcelable {
  @SerializedName("url") private final String url;
  @SerializedName("version") private final int version;
  /**
   * Android looks up this static CREATOR field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new Creator();

  public CommonConfig(String url, int version) {
    Intrinsics.checkNotNullParameter(url, "url");
    this.url = url;
    this.version = version;
  }

  public int describeContents() {
    return 0;
  }

  public final String getUrl() {
    return this.url;
  }

  public final int getVersion() {
    return this.version;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.url);
    parcel.writeInt(this.version);
  }

  public static final class Creator implements Parcelable.Creator {

    @NotNull
    public final Object createFromParcel(@NotNull Parcel in) {
      Intrinsics.checkNotNullParameter(in, "in");

      // If readString returns null, the constructor's not-null check throws instead of creating a
      // config with a null url.
      return new CommonConfig(in.readString(), in.readInt());
    }

    @NotNull
    public final Object[] newArray(int size) {
      return new CommonConfig[size];
    }
  }
}
