/*
 * Profile response holding an app name, an identifier, a uid and a list of labels. Gson fills it
 * from the keys shown, and it implements Parcelable so that UserProfileManager can cache it in its
 * key-value store. writeToParcel writes three strings, then the label count, then each label.
 * CREATOR reads back in the same order and rebuilds each label with UserProfileLabel.CREATOR.
 */
package com.fenririx.android.common.userprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileResp implements Parcelable {
    public static final android.os.Parcelable.Creator CREATOR;
    @SerializedName(value = "app_name")
    private final String appName;
    @SerializedName(value = "identifier")
    private final String identifier;
    @SerializedName(value = "uid")
    private final String uid;
    @SerializedName(value = "label")
    private final List<UserProfileLabel> label;

    public UserProfileResp(final String appName, final String identifier, final String uid, final List<UserProfileLabel> label) {
        Intrinsics.checkParameterIsNotNull(appName, "appName");
        Intrinsics.checkParameterIsNotNull(identifier, "identifier");
        Intrinsics.checkParameterIsNotNull(uid, "uid");
        Intrinsics.checkParameterIsNotNull(label, "label");
        this.appName = appName;
        this.identifier = identifier;
        this.uid = uid;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof UserProfileResp) {
            UserProfileResp other = (UserProfileResp)object;
            if (Intrinsics.areEqual(appName, other.appName) && Intrinsics.areEqual(identifier, other.identifier) && Intrinsics.areEqual(uid, other.uid) && Intrinsics.areEqual(label, other.label)) {
                return true;
            }
        }
        return false;
    }

    public final List<UserProfileLabel> getLabel() {
        return label;
    }

    public int hashCode() {
        String appNameText = appName;
        int labelHash = 0;
        // The fields are folded as 31*(31*(31*appName + identifier) + uid) + label, with null
        // counting as 0. If all four parts hash to 1, the result is 31*(31*32+1)+1 = 30784.
        int appNameHash = 31 * (appNameText != null ? appNameText.hashCode() : 0);
        String identifierText = identifier;
        int identifierHash = 31 * (appNameHash + (identifierText != null ? identifierText.hashCode() : 0));
        String uidText = uid;
        int uidHash = 31 * (identifierHash + (uidText != null ? uidText.hashCode() : 0));
        List<UserProfileLabel> list = label;
        if (list != null) {
            labelHash = list.hashCode();
        }
        return uidHash + labelHash;
    }

    public String toString() {
        return "UserProfileResp(appName=" + appName + ", identifier=" + identifier + ", uid=" + uid + ", label=" + label + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(appName);
        parcel.writeString(identifier);
        parcel.writeString(uid);
        List<UserProfileLabel> labelList = label;
        // The count goes before the labels so that the reader knows how many to read back.
        parcel.writeInt(labelList.size());
        for (UserProfileLabel userProfileLabel : labelList) {
            userProfileLabel.writeToParcel(parcel, 0);
        }
    }

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            String appName = parcel.readString();
            String identifier = parcel.readString();
            String uid = parcel.readString();
            // The count controls the loop below: 0 gives an empty list, and a negative count makes
            // the ArrayList constructor throw.
            int count = parcel.readInt();
            ArrayList<UserProfileLabel> list = new ArrayList<UserProfileLabel>(count);
            while (count != 0) {
                list.add((UserProfileLabel)UserProfileLabel.CREATOR.createFromParcel(parcel));
                --count;
            }
            // The constructor checks throw if any of the three strings read back as null.
            return new UserProfileResp(appName, identifier, uid, list);
        }
        @Override
        public final Object[] newArray(int size) {
            return new UserProfileResp[size];
        }
    }
}
