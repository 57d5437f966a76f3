/*
 * Orders UserBase objects by getWeight() from highest to lowest through one lazily created shared
 * comparator; equal weights compare as 0, so a stable sort keeps their input order.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.Comparator;

/**
 * 用户权重比较器
 */
public class UserWeightComparator implements Comparator<UserBase> {
    private static UserWeightComparator instance;

    private UserWeightComparator() {
    }

    public static UserWeightComparator getInstance() {
        if (instance == null) {
            instance = new UserWeightComparator();
        }
        return instance;
    }

    @Override
    public int compare(UserBase b1, UserBase b2) {
        // Example: weights 5 and 3 return -1, so the weight-5 user sorts first.
        if (b1.getWeight() > b2.getWeight()) {
            return -1;
        } else if (b1.getWeight() < b2.getWeight()) {
            return 1;
        } else {
            return 0;
        }
    }

}
