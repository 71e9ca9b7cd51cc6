/*
 * Generic response envelope that Gson fills from the JSON fields msg, error_code, time_unix and
 * data. Callers call unwrap to get the payload. unwrap first caches the server time through
 * NetworkUtils, then throws ApiException for any non-zero error code; otherwise it returns the
 * data or a fallback. equals, hashCode and toString all cover the five fields, including the
 * encrypt flag.
 */
package com.fenririx.android.common.network.bean;

import com.google.gson.annotations.SerializedName;

import app.reward.dialog.ApiException;
import kotlin.jvm.internal.Intrinsics;
import app.reward.dialog.NetworkUtils;

public final class HttpBaseResp<T> {
    @SerializedName("msg")
    private String msg;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("time_unix")
    private long serverSecondTimestamp;

    @SerializedName("data")
    private T data;

    private boolean encrypt;

    /**
     * Bit 1 of mask replaces hasData with false, and bit 2 replaces fallback with null; marker is
     * ignored. For example, mask 3 behaves exactly like unwrap().
     */
    public static Object unwrap$default(HttpBaseResp resp, boolean hasData, Object fallback, int mask, Object marker) {
        return resp.unwrap((mask & 1) != 0 ? false : hasData, (mask & 2) != 0 ? null : fallback);
    }

    public final T unwrap() {
        return unwrap(false, null);
    }

    /**
     * Throws on a non-zero error code; otherwise returns the data, or {@code t} when
     * {@code hasData} is set and the data is null.
     */
    public final T unwrap(boolean hasData, T t) {
        long serverTime = this.serverSecondTimestamp;
        // The timestamp is cached before the error check, so even a failing response updates the
        // cached server time.
        NetworkUtils.INSTANCE.setCachedTime(serverTime);
        if (this.errorCode != 0) {
            // A null msg is turned into an empty string for the exception message.
            throw new ApiException(this.errorCode, this.msg == null ? "" : this.msg);
        }
        // With hasData, a null payload yields the caller's fallback t. Without it, t is ignored
        // and data is returned even when null. For example, unwrap(true, x) with null data returns
        // x, while unwrap(false, x) returns null.
        if (hasData) {
            if (this.data != null) {
                t = this.data;
            }
        } else {
            t = this.data;
        }

        return t;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final long getServerSecondTimestamp() {
        return this.serverSecondTimestamp;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final T getData() {
        return this.data;
    }

    public String toString() {
        return "HttpBaseResp(msg=" + this.msg + ", errorCode=" + this.errorCode + ", serverSecondTimestamp=" + this.serverSecondTimestamp + ", data=" + this.data + ", encrypt=" + this.encrypt + ')';
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpBaseResp)) {
            return false;
        }
        HttpBaseResp otherHbr = (HttpBaseResp) other;

        String msg = this.msg;
        if (msg != null ? !Intrinsics.areEqual(msg, otherHbr.msg) : otherHbr.msg != null) {
            return false;
        }
        if (this.errorCode == otherHbr.errorCode && this.serverSecondTimestamp == otherHbr.serverSecondTimestamp) {
            T object = this.data;
            if (object != null) {
                if (Intrinsics.areEqual(object, otherHbr.data)) {
                    return this.encrypt == otherHbr.encrypt;
                }
            } else if (otherHbr.data == null) {
                return this.encrypt == otherHbr.encrypt;
            }
            return false;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = (this.msg != null ? this.msg.hashCode() : 0);
        result = (result * 31) + this.errorCode;
        long timestamp = this.serverSecondTimestamp;
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low 32-bit halves, the
        // same way Long.hashCode does.
        result = (result * 31) + ((int) (timestamp ^ (timestamp >>> 32)));
        T t = this.data;
        result = (result * 31) + (t != null ? t.hashCode() : 0);
        result = (result * 31) + (this.encrypt ? 1 : 0);
        return result;
    }
}
