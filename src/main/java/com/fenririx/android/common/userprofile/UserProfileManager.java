/*
 * Fetches the values of a set of profile labels and hands them to a listener as a label-to-value
 * map. A key-value store named "common_user_profile" caches the last response and the label names
 * that were requested, and a later request for the same set of names is answered from that cache
 * without a network call. A static flag lets only one network query run at a time; it is set
 * before subscribing and cleared in both the success and the error callback. Subscriptions are
 * collected in a shared CompositeDisposable.
 */
package com.fenririx.android.common.userprofile;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.reward.dialog.KeyValueStore;
import kotlin.Lazy;
import kotlin.LazyKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.MapsKt;
import app.reward.dialog.NetworkUtils;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import io.reactivex.schedulers.Schedulers;
import app.reward.dialog.ServiceLocator;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;

public final class UserProfileManager {
    public static final String LABEL_FIXED_CHANNEL_CODE = "fixed_channel_code";
    static final KProperty[] $$delegatedProperties = {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfileManager.class), "kv",
            "getKv()Lcom/fenririx/android/common/kv/Kv;"))};
    public static final UserProfileManager INSTANCE;
    private static final Lazy kv$delegate;
    /**
     * True while a network query is in flight; shared by every caller of fetchUserProfile.
     */
    private static boolean isQueryUserProfile;
    private static final CompositeDisposable disposables;
    private UserProfileManager() {
    }

    /**
     * The store is opened on first use through the lazy delegate built in the static block.
     */
    private final KeyValueStore getKv() {
        Lazy kv$delegate = UserProfileManager.kv$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (KeyValueStore)kv$delegate.getValue();
    }

    static {
        INSTANCE = new UserProfileManager();
        kv$delegate = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return KeyValueStore.Companion.getStore("common_user_profile");
            }
        });
        disposables = new CompositeDisposable();
    }

    private final void saveProfile(final UserProfileResp userProfileResp) {
        if (userProfileResp != null) INSTANCE.getKv().putParcelable("KEY_COMMON_USER_PROFILE", userProfileResp);
    }

    private final void saveLabels(final List<String> list) {
        // Names are joined with "|" and the length is not limited, so ["age", "city"] is stored as
        // "age|city". loadLabels splits on the same character.
        getKv().putString("KEY_LAST_FETCHED_LABELS", CollectionsKt.joinToString(list, "|", "", "", -1, "...", null));
    }

    private final List<String> loadLabels()  {
        CharSequence charSequence = getKv().getString("KEY_LAST_FETCHED_LABELS", null);
        List<String> list = null;
        if (charSequence != null) {
            // A limit of 0 means every part is kept, so "age|city" comes back as ["age", "city"].
            List<String> parts =  StringsKt.split(charSequence, new String[]{"|"}, false, 0);
            if (parts != null) {
                list = CollectionsKt.toMutableList(parts);
            }
        }

        // When nothing has been stored yet, the result is an empty list, which matches no
        // non-empty request.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }

        return list;
    }

    private final UserProfileResp loadProfile() {
        // May return null when no profile is stored; fetchUserProfile checks for this before using
        // the cache.
        return getKv().getParcelable("KEY_COMMON_USER_PROFILE", UserProfileResp.class);
    }

    /**
     * Checks run in this order: network available, no query already in flight, cache hit, and only
     * then a network query. Each early exit reports through onError or onSuccess, and the listener
     * may be null.
     */
    public final void fetchUserProfile(final String[] label, OnFetchResultListener listener) {
        Intrinsics.checkParameterIsNotNull(label, "label");
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(ServiceLocator.INSTANCE.getAppContext())) {
            if (listener != null) {
                listener.onError(new IllegalStateException("network error"));
            }
            return;
        }
        if (isQueryUserProfile) {
            if (listener != null) {
                listener.onError(new IllegalStateException("last fetch not over"));
            }
            return;
        }
        // Same labels as the last fetch: answer from the cached profile
        if (Intrinsics.areEqual(CollectionsKt.toSet(loadLabels()), CollectionsKt.toSet(ArraysKt.toList(label))) && loadProfile() != null) {
            final UserProfileResp userProfileResp = loadProfile();
            if (userProfileResp == null) {
                Intrinsics.throwNpe();
            }

            final Iterable<UserProfileLabel> userProfileLabels = userProfileResp.getLabel();
            // The initial capacity is the number of labels, or 10 when the iterable is not a
            // Collection.
            final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(userProfileLabels, 10));

            for (UserProfileLabel userProfileLabel : userProfileLabels) {
                collection.add(TuplesKt.to(userProfileLabel.getLabel(), userProfileLabel.getValue()));
            }

            // When a label name occurs more than once, the later pair wins in the map.
            final Map fetchResult = MapsKt.toMap(collection);
            if (listener != null) {
                listener.onSuccess(fetchResult);
            }
            return;
        }
        // Set before subscribing, so any call made while this query runs gets "last fetch not
        // over".
        isQueryUserProfile = true;
        // The request runs on the io scheduler, and both callbacks run on the main thread.
        final Disposable disposable = UserProfileApi.INSTANCE.queryUserProfile(ArraysKt.toList(label)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<UserProfileResp>() {
            @Override
            public final void accept(UserProfileResp userProfileResp) {
                isQueryUserProfile = false;
                // Saving the names and the profile lets the next request for the same set be
                // served from the cache.
                INSTANCE.saveLabels(ArraysKt.toList(label));
                INSTANCE.saveProfile(userProfileResp);
                final Iterable<UserProfileLabel> userProfileLabels = userProfileResp.getLabel();
                final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(userProfileLabels, 10));

                for (UserProfileLabel userProfileLabel : userProfileLabels) {
                    collection.add(TuplesKt.to(userProfileLabel.getLabel(), userProfileLabel.getValue()));
                }

                final Map fetchResult = MapsKt.toMap(collection);
                if (listener != null) {
                    listener.onSuccess(fetchResult);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                error.printStackTrace();
                if (listener != null) {
                    Intrinsics.checkExpressionValueIsNotNull(error, "error");
                    listener.onError(error);
                }
                // Cleared after the listener is notified, so a retry from inside onError is still
                // rejected as "last fetch not over".
                isQueryUserProfile = false;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "UserProfileApi.queryUser…le = false\n            })");
        // Keeps the subscription in the shared container, which is never cleared here.
        DisposableKt.plusAssign(disposables, disposable);
    }

    public interface OnFetchResultListener {
        void onSuccess(Map<String, String> map);

        void onError(Throwable error);
    }
}
