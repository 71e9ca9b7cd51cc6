/*
 * Parcelable, Gson-mapped holder for a list of AppFuncResp entries. Gson fills the list from the
 * JSON field "list". writeToParcel and the nested creator move the list through a Parcel as a
 * count followed by each entry. getLatestVersion picks the entry whose version string has the
 * largest numeric value. Equality and hash code depend only on the list.
 */
package app.reward.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppFuncResponseCache implements Parcelable {

    @SerializedName("list")
    private List<AppFuncResp> appFuncCache;
    /**
     * Rebuilds instances from a Parcel by reading back exactly what writeToParcel wrote.
     */
    public static final android.os.Parcelable.Creator CREATOR = new AppFuncResponseCacheCreator();

    public AppFuncResponseCache(List<AppFuncResp> appFuncCache) {
        Intrinsics.checkNotNullParameter(appFuncCache, "appFuncCache");
        this.appFuncCache = appFuncCache;
    }

    /**
     * When bit 0 of mask is set, "0" replaces the passed defaultVersion; otherwise defaultVersion
     * is used as given.
     */
    public static String getLatestVersion$default(AppFuncResponseCache cache, String defaultVersion, int mask, Object marker) {
        return cache.getLatestVersion((mask & 1) != 0 ? "0" : defaultVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppFuncResponseCache) {
                AppFuncResponseCache otherCache = (AppFuncResponseCache)other;
                // Intrinsics.areEqual is a null-tolerant equals, so two caches match when their
                // lists hold equal elements in the same order.
                if (Intrinsics.areEqual(this.appFuncCache, otherCache.appFuncCache)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<AppFuncResp> list = this.appFuncCache;
        return list != null ? list.hashCode() : 0;
    }


    // Returns the highest numeric version in the list, or the default when none is found
    public final String getLatestVersion(String defaultVersion) {
        Intrinsics.checkNotNullParameter(defaultVersion, "defaultVersion");
        Iterator iterator = this.appFuncCache.iterator();
        Object latest;
        // Empty list: latest stays null, so defaultVersion comes back unchanged.
        if (!iterator.hasNext()) {
            latest = null;
        } else {
            latest = iterator.next();
            // With a single element no parsing happens, and that element's version string is
            // returned even if it is not a number.
            if (iterator.hasNext()) {
                Long latestVersion = StringsKt.toLongOrNull(((AppFuncResp)latest).getVersion());
                // Versions that do not parse as a long count as 0.
                long maxValue = latestVersion != null ? latestVersion.longValue() : 0L;

                do {
                    Object candidate = iterator.next();
                    Long candidateVersion = StringsKt.toLongOrNull(((AppFuncResp)candidate).getVersion());
                    long candidateValue = candidateVersion != null ? candidateVersion : 0L;
                    // The strict comparison keeps the earlier element on a tie. Example: versions
                    // "3", "x", "10" compare as 3, then 0 (no change), then 10, so "10" wins;
                    // versions "abc", "0" keep "abc".
                    if (maxValue < candidateValue) {
                        latest = candidate;
                        maxValue = candidateValue;
                    }
                } while(iterator.hasNext());
            }
        }

        AppFuncResp latestResp = (AppFuncResp)latest;
        if (latestResp != null) {
            String version = latestResp.getVersion();
            // A null version on the chosen element falls back to defaultVersion.
            if (version != null) {
                defaultVersion = version;
            }
        }
        return defaultVersion;
    }



    @Override
    public String toString() {
        return "AppFuncRespCacheBean(appFuncCache=" + this.appFuncCache + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Collection items = this.appFuncCache;
        // The count is written first so createFromParcel knows how many entries to read; the
        // entries follow in list order, each written by AppFuncResp.
        parcel.writeInt(items.size());
        Iterator iterator = items.iterator();
        while(iterator.hasNext()) {
            AppFuncResp item = (AppFuncResp)iterator.next();
            item.writeToParcel(parcel, 0);
        }

    }

    public static final class AppFuncResponseCacheCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            int size = in.readInt();
            // A negative count makes this constructor throw IllegalArgumentException; a count of
            // zero yields an empty list.
            ArrayList<AppFuncResp> list = new ArrayList<>(size);

            for(int i = size; i != 0; --i) {
                list.add((AppFuncResp)AppFuncResp.CREATOR.createFromParcel(in));
            }

            return new AppFuncResponseCache(list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new AppFuncResponseCache[size];
        }
    }
}
