/*
 * Reads the app's display name and version name from the Context and its PackageManager. The
 * version lookup lets any thrown exception, including the checked NameNotFoundException, escape
 * unchanged through the rethrow helper.
 */
package app.reward.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import kotlin.jvm.internal.Intrinsics;

public final class AppInfoKt {
	
	public static final String getAppName(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int stringId = applicationInfo.labelRes;
		// A labelRes of 0 means the label has no string resource, so the plain nonLocalizedLabel
		// is used instead of context.getString.
		return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
	}
	
	public static final String getVersionName(Context context) {
		try {
			Intrinsics.checkNotNullParameter(context, "context");
			PackageManager packageManager = context.getPackageManager();
			String packageName = context.getPackageName();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			String versionName = packageInfo.versionName;
			Intrinsics.checkNotNullExpressionValue(versionName, "context.packageManager.g…ckageName, 0).versionName");
			return versionName;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable leaves as it is; the
		// RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
