/*
 * Reports the device's Android SDK level from Build.VERSION.SDK_INT.
 */
package org.rallalin;

import android.os.Build;

class TaskManager {

	static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}
}
