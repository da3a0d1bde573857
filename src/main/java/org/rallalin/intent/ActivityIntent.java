/*
 * Activity launcher on top of the intent builder. start launches the built intent. startForResult
 * asks for a result only when the context is an Activity.
 */
package org.rallalin.intent;

import android.app.Activity;
import android.content.Context;

public abstract class ActivityIntent<I extends ActivityIntent<I>> extends IntentBuilder<I> {

  public ActivityIntent(Context context, Class<?> class1) {
    super(context, class1);
  }

  public void start() {
    context.startActivity(intent);
  }

  public void startForResult(int requestCode) {
    if (context instanceof Activity) {
      ((Activity) context).startActivityForResult(intent, requestCode);
    } else {
      // A context that is not an Activity cannot receive a result, so the request code is dropped
      // and a plain start is made.
      context.startActivity(intent);
    }
  }

}
