/*
 * Holds one label name and its value from a profile response. Gson reads it from the "label" and
 * "value" keys, and it is written to and read from a Parcel so that a whole profile can be cached.
 * CREATOR reads the two strings in the same order writeToParcel writes them. Equality and the hash
 * code use both fields.
 */
package com.fenririx.android.common.userprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileLabel implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    @SerializedName(value = "label")
    private final String label;
    @SerializedName(value = "value")
    private final String value;

    public UserProfileLabel(String label, String value) {
        Intrinsics.checkParameterIsNotNull(label, "label");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.label = label;
        this.value = value;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written.
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof UserProfileLabel) {
            UserProfileLabel userProfileLabel = (UserProfileLabel)object;
            if (Intrinsics.areEqual(label, userProfileLabel.label) && Intrinsics.areEqual(value, userProfileLabel.value)) {
                return true;
            }
        }

        return false;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

    public int hashCode() {
        String labelText = label;
        int valueHash = 0;
        // The result is 31 times the label hash plus the value hash, with a null field counting as
        // 0. For label "a" (97) and value "b" (98) it gives 31*97+98 = 3105.
        int hashCode = 31 * (labelText != null ? labelText.hashCode() : 0);
        String valueText = value;
        if (valueText != null) {
            valueHash = valueText.hashCode();
        }
        return hashCode + valueHash;
    }

    public String toString() {
        return "UserProfileLabel(label=" + label + ", value=" + value + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The write order, label first and then value, must match createFromParcel.
        parcel.writeString(label);
        parcel.writeString(value);
    }

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements android.os.Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Reads label and then value. If either read returns null, the constructor check
            // throws instead of building a label.
            return new UserProfileLabel(parcel.readString(), parcel.readString());
        }
        @Override
        public final Object[] newArray(int size) {
            return new UserProfileLabel[size];
        }
    }
}
