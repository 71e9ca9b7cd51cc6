/*
 * Configures the ServiceLocator when PigApp calls ServiceLocator.init. invoke casts its argument
 * and runs configure. configure touches the locator's network, sets a new ApiConfig on
 * NetworkUtils, gives the common config manager a default privacy-page config, registers
 * PathEventReporter as the event listener and sets an AppFunConfig.
 */
package com.calrenor.pig.treasure.money;

import com.fenririx.android.common.remoteconfig.CommonConfig;

import app.reward.dialog.AppFunConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reward.dialog.NetworkUtils;
import app.reward.dialog.ServiceLocator;
import kotlin.Unit;

/**
 * One-argument function given to ServiceLocator.init by PigApp. invoke casts its argument to
 * ServiceLocator and returns Unit.
 */
final class SdkSetup extends Lambda implements Function1 {
    public static final SdkSetup instance = new SdkSetup();

    SdkSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a ServiceLocator throws ClassCastException here.
        configure((ServiceLocator) obj);
        return Unit.INSTANCE;
    }

    public final void configure(ServiceLocator locator) {
        Intrinsics.checkNotNullParameter(locator, "$receiver");
        // The returned value is not used.
        locator.getNetwork();
        NetworkUtils.setConfig(new ApiConfig());
        locator.getCommonConfigManager().setDefaultCommonConfig(new CommonConfig("https://www.pig-docs.example/default/webpage/makeMoneyPigDoc/privacy.html", 1));
        locator.setListener(new PathEventReporter());
        locator.setConfig(new AppFunConfig(0, 0L, 0L, false, 7, null));
    }
}
