/*
 * Wraps an IEmbeddedMaterial to expose its app name, icon URL, media type and package, and checks
 * whether that package is installed on the device.
 */
package app.reward.dialog;

import android.content.Context;

import com.cootek.business.bbase;
import com.mobutils.android.mediation.api.IEmbeddedMaterial;
import com.mobutils.android.mediation.impl.zg.monitor.ZGUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ZGMaterial {
    private IEmbeddedMaterial material;

    public ZGMaterial(IEmbeddedMaterial material) {
        this.material = material;
    }

    public final String getAppName() {
        // The Intrinsics check throws if the material returns null, so each string getter assumes
        // its field is present.
        String title = this.material.getTitle();
        Intrinsics.checkNotNullExpressionValue(title, "material.title");
        return title;
    }

    public final String getPackageName() {
        // The package name is taken from the material's description field.
        String description = this.material.getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "material.description");
        return description;
    }

    public final String getIconUrl() {
        String iconUrl = this.material.getIconUrl();
        Intrinsics.checkNotNullExpressionValue(iconUrl, "material.iconUrl");
        return iconUrl;
    }

    public final int getMediaType() {
        return this.material.getMediaType();
    }

    public final boolean isInstalled() {
        Context context = bbase.app();
        // Looks the package up on every call, using the app context from bbase.app(); the result
        // is not cached.
        return ZGUtils.isPackageInstalled(context, this.getPackageName());
    }

    public String toString() {
        // Calls isInstalled, so building this string also performs a package lookup.
        return "ZGMaterial(appName='" + this.getAppName() + "', iconUrl='" + this.getIconUrl() + "', packageName='" + this.getPackageName() + "', isInstall=" + this.isInstalled() + ", mediaType=" + this.getMediaType() + ")";
    }
}
