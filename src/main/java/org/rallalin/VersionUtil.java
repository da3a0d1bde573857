/*
 * Returns 3 when the release string starts with "1.5", otherwise TaskManager.getSdkInt().
 */
package org.rallalin;

public class VersionUtil {

	public static int getSdkVersion(){
		int sdkVersion =3;
		String prop =android.os.Build.VERSION.RELEASE;
		if(!prop.startsWith("1.5"))
		sdkVersion = TaskManager.getSdkInt();
		return sdkVersion;
	}
}
