/*
 * Kotlin no-argument callback that calls invokeFloatBg on the captured VoiceManager and returns
 * null.
 */
package app.util;

import kotlin.jvm.functions.Function0;

public final class ZeroArgCallback implements Function0 {
   public final VoiceManager voiceManager;

   public ZeroArgCallback(VoiceManager voiceManager) {
      this.voiceManager = voiceManager;
   }

   @Override
   public final Object invoke() {
      voiceManager.invokeFloatBg();
      return null;
   }
}
