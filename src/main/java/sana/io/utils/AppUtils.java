/*
 * Reads the app's own package name and its manifest version from the PackageManager.
 */
package sana.io.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

	/**
	 * The manifest's versionName.
	 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException exception) {
			// A package that cannot be found is logged and reported as an empty version instead of
			// being thrown.
			ExceptionsHandler.handle(exception);
			return "";
		}
	}

	public static String getPackage(Context context) {
		return context.getPackageName();
	}
}
