/*
 * Carries one app-func entry as parsed by Gson and passed between Android components as a
 * Parcelable. The JSON key updated_at lands in the version field, the only field with a getter.
 * Equality and hashing cover all four strings, and any of them may be null.
 */
package app.reward.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AppFuncResp implements Parcelable {
    @SerializedName("intro")
    private final String intro;

    @SerializedName("scene")
    private final String scene;
    @SerializedName("value")
    private final String value;
    @SerializedName("updated_at")
    private final String version;
    public static final Creator CREATOR = new ParcelCreator();

    public final String getVersion() {
        return this.version;
    }

    public AppFuncResp(
            String intro,
            String scene,
            String value,
            String version
    ) {
        this.intro = intro;
        this.scene = scene;
        this.value = value;
        this.version = version;
    }

    public String toString() {
        return "AppFuncResp(intro=" + this.intro + ", scene=" + this.scene + ", value=" + this.value + ", version=" + this.version + ")";
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppFuncResp) {
                AppFuncResp resp = (AppFuncResp) other;
                if (Intrinsics.areEqual(this.intro, resp.intro) && Intrinsics.areEqual(this.scene, resp.scene) && Intrinsics.areEqual(this.value, resp.value) && Intrinsics.areEqual(this.version, resp.version)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Nulls count as 0 in the 31-multiply chain. For example, intro "a" with the rest null gives
     * 97*31=3007, then 93217, then 2889727, plus 0 for version, so 2889727.
     */
    public int hashCode() {
        int result = (this.intro != null ? this.intro.hashCode() : 0) * 31;
        result = (result + (this.scene != null ? this.scene.hashCode() : 0)) * 31;
        result = (result + (this.value != null ? this.value.hashCode() : 0)) * 31;
        result += this.version != null ? this.version.hashCode() : 0;
        return result;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings in the order intro, scene, value, version. createFromParcel reads them
     * back by position, so both methods must change together.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.intro);
        parcel.writeString(this.scene);
        parcel.writeString(this.value);
        parcel.writeString(this.version);
    }

    public static final class ParcelCreator implements Creator {
        public final AppFuncResp createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the four reads fill intro, scene, value
            // and version in the same order they were written.
            return new AppFuncResp(in.readString(), in.readString(), in.readString(), in.readString());
        }

        public final AppFuncResp[] newArray(int size) {
            return new AppFuncResp[size];
        }
    }
}
