/*
 * Base for named preference stores. Its Factory companion fetches stores by name from
 * StoreRegistry and sets up the MMKV library.
 */
package app.reward.dialog;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class KeyValueStore implements PreferenceStore, StoreWriter {
    public static final Factory Companion = new Factory(null);
    /**
     * Fixed to "default"; subclasses may override getNamespace to return another value.
     */
    private final String namespace = "default";

    protected String getNamespace() {
        return this.namespace;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final KeyValueStore getStore(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return StoreRegistry.INSTANCE.getStore(name);
        }

        public final void initialize(Context appContext) {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            // MMKV must be initialized before any MMKV instance is used, so this call belongs
            // early in app startup; it is given the application context.
            MMKV.initialize(appContext.getApplicationContext());
        }
    }
}
