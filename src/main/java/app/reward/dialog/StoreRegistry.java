package app.reward.dialog;

import java.util.HashMap;

/**
 * One store per name, opened on first use and kept for the life of the process.
 */
public final class StoreRegistry {
    public static final StoreRegistry INSTANCE = new StoreRegistry();

    private final HashMap<String, KeyValueStore> stores = new HashMap<>();

    private StoreRegistry() {
    }

    public final synchronized KeyValueStore getStore(String name) {
        KeyValueStore store = stores.get(name);
        if (store == null) {
            store = new KvStore(name);
            stores.put(name, store);
        }
        return store;
    }
}
