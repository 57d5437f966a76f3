/*
 * Adapts a Kotlin no-argument function to call `onLocalNumberPrepared` on the captured
 * `LoginPanel` with the captured activity, always returning null.
 */
package app.login2;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ActivityCallback implements Function0 {
   public final LoginPanel target;
   public final Activity activity;

   public ActivityCallback(LoginPanel target, Activity activity) {
      this.target = target;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      this.target.onLocalNumberPrepared(this.activity);
      return null;
   }
}
