/*
 * Kotlin two-argument function that casts its arguments to `Integer` and `Map` and forwards them,
 * together with the boolean fixed at construction, to `LoginPanel.onPreLoginResult`.
 */
package app.login2;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class FlaggedCallbackAdapter implements Function2 {
   public final LoginPanel target;
   public final boolean flag;

   public FlaggedCallbackAdapter(LoginPanel target, boolean flag) {
      this.target = target;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object code, Object result) {
      this.target.onPreLoginResult(flag, (Integer)code, (Map)result);
      return null;
   }
}
