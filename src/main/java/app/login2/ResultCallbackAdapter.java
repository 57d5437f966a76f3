/*
 * Kotlin two-argument function that casts its arguments to `Integer` and `Map`, passes them to
 * `LoginPanel.onOneKeyResult` and returns null.
 */
package app.login2;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ResultCallbackAdapter implements Function2 {
   public final LoginPanel target;

   public ResultCallbackAdapter(LoginPanel target) {
      this.target = target;
   }

   @Override
   public final Object invoke(Object code, Object result) {
      this.target.onOneKeyResult((Integer)code, (Map)result);
      return null;
   }
}
