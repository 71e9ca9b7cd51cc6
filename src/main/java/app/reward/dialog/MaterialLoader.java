/*
 * Loads reward material for a placement through bbase.carrack(), or fakes the whole flow when mock
 * mode is on or the placement may not request material. The fake path calls onShown at once. About
 * 300 ms later, on the main thread, it calls onLoaded, then every registered ResultListener, then
 * onFinished. fetchMaterial wraps a boolean callback in CallbackAdapter, which reports true only
 * if onLoaded came before onFinished. The main-thread Handler is created on first use and shared
 * by all calls.
 */
package app.reward.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import com.cootek.business.bbase;
import com.cootek.business.func.carrack.CarrackManager;
import com.mobutils.android.mediation.sdk.MediationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MaterialLoader {

    public static final MaterialLoader INSTANCE = new MaterialLoader();

    /**
     * Lazy holder for the main-looper Handler; MainHandlerHolder builds it on the first
     * getMHandler call.
     */
    private static final Lazy mHandler$delegate =
            LazyKt.lazy(MainHandlerHolder.INSTANCE);

    /**
     * Shared by all loads; NotifyRunnable hands every fake result to each listener in insertion
     * order, on the main thread.
     */
    private static final ArrayList<ResultListener> listeners = new ArrayList<>();

    /**
     * Static, so once set it sends every later load down the fake path until reset.
     */
    private static boolean mockEnabled;

    private static SparseBooleanArray availCache = new SparseBooleanArray();

    private static final SparseArray<List<Object>> extraCache = new SparseArray<>();

    private static Sentinel cacheLock = Sentinel.instance;

    private MaterialLoader() {}

    public interface MaterialCallback {
        /** 素材可用 */
        void onFinished();
        /** 執行展示 */
        void onShown();
        /** 素材加載完成 */
        void onLoaded();
        /** 緩存丟失 */
        void onCacheMissing();
    }

    public interface ResultListener {
        /** 監聽結果返回 */
        void onResult(int code, Object data);
    }

    /**
     * 設置是否啟用 mock 模式。
     */
    public static final void setMockEnabled(boolean enabled) {
        mockEnabled = enabled;
    }

    public static final boolean getMockEnabled() {
        return mockEnabled;
    }

    /**
     * Sets a static flag of the mediation SDK, so it affects the whole process.
     */
    public static final void setDebugMode(boolean debugMode) {
        MediationManager.sDebugMode = debugMode;
    }

    /**
     * 查詢素材，結果以布林值回調。placementId 為 0 時不處理。
     */
    public final void fetchMaterial(
            Context context,
            int placementId,
            Object extra,
            AdLoadingCallback adLoadingCallback,
            Function1<? super Boolean, Unit> onResult
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        // A zero placement returns without ever calling onResult.
        if (placementId == 0) {
            return;
        }
        // Mask 12 sets bits 4 and 8, so a fresh UUID event id and a timeout of 0 replace the null
        // and 0 given here. Bit 0x10 is clear, so extra is kept.
        loadMaterial$default(
                this,
                context,
                placementId,
                null,
                0L,
                extra,
                new CallbackAdapter(adLoadingCallback, onResult),
                12,
                null
        );
    }

    /**
     * Each set bit swaps one argument for its default: 4 gives a new event id, 8 gives timeout 0
     * and 0x10 gives extra null. Context, placement and callback are always passed through.
     */
    public static void loadMaterial$default(
            MaterialLoader loader,
            Context context,
            int placementId,
            String eventId,
            long timeout,
            Object extra,
            MaterialCallback callback,
            int mask,
            Object marker
    ) {
        loader.loadMaterial(
                context,
                placementId,
                (mask & 4) != 0 ? loader.newEventId() : eventId,
                (mask & 8) != 0 ? 0L : timeout,
                (mask & 0x10) != 0 ? null : extra,
                callback
        );
    }

    /**
     * 加載素材；mock 模式或不允許請求時直接模擬展示。
     */
    public final void loadMaterial(
            Context context,
            int placementId,
            String eventId,
            long timeout,
            Object extra,
            MaterialCallback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Mock mode is checked before carrack, so no request is made at all.
        if (mockEnabled) {
            showMockAndNotify(context, placementId, extra, callback);
            return;
        }
        if (!bbase.carrack().allowRequestMaterial(placementId)) {
            showMockAndNotify(context, placementId, extra, callback);
            return;
        }
        // A missing cache only notifies the callback. The load still records the page view and
        // asks carrack whether it can load.
        if (!bbase.carrack().hasCache(placementId)) {
            callback.onCacheMissing();
        }
        bbase.usage().recordADFeaturePv(placementId);
        // All load arguments travel in one LoadContext, which carrack receives as its check
        // callback.
        bbase.carrack().checkCanLoad(
                new LoadContext(placementId, eventId, callback, context, extra, timeout));
    }

    public final String newEventId() {
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "UUID.randomUUID().toString()");
        return id;
    }

    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MaterialLoader.class), "mHandler", "getMHandler()Landroid/os/Handler;"))};

    private final void showMockAndNotify(Context context, int code, Object data, MaterialCallback callback) {
        // The toast appears only in debuggable or test-only builds.
        if (isDebuggable(context)) {
            Toast.makeText(context, "Mock incentiveMaterial show", Toast.LENGTH_SHORT).show();
        }
        // onShown runs right away, before the delayed runnable. Callers therefore see the show
        // first, then loaded, listener results and finished about 300 ms later.
        getMHandler().postDelayed(new NotifyRunnable(callback, code, data), 300L);
        callback.onShown();
    }

    /**
     * Adapts MaterialCallback to a boolean result callback.
     */
    public static final class CallbackAdapter implements MaterialCallback {
        private boolean loaded;
        private final AdLoadingCallback adLoadingCallback;
        private final Function1 onResult;

        CallbackAdapter(AdLoadingCallback adLoadingCallback, Function1 onResult) {
            this.adLoadingCallback = adLoadingCallback;
            this.onResult = onResult;
        }
        /**
         * Reports true once per onLoaded and then clears the flag, so a second onFinished without
         * a new onLoaded reports false. On the fake path onLoaded always precedes onFinished,
         * which gives true.
         */
        @Override public void onFinished() { if (loaded) { onResult.invoke(true); loaded = false; } else { onResult.invoke(false); } }
        @Override public void onShown() {}
        @Override public void onLoaded() { loaded = true; }
        /**
         * A null adLoadingCallback makes a cache miss a no-op here.
         */
        @Override public void onCacheMissing() { if (adLoadingCallback != null) adLoadingCallback.hideLoading(); }
    }

    private final boolean isDebuggable(Context context) {
        boolean debuggable;
        try {
            // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE and 256 is FLAG_TEST_ONLY. Either flag
            // counts, and a lookup that throws counts as false.
            debuggable = (context.getApplicationInfo().flags & 2) != 0;
        } catch (Exception e) {
            debuggable = false;
        }
        boolean testOnly;
        try {
            testOnly = (context.getApplicationInfo().flags & 256) != 0;
        } catch (Exception e) {
            testOnly = false;
        }
        return debuggable || testOnly;
    }

    /**
     * 加載素材上下文。
     */
    public static final class LoadContext implements CarrackManager.OnCheckCanLoadCallBack {
        final int placementId;
        final String eventId;
        final MaterialCallback callback;
        final Context context;
        final Object extra;
        final long timeout;

        LoadContext(int placementId, String eventId, MaterialCallback callback, Context context, Object extra, long timeout) {
            this.placementId = placementId;
            this.eventId = eventId;
            this.callback = callback;
            this.context = context;
            this.extra = extra;
            this.timeout = timeout;
        }
    }

    /**
     * 通知主線程 runnable。
     */
    static final class NotifyRunnable implements Runnable {
        final MaterialCallback callback;
        final int code;
        final Object data;

        NotifyRunnable(MaterialCallback callback, int code, Object data) {
            this.callback = callback;
            this.code = code;
            this.data = data;
        }

        @Override
        public final void run() {
            callback.onLoaded();
            for (ResultListener listener : listeners) {
                listener.onResult(code, data);
            }
            callback.onFinished();
        }
    }

    /**
     * 主線程 Handler 懶加載。
     */
    static final class MainHandlerHolder extends Lambda implements Function0 {
        public static final MainHandlerHolder INSTANCE = new MainHandlerHolder();

        MainHandlerHolder() {
            super(0);
        }

        /**
         * Bound to the main Looper, so posted runnables run on the UI thread whichever thread
         * posted them.
         */
        public final Handler createHandler() {
            return new Handler(Looper.getMainLooper());
        }

        @Override
        public Object invoke() {
            return createHandler();
        }
    }

    private final Handler getMHandler() {
        Lazy lazy = mHandler$delegate;
        KProperty property = delegatedProperties[0];
        return (Handler) lazy.getValue();
    }

    /**
     * A stateless singleton marker; cacheLock holds its only instance.
     */
    public interface Sentinel {
        SentinelImpl instance = SentinelImpl.INSTANCE;

        final class SentinelImpl implements Sentinel {
            static final Sentinel.SentinelImpl INSTANCE = new Sentinel.SentinelImpl();

            private SentinelImpl() {
            }
        }
    }
}
