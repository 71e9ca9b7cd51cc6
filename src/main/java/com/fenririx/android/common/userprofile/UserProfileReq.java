/*
 * Request body for the user-profile query; Gson writes the label names under "label". Two requests
 * are equal when their lists are equal, and the hash code is the list's hash, or 0 for null.
 */
package com.fenririx.android.common.userprofile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileReq {
    @SerializedName(value = "label")
    private final List<String> label;

    public UserProfileReq(List<String> label) {
        Intrinsics.checkParameterIsNotNull(label, "label");
        this.label = label;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof UserProfileReq) {
            UserProfileReq userProfileReq = (UserProfileReq)object;
            if (Intrinsics.areEqual(label, userProfileReq.label)) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        List<String> list = label;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "UserProfileReq(label=" + label + ")";
    }
}
