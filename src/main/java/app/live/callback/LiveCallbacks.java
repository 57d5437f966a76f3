/*
 * Groups callback interfaces as nested types under one holder class, which has no members of its
 * own. Each interface declares one or two methods that hand back a bean, a list, a JSON array, a
 * primitive or a string, sometimes with an int code or a boolean flag alongside. No
 * implementations live here; the interfaces are implicitly static, so they can be implemented
 * without any LiveCallbacks instance.
 */
package app.live.callback;

import com.ixvavel.sixninexiu.bean.ActiveGuildGameResult;
import com.ixvavel.sixninexiu.bean.ActivitiesResult;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorDetailResult;
import com.ixvavel.sixninexiu.bean.AnchorFanListBean;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPhotoDatas;
import com.ixvavel.sixninexiu.bean.BadgesResult;
import com.ixvavel.sixninexiu.bean.BarrageBean;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.bean.CustomGreetBean;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.bean.FamilyDetailResulyInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallResultInfo;
import com.ixvavel.sixninexiu.bean.FamilyHonouyBean;
import com.ixvavel.sixninexiu.bean.FamilyRank;
import com.ixvavel.sixninexiu.bean.FriendLimitBean;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.bean.InitRemindInfo;
import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.MessageNoticeSetBean;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.bean.PassCheckBuyBean;
import com.ixvavel.sixninexiu.bean.PersonalGiftWallBean;
import com.ixvavel.sixninexiu.bean.PersonalGiftWallDialogBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.bean.QinmiRelationListBean;
import com.ixvavel.sixninexiu.bean.RandomRoomBean;
import com.ixvavel.sixninexiu.bean.RankingAnchorBean;
import com.ixvavel.sixninexiu.bean.RoomBgBean;
import com.ixvavel.sixninexiu.bean.S9PKCardBean;
import com.ixvavel.sixninexiu.bean.S9PKCareerBean;
import com.ixvavel.sixninexiu.bean.S9PKDataInfo;
import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.bean.SocketValentinesDay;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.bean.WorShipBean;
import com.ixvavel.sixninexiu.bean.WorShipInfoBean;

import java.util.List;

import org.json.JSONArray;

/**
 * Serves only as a namespace; refer to the interfaces as LiveCallbacks.Name.
 */
public class LiveCallbacks {

    /**
     * Has two methods, so unlike the single-method interfaces here it cannot be written as a
     * lambda.
     */
    public interface RoomBgListener {
        void onResult(RoomBgBean data);

        void onEmpty();
    }

    public interface WorShipInfoListener {
        void onResult(WorShipInfoBean data);
    }

    /**
     * Two methods, a result and an error message, so implementations must be full classes, not
     * lambdas.
     */
    public interface WorShipListener {
        void onResult(WorShipBean data);

        void onError(String msg);
    }

    /**
     * Same shape as TextDataCallback but a separate type, so an implementation of one cannot be
     * passed where the other is expected.
     */
    public interface StringDataCallback {
        void getData(String data);
    }

    public interface SocketValentinesDayListener {
        void onResult(SocketValentinesDay data);
    }

    public interface RandomRoomListener {
        void onResult(RandomRoomBean data);
    }

    public interface QinmiRelationListener {
        void onResult(QinmiRelationListBean data);
    }

    public interface PersonalGiftWallDialogListener {
        void onResult(PersonalGiftWallDialogBean data);
    }

    public interface PersonalGiftWallListener {
        void onResult(PersonalGiftWallBean data);
    }

    /**
     * Takes two ints, code and status; IntPairCallback has the same shape but is not
     * interchangeable with it.
     */
    public interface IntPairListener {
        void onResult(int code, int status);
    }

    public interface PassCheckBuyListener {
        void onResult(PassCheckBuyBean data);
    }

    /**
     * Delivers a whole list of barrage beans in one call rather than one item at a time.
     */
    public interface BarrageListener {
        void onResult(List<BarrageBean> data);
    }

    public interface S9PKDataListener {
        void onResult(S9PKDataInfo data);
    }

    public interface BooleanListener {
        void onResult(boolean data);
    }

    public interface CustomGreetListener {
        void onResult(CustomGreetBean data, String msg);
    }

    public interface JsonArrayListener {
        void onResult(JSONArray jsonArray);
    }

    /**
     * Takes the nested DataBean of MessageNoticeSetBean, not the outer bean.
     */
    public interface MessageNoticeSetListener {
        void onResult(MessageNoticeSetBean.DataBean data);
    }

