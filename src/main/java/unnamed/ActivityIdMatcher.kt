/*
 * Predicate that is true for any ActivityModel whose activityId equals the given id; removeIf uses
 * it to drop every matching queue entry.
 */
package unnamed

import com.ixvavel.sixninexiu.manager.dialog.ActivityModel
import java.util.function.Predicate

/**
 * 活动 ID 匹配器
 *
 * 用于通过 activityId 匹配并从队列中移除活动项。
 */
class ActivityIdMatcher(private val activityId: String) : Predicate<ActivityModel> {
    override fun test(activity: ActivityModel): Boolean {
        return activity.activityId == activityId
    }
}
