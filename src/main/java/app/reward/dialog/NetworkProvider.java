/*
 * invoke delegates to getNetwork. ServiceLocator passes INSTANCE to its lazy, which calls invoke
 * the first time the network is requested.
 */
package app.reward.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument initializer for ServiceLocator's network lazy. It returns Network.INSTANCE.
 */
final class NetworkProvider extends Lambda implements Function0 {
    public static final NetworkProvider INSTANCE = new NetworkProvider();

    NetworkProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.getNetwork();
    }

    public final Network getNetwork() {
        return Network.INSTANCE;
    }
}
