/*
 * Wraps one Intent and its Context. Subclasses chain extras and an action through the self type I,
 * so each setter returns the concrete builder. getIntent returns the same Intent these setters
 * change, not a copy.
 */
package org.rallalin.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

public abstract class IntentBuilder<I extends IntentBuilder<I>> extends BaseBuilder{

	protected final Intent intent;
	protected final Context context;

	public IntentBuilder(Context context, Class<?> clazz) {
		// Builds an explicit intent aimed at the given component class.
		this(context, new Intent(context, clazz));
	}

	public IntentBuilder(Context context, Intent intent){
		this.context = context;
		this.intent = intent;
	}

	@SuppressWarnings("unchecked")
	public I putExtra(String name, int value) {
		intent.putExtra(name, value);
		// This unchecked cast holds only when a subclass names itself as I, as in class X extends
		// ActivityIntent<X>.
		return (I) this;
	}

	@SuppressWarnings("unchecked")
	public I putExtra(String name, Parcelable value) {
		intent.putExtra(name, value);
		return (I) this;
	}

	@SuppressWarnings("unchecked")
	public I putExtra(String name, Serializable value) {
		intent.putExtra(name, value);
		return (I) this;
	}

	@SuppressWarnings("unchecked")
	public I putExtra(String name, String value) {
		intent.putExtra(name, value);
		return (I) this;
	}

	public Intent getIntent() {
		return intent;
	}

	@SuppressWarnings("unchecked")
	public I setAction(String action) {
		intent.setAction(action);
		return (I) this;
	}

}
