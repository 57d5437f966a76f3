/*
 * Kotlin one-argument callback: casts the selected publish type to Integer, passes it with the
 * captured topic and activity to LiveUserActionManager.onPublishTypeSelected, and returns null.
 */
package app.util;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.bean.Topic;

import kotlin.jvm.functions.Function1;

public final class TopicClickHandler implements Function1 {
   public final Topic topic;
   public final FragmentActivity activity;

   public TopicClickHandler(Topic topic, FragmentActivity activity) {
      this.topic = topic;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object type) {
      LiveUserActionManager.onPublishTypeSelected(topic, activity, (Integer) type);
      return null;
   }
}
