/*
 * Declares a single callback, onComment, which receives a Dynamic together with a
 * DynamicCommentSimple.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicCommentSimple;

public interface DynamicCommentListener {

    void onComment(Dynamic dynamic, DynamicCommentSimple commentSimple);

}