    public interface ActiveGuildGameListener {
        void onResult(ActiveGuildGameResult result);
    }

    public interface InitRemindListener {
        void onResult(InitRemindInfo data);
    }

    /**
     * This and the next three listeners pass the bean together with a boolean success flag in one
     * call.
     */
    public interface FamilyHonourListener {
        void onResult(FamilyHonouyBean result, boolean isSuccess);
    }

    public interface FamilyDetailListener {
        void onResult(FamilyDetailResulyInfo result, boolean isSuccess);
    }

    public interface FamilyRankListener {
        void onResult(FamilyRank result, boolean isSuccess);
    }

    public interface RankingAnchorListener {
        void onResult(RankingAnchorBean result, boolean isSuccess);
    }

    /**
     * This and several listeners below pair the bean with an int code in the same call.
     */
    public interface MicroVideoAttentionListener {
        void onResult(MicroVideoAttentionBean data, int resultCode);
    }

    /**
     * Two methods, one for a full comment result and one for a single reply, so it cannot be a
     * lambda.
     */
    public interface CommentListener {
        void onResult(CommentResult result);

        void onReply(CommentData data);
    }

    public interface AnchorDetailListener {
        void onResult(AnchorDetailResult result, int code);
    }

    public interface UploadTokenListener {
        void onResult(UploadTokenResult result);
    }

    /**
     * Names its method getData rather than onResult, unlike most listeners here.
     */
    public interface MicroVideoRecommendListener {
        void getData(MicroVideoRecommendBean data, int code);
    }

    public interface DynamicResultListener {
        void onResult(DynamicResultInfo result, int code);
    }

    public interface SingleTypeResultListener {
        void onResult(SingleTypeResultInfo result, int code);
    }

    public interface ActivitiesListener {
        void onResult(ActivitiesResult result, int code);
    }

    public interface FamilyHallListener {
        void onResult(FamilyHallResultInfo result, int code);
    }

    public interface AdvertiseListener {
        void onResult(List<AdvertiseInfo> result);
    }

    public interface AnchorListListener {
        void onResult(List<AnchorInfo> result);
    }

    /**
     * Same (int, int) shape as IntPairListener, with the second value named type instead of
     * status.
     */
    public interface IntPairCallback {
        void onResult(int code, int type);
    }

    /**
     * Same single-int shape as IndexDataCallback; the two types are not interchangeable.
     */
    public interface IntDataCallback {
        void getData(int num);
    }

    /**
     * One of three (int, String) callbacks here, alongside IdStringCallback and
     * LabelStringCallback, each a distinct type.
     */
    public interface IntStringCallback {
        void getData(int code, String orderId);
    }

    public interface IndexDataCallback {
        void getData(int index);
    }

    public interface TextDataCallback {
        void getData(String data);
    }

    /**
     * Uses getData as its method name, like the other callbacks named with Callback.
     */
    public interface PersonalInfoListener {
        void getData(PersonalInfoResult result);
    }

    public interface BadgesListener {
        void onResult(BadgesResult result);
    }

    public interface MBUserListener {
        void onResult(MBUserInfo result);
    }

    public interface DynamicAnchorListener {
        void onResult(DynamicAnchorInfo result);
    }

    /**
     * Identical signature to DynamicResultListener, yet a separate type.
     */
    public interface DynamicResultPageListener {
        void onResult(DynamicResultInfo result, int code);
    }

    public interface AnchorPhotoListener {
        void onResult(AnchorPhotoDatas result, int code);
    }

    public interface MBLive3V3Listener {
        void onResult(MBLive3V3DataInfo result);
    }

    public interface S9PKCareerListener {
        void onResult(S9PKCareerBean result);
    }

    public interface S9PKCardListener {
        void onResult(S9PKCardBean result);
    }

    public interface IdStringCallback {
        void getData(int id, String name);
    }

    public interface LabelStringCallback {
        void getData(int code, String result);
    }

    /**
     * Takes the nested DataBean of AnchorFanListBean plus an int code.
     */
    public interface AnchorFanListListener {
        void onResult(AnchorFanListBean.DataBean data, int code);
    }

    public interface BaseResultListener {
        void onResult(BaseResultInfo result);
    }

    public interface FriendLimitListener {
        void onResult(FriendLimitBean result);
    }

    public interface SearchFriendListener {
        void onResult(SearchFriendDataBean result);
    }

    public interface FriendListListener {
        void onResult(FriendListDataBean result);
    }
}
