// Stand-in for the ad mediation SDK's material type (com.mobutils.android.mediation, proprietary).
// No registry here serves it and the ad services are not rebuilt; only the getters the app calls.
package com.mobutils.android.mediation.api;

public interface IEmbeddedMaterial {

    String getTitle();

    String getDescription();

    String getIconUrl();

    int getMediaType();
}
