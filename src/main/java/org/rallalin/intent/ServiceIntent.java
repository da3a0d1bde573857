/*
 * Service launcher on top of the intent builder; startService passes the built intent to the
 * context and returns its ComponentName result.
 */
package org.rallalin.intent;

import android.content.ComponentName;
import android.content.Context;

public abstract class ServiceIntent<I extends ServiceIntent<I>> extends IntentBuilder<I>{

	public ServiceIntent(Context context, Class<?> class1) {
		super(context, class1);
	}
	
	public ComponentName startService() {
		return context.startService(intent);
	}

}
