// Stand-in for the business SDK entry point (com.cootek.business.bbase, proprietary). No registry
// here serves it and the ad services are not rebuilt; this only lets the app's code run.
// The application Context must be handed over once through init(Context) at start-up.
package com.cootek.business;

import android.content.Context;

import com.cootek.business.func.carrack.CarrackManager;

public final class bbase {

    private static Context appContext;
    private static final CarrackManager carrackManager = new CarrackManager();
    private static final Usage usage = new Usage();

    private bbase() {
    }

    /**
     * Stores the application context returned by app(). To be called once from app start-up.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static Context app() {
        if (appContext == null) {
            throw new IllegalStateException("bbase.init(Context) has not been called");
        }
        return appContext;
    }

    public static CarrackManager carrack() {
        return carrackManager;
    }

    public static Usage usage() {
        return usage;
    }

    /**
     * Usage statistics. Nothing is recorded.
     */
    public static final class Usage {

        private Usage() {
        }

        public void recordADFeaturePv(int placementId) {
        }
    }
}
