// Stand-in for the business SDK's material manager (com.cootek.business.func.carrack, proprietary).
// No registry here serves it and the ad services are not rebuilt: it never allows a request and
// has no cache, so callers take their simulated path.
package com.cootek.business.func.carrack;

public class CarrackManager {

    /**
     * Callback handed to checkCanLoad. The app never calls a method on it, so it has none.
     */
    public interface OnCheckCanLoadCallBack {
    }

    public boolean allowRequestMaterial(int placementId) {
        return false;
    }

    public boolean hasCache(int placementId) {
        return false;
    }

    /**
     * No material can be loaded, so the callback is never invoked.
     */
    public void checkCanLoad(OnCheckCanLoadCallBack callBack) {
    }
}
