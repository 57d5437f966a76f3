/*
 * Holds one user's account, profile, wallet, level, badge, room and feature-flag data as a
 * mutable, Serializable value object. Other code fills it through setters or, for the public
 * fields, by assigning them directly. Nearly every accessor stores or returns one field as it is.
 * Only getNickname and getHeadframe derive a value, each falling back from one string field to
 * another when TextUtils reports the first as null or empty. Identity is the numeric uid alone,
 * since equals and hashCode read nothing else. No call order is needed; each field keeps its
 * declared initializer until something writes it.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Being Serializable, Java serialization writes every non-transient field, including the badge
 * lists and the nested bean objects. It completes only when each object actually held at that
 * moment is itself serializable; fields that are still null are written as null.
 */
public class UserBase implements Serializable {
    /**
     * Public, so callers can assign it directly as well as through setUid, and both routes change
     * the value equals and hashCode read. Changing it while the object sits in a HashSet or serves
     * as a HashMap key leaves it filed under the old hash, so lookups then miss it. It starts at
     * 0, so every instance built with the no-argument constructor and never given a uid equals
     * every other such instance.
     */
    public long uid = 0;                       //用户id
    /**
     * Starts as "" and is the value getNickname falls back to. When both names keep their
     * defaults, getNickname gives "" rather than null; it can still return null if username itself
     * is set to null.
     */
    private String username = "";               //用户名
    private String accountid;
    /**
     * Starts as "", but the two-argument constructor overwrites it with whatever it receives, null
     * included. getNickname treats null and "" alike and falls back to username.
     */
    private String nickname = "";               //昵称
    private String imei;
    private String mLoginCoinKey;                //获取登录金币的key
    private String sex;                         //性别，1为男性，0为女性
    private String avatarUrl120;                   //头像链接
    private String token;                       //登录凭证(在登录状态下会返回)
    /**
     * A long starting at 0, like tokencoin below. No method here adds to or checks this balance,
     * so any arithmetic or bounds belong to callers.
     */
    private long money = 0;                     //用户当前金额
    private long tokencoin = 0;                 //用户当前TOKEN币
    private int vipId;                          //用户会员id
    private int viplevel;                       //用户vip等级
    /**
     * Public and also exposed through getStealthCard and setStealthCard; direct writes and setter
     * calls change the same int.
     */
    public int stealthCard;                        //隐身卡张数
    private int carId;                          //座驾id
    private String carName;                     //用户座驾名称
    private String province;                    //用户区域（省）
    private String city;                        //用户区域（市）
    /**
     * Separate from wealth_level further down. Each has its own getter and setter and nothing here
     * copies one into the other, so a caller reading one sees only what was written to that one.
     */
    private int wealthlevel = 0;                 //财富等级
    private long wealth;                        //用户当前财富值
    private int managerLevel;                   //岗位等级，0代表普通用户
    private int weight;                         //用户体重
    private String credit;                      //用户称号(长度，极品等)
    private long totalprice;                    //用户累计消费金额
    /**
     * Public with a getter and setter as well, so both kinds of access reach the same int; star,
     * os and roomType below work the same way.
     */
    public int gid;                             //用户等级
    public int star;                           //探豆数量
    private String icon_url;                    //图标路径
    public int os;                             //终端来源
    private String password;                    //用户密码
    private String openId;                      //第三方登陆openid
    private String third;                       //第三方类型，0为普通登陆，1为QQ登陆
    /**
     * Kept apart from rid; setting the room type leaves the room id untouched and the reverse.
     */
    public int roomType;                       //房间类型
    private String rid = "";                        //房间id
    private long nextlevelvalues;               //距下一级需要探豆
    /**
     * Kept apart from is_stealth; setting either leaves the other unchanged.
     */
    private int stealthState;                   //是否处于隐身状态（0-否，1-是）
    private int avoid_user;                     //是否处于防狼术状态 (0-否,1-是)
    /**
     * Stored as a long exactly as given; this class applies no time unit or conversion to it.
     */
    private long stealthDueTime;                //隐身时间
    private int isBanSpeak;                     //是否被禁言（0-否，1-是）
    private int isCharge;                       //是否在充值
    private int grade;                          //新届动态等级 主播等级
    private int gradeStar;                      //新届动态星级 主播等级星级
    private int dan;                            //新届动态段位 富豪等级
    /**
     * The src and dst grade, star and dan fields sit beside grade, gradeStar and dan as
     * independent ints. No method here compares them or copies between them, so any
     * before-and-after logic lives in callers.
     */
    private int srcGrade;                      //新届动态等级 主播等级
    private int srcGradeStar;                  //新届动态星级 主播等级星级
    private int srcDan;                        //新届动态段位 富豪等级
    private int dstGrade;                       //新届上一级动态等级 主播等级
    private int dstGradeStar;                   //新届上一级动态星级 主播等级星级
    private int dstDan;                         //新届动态上一级段位 富豪等级
    private String dstnickname;                 //新届动态上一个昵称
    //自己在别人房间的状态
    private int isManageHost;                  //是房间管理了 0不是，1是
    /**
     * Starts at 1, not 0, so a fresh instance reports 1 through getNextScore until it is set.
     */
    private int nextScore = 1;                  //是否房间连击星 0不是 1是
    /**
     * Starts as "" rather than null, as do im_token, remark_name and the image and phone strings,
     * so callers reading them on a fresh object get an empty string.
     */
    private String dt_ticket = "";                  //DnsTicket
    private String fid;                         //家族id
    private long fansNum;                     //粉丝数量
    private long followNum;                         //关注数量
    private String fbadge;                      //家族名称
    private String im_token = "";                   //IM Token
    private String remark_name = "";
    private int unRead;                         //是否有未读消息
    private int is_black;                       //是否为黑名单用户
    private int unread_looked;                      //直播未看
    private int memberType;                       //是否为会员 0不是会员 1是会员
    private String memberTitle;
    private String familyBadge;                    //用于控制亲友团用户身份
    private int family_module;                     //家长模式 1开启
    private String headimage120 = "";
    private String headimage = "";
    private String phone = "";
    /**
     * Starts as true, so isEditedPwd on a fresh instance returns true until setEditedPwd(false) is
     * called.
     */
    private boolean isEditedPwd = true;  //是否需要提示修改密码
    private boolean isFirstLogin; //是否第一次登录
    /**
     * The int is_robot and the boolean isRobot below are written through separate setters,
     * setIs_robot and setRobot, and never synced here; for example setIs_robot(1) leaves isRobot()
     * returning false.
     */
    private int is_robot = 0;//是否为机器人1.是0.不是
    private boolean isRobot = false;
    private int friend_count;//好友数量
    public int love_hot_nick_status;//"用户名显示频谱 0, 无频谱 1, 有频谱"
    private int upgrade;//"1:以后用头像，否则用null",
    private int is_first_gift_popup;//用于控制用户送第一个礼物成功时候所展示的关注弹框
    private int showchargesvg;//1: 显示金额动画,其他: 不显示金额动画
    private int isUpWealthLevel;//是否升级
    private int privateChatBind;//1: 强制绑定手机，其他: 个人或者个人群聊天不需要绑定
    private int publieChatBind;//1: 强制绑定手机，其他: 公聊或者实时布告聊天不需要绑定
    private int show_gift_ident;//0:取第二个,其他： 取第一个
    /**
     * Independent of credit_level further down: getCreditlevel and setCreditlevel touch only this
     * field.
     */
    private int creditlevel = 0;
    private int first_recharge;
    private int isShowRecharge = 0;
    private int isShowHead;//显示预约标志
    private int isShowGashapon;//"1:显示扭蛋掠夺、2:不展示扭蛋掠夺Icon",
    private int is_friend;//0我没有关注他,1我已关注他,2我和他互相关注
    /**
     * The public fields from require_certify through weibo_nickname have no accessors in this
     * class, so they are read and written by direct field access only.
     */
    public int require_certify; //是否需要手机号码的认证 1--需要 0--不需要
    public int certify_status;  //是否绑定了手机号码
    private int request_bind;//1为需要绑定手机 0 为不需要绑定
    public int bind_qq;//0为没有绑定
    public int bind_weixin;//0为没有绑定
    public int bind_weibo;//0为没有绑定
    public String weixin_nickname;
    public String qq_nickname;
    public String weibo_nickname;
    private String wealthleveltoppath;//等级是否足够显示字样
    /**
     * Public and also behind getRank and setRank; it is a separate int from rank_num, and writing
     * one leaves the other as it was.
     */
    public int rank; //排名
    private int personality_module;//个性模块
    private int loveLevel; //"本次进入房间情侣等级"
    private String loveTitle; //"本次进入房间情侣称号"
    private int loveRep; //"本次进入房间情侣协力"
    /**
     * These three public fields also have getters and setters, so direct access and accessor calls
     * share the same values; they are kept apart from loveTitle, loveLevel and loveRep above.
     */
    public String srcLoveTitle; //"本次进入房间前情侣称号"
    public int srcLoveBadge; //"本次进入房间前情侣协力"
    public int srcLoveLevel; //"本次进入房间前情侣等级"
    private int isVipSeat;// 是否是vip座驾
    /**
     * Public and also behind getIs_show_temp_badge and setIs_show_temp_badge; temp_badge_url below
     * starts as "".
     */
    public int is_show_temp_badge;
    private String temp_badge_url = "";
    /**
     * Starts at -1, which keeps getIsCert apart from the 0 an int field would otherwise hold;
     * is_anchor and isPerfectLooked start at -1 the same way.
     */
    private int isCert = -1;//判断用户是否实名认证了
    private int anchor_level_show;//判断用户是否有点击特权，空-默认，0-没有点击 1-有点击
    private int is_stealth;  //1为隐身 0 为不隐身

    private long score;              //用户所拥有的积分数
    /**
     * Has no initializer, so getBadge returns null until setBadge runs; toString checks for that
     * case before printing it.
     */
    private List<Badge> badge;    //勋章
    private int loveTagStyle = 0;   //0为旧标签 1为新标签 2为白色的
    private List<Badge> badgeEnd;    //勋章
    /**
     * Kept as the raw string handed to setJsonStr; nothing in this class parses it or keeps it in
     * step with the other fields.
     */
    private String jsonStr;
    private List<TaskBadge> taskBadge;    //任务完成勋章展示小图标地址
    private int send_im_img_grade = 0;   //0--不需要审核，1--需要审核的
    private int rank_num;     //真实排名 需要与rank区分
    private int taskStatus;   // 新手任务完成状态
    private long gapPrice;      //守护价格
    private String sendGiftTime; // 首次发送礼物时间
    private String person_task_url; //长按用户头像进入个人资料时，查看进入查看全部任务的 链接 图片

    /**
     * Null until setRegNewUserInfo is called, as are the other nested bean fields such as
     * firstrechargev1, tenYearsCheckInBean and newRecharge.
     */
    private NewUserInteractionBean regNewUserInfo;    //新用户发放的一对一礼物和附带的付费模块
    private int seven_look;
    private int guardId;    //"房间守护ID"
    private int guardLevel; //"房间守护等级"
    private String guard_icon;

    /**
     * Public, so direct assignment bypasses setActivityBadge and lands in the same field.
     */
    public List<String> activityBadge;
    private int is_newer;  //1: 显示新手送金币标签,其他: 不显示新手送金币标签
    /**
     * Starts at -1 while the field comment lists 0 and 1, so a getIs_anchor result of -1 shows
     * that neither has been stored.
     */
    private int is_anchor = -1;  //0 不是主播  1 是主播
    private int is_tip_user;

    private String headframe;
    private String headframeFullUrl;
    private String noble_badge;
    /**
     * Starts at 1, so getHasBuyOneAr on a fresh instance returns 1 rather than 0.
     */
    private int hasBuyOneAr = 1;
    private int wealth_level = 0;   //财富等级
    private int isLove;
    private int isPerfectLooked = -1;//完美看
    private int credit_level;

    /**
     * Starts as "" and is read through getAccountname; it is a separate field from nickname and
     * username, so it plays no part in getNickname's fallback.
     */
    private String accountname = "";                //昵称 （用于多设备登录显示用）
    private FirstreChargeV1 firstrechargev1;//新用户充值活动弹框

    private int tab_type;//0默认不显示,1.页面显示小红点
    private boolean isPlayer = false;       //游玩判断，在最后一个房间支撑的游玩标识
    private int youngster_module;       //"0 不展示儿童防沉迷功能\n1 展示儿童防沉迷功能"
    private String youngster_password;      //用户输入的密码
    private String user_day_login_level;

    private String badgeTitle; //二，三行公聊消息是否显示称号等级
    private List<BadgeNewBean> badgeNew;       //徽章规则
    private String noble_bg_url; //“皇宫外"背景色

    private String packBagType; // 打包袋或者打包袋语音
    private String packBagBanner; // 打包袋或者打包袋语音

    private int isOneBag;
    private int isPackBag;
    private String fpackBagType; // 粉色打包袋类型
    private String fpackBagBanner; //粉色打包袋banner
    private int isfpackBag;

    private int showfpacksvg;
    /**
     * isBind and needBind are stored separately; setBind changes only the boolean and setNeedBind
     * only the int, and nothing here derives one from the other.
     */
    private boolean isBind;     //是否需要绑定手机，默认为false
    private int needBind;    //是否需要绑定手机，默认为0(手机端判断规则：0不显示绑定手机，其余显示)
    private TenYearsCheckInBean tenYearsCheckInBean;   //十周年签到实体类
    private int loveFansPointsRank; //粉丝贡献排名
    public SignDataNew mSignDataNew;     //新新手礼包弹窗数据

    /**
     * Public with no accessor, so it is read and written only by direct field access.
     */
    public UserPersonInfo userPersonInfo;
    private String giftname;
    private int giftcount;
    private int userOld5;
    private int age;

    private int is_show_account;//1显示账号,0则不显示
    private int is_show_icon; //该字段只有在1v2的时候才会返回数据
    private int user_quiet_mode; //羞羞模式

    private int visitor_total_num;//访问过该主页的总人数
    /**
     * Held as a String even though the field comment describes a numeric zero, so callers compare
     * or parse it themselves.
     */
    private String pictureDueTime;/*开通动态壁纸功能到期时间，未开通时时间为0*/
    private int pictureState;/*是否开通动态壁纸，1开通，0未开通*/

    private String applytime;
    private int buyUid;
    private int datacard_switch;
    private int editUserBind;
    private int follow_module;
    private String identity;
    private String inRid;
    private int inVoiceLive;
    /**
     * Starts as false and is read through isAcceptPackageFlag.
     */
    private boolean acceptPackageFlag = false;
    private int loginNum;
    private int loverCard;
    /**
     * A boxed Double, so it starts as null. A caller that unboxes the result of getMultiple into a
     * double primitive throws NullPointerException while it is still null.
     */
    private Double multiple;
    private NewRecharge newRecharge;

    public void setNoble_bg_url(String noble_bg_url) {
        this.noble_bg_url = noble_bg_url;
    }

    public String getNoble_bg_url() {
        return noble_bg_url;
    }

    public void setBadgeTitle(String badgeTitle) {
        this.badgeTitle = badgeTitle;
    }

    public String getBadgeTitle() {
        return badgeTitle;
    }

    /**
     * Writes user_day_login_level; the matching reader is userDayLoginLeve below, not a
     * get-prefixed method.
     */
    public void setUserDayLoginLeve(String userDayLoginLevel) {
        this.user_day_login_level = userDayLoginLevel;
    }

    public String userDayLoginLeve() {
        return user_day_login_level;
    }

    public void setYoungster_module(int youngster_module) {
        this.youngster_module = youngster_module;
    }

    public int getYoungster_module() {
        return youngster_module;
    }

    /**
     * Follows the boolean-property pattern for the isPlayer field, which starts as false.
     */
    public void setPlayer(boolean isPlayer) {
        this.isPlayer = isPlayer;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public void setYoungster_password(String youngster_password) {
        this.youngster_password = youngster_password;
    }

    public String getYoungster_password() {
        return youngster_password;
    }

    /**
     * Field initializers run after super() and before the body, so nickname is first "" and then
     * replaced by the argument. Every other field keeps its declared default; for example username
     * stays "".
     */
    public UserBase(long uid, String nickname) {
        super();
        this.uid = uid;
        this.nickname = nickname;
    }

    /**
     * Leaves uid at 0, so two objects made here are equal under equals until one receives a
     * different uid.
     */
    public UserBase() {
        super();
    }

    public int getPersonality_module() {
        return personality_module;
    }

    public void setPersonality_module(int personality_module) {
        this.personality_module = personality_module;
    }

    public int getWealthlevel() {
        return wealthlevel;
    }

    public void setWealthlevel(int wealthlevel) {
        this.wealthlevel = wealthlevel;
    }

    public String getWealthleveltoppath() {
        return wealthleveltoppath;
    }

    public void setWealthleveltoppath(String wealthleveltoppath) {
        this.wealthleveltoppath = wealthleveltoppath;
    }

    public int getIsfpackBag() {
        return isfpackBag;
    }

    public void setIsfpackBag(int isfpackBag) {
        this.isfpackBag = isfpackBag;
    }

    public String getFpackBagType() {
        return fpackBagType;
    }

    public void setFpackBagType(String fpackBagType) {
        this.fpackBagType = fpackBagType;
    }

    /**
     * The getter name ends in a lowercase b while the field is fpackBagBanner; it returns that
     * field unchanged.
     */
    public String getFpackBagbanner() {
        return fpackBagBanner;
    }

    /**
     * The parameter differs from the field fpackBagBanner only in letter case, so the unqualified
     * name on the left resolves to the field and the assignment stores the argument.
     */
    public void setFpackBagbanner(String fpackBagbanner) {
        fpackBagBanner = fpackBagbanner;
    }

    public String getPackBagType() {
        return packBagType;
    }

    public void setPackBagType(String packBagType) {
        this.packBagType = packBagType;
    }

    public String getPackBagBanner() {
        return packBagBanner;
    }

    public void setPackBagBanner(String packBagBanner) {
        this.packBagBanner = packBagBanner;
    }

    public int getIsOneBag() {
        return isOneBag;
    }

    public void setIsOneBag(int isOneBag) {
        this.isOneBag = isOneBag;
    }

    public int getIsPackBag() {
        return isPackBag;
    }

    public void setIsPackBag(int isPackBag) {
        this.isPackBag = isPackBag;
    }

    public long getGapPrice() {
        return gapPrice;
    }

    public void setGapPrice(long gapPrice) {
        this.gapPrice = gapPrice;
    }

    public String getSendGiftTime() {
        return sendGiftTime;
    }

    public void setSendGiftTime(String sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
    }

    public long getStealthDueTime() {
        return stealthDueTime;
    }

    public void setStealthDueTime(long stealthDueTime) {
        this.stealthDueTime = stealthDueTime;
    }

    /**
     * Reads only the boolean isRobot; a value stored through setIs_robot has no effect here.
     */
    public boolean isRobot() {
        return isRobot;
    }

    public void setRobot(boolean robot) {
        isRobot = robot;
    }

    public int getSrcGrade() {
        return srcGrade;
    }

    public void setSrcGrade(int srcGrade) {
        this.srcGrade = srcGrade;
    }

    public int getSrcGradeStar() {
        return srcGradeStar;
    }

    public void setSrcGradeStar(int srcGradeStar) {
        this.srcGradeStar = srcGradeStar;
    }

    public int getSrcDan() {
        return srcDan;
    }

    public void setSrcDan(int srcDan) {
        this.srcDan = srcDan;
    }

    /**
     * The isAudienceVisiable field is declared after these two methods, which Java allows inside
     * method bodies; it starts as false.
     */
    public boolean isAudienceVisiable() {
        return isAudienceVisiable;
    }

    public void setAudienceVisiable(boolean audienceVisiable) {
        isAudienceVisiable = audienceVisiable;
    }

    private boolean isAudienceVisiable;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getDstnickname() {
        return dstnickname;
    }

    public void setDstnickname(String dstnickname) {
        this.dstnickname = dstnickname;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a nickname of "" or null with username
     * "abc" returns "abc", while nickname "Bo" returns "Bo" whatever username holds. toString
     * prints the raw field, not this fallback.
     */
    public String getNickname() {
        if (TextUtils.isEmpty(nickname)) {
            return username;
        }
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Returns mLoginCoinKey; the accessor names keep the field's m prefix.
     */
    public String getmLoginCoinKey() {
        return mLoginCoinKey;
    }

    public void setmLoginCoinKey(String mLoginCoinKey) {
        this.mLoginCoinKey = mLoginCoinKey;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatarUrl120() {
        return avatarUrl120;
    }

    public void setAvatarUrl120(String avatarUrl120) {
        this.avatarUrl120 = avatarUrl120;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getTokencoin() {
        return tokencoin;
    }

    public void setTokencoin(long tokencoin) {
        this.tokencoin = tokencoin;
    }


    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    /**
     * Same field that callers may also assign directly, since stealthCard is public.
     */
    public int getStealthCard() {
        return stealthCard;
    }

    public void setStealthCard(int stealthCard) {
        this.stealthCard = stealthCard;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public int getManagerLevel() {
        return managerLevel;
    }

    public void setManagerLevel(int managerLevel) {
        this.managerLevel = managerLevel;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public long getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(long totalprice) {
        this.totalprice = totalprice;
    }


    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Starts as "" and is separate from inRid; setRid and setInRid each write only their own
     * field.
     */
    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public long getNextlevelvalues() {
        return nextlevelvalues;
    }

    public void setNextlevelvalues(long nextlevelvalues) {
        this.nextlevelvalues = nextlevelvalues;
    }

    public int getStealthState() {
        return stealthState;
    }

    public void setStealthState(int stealthState) {
        this.stealthState = stealthState;
    }

    public int getIsBanSpeak() {
        return isBanSpeak;
    }

    public void setIsBanSpeak(int isBanSpeak) {
        this.isBanSpeak = isBanSpeak;
    }

    public int getDan() {
        return dan;
    }

    public void setDan(int dan) {
        this.dan = dan;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getGradeStar() {
        return gradeStar;
    }

    public void setGradeStar(int gradeStar) {
        this.gradeStar = gradeStar;
    }

    public int getDstGrade() {
        return dstGrade;
    }

    public void setDstGrade(int dstGrade) {
        this.dstGrade = dstGrade;
    }

    public int getDstGradeStar() {
        return dstGradeStar;
    }

    public void setDstGradeStar(int dstGradeStar) {
        this.dstGradeStar = dstGradeStar;
    }

    public int getDstDan() {
        return dstDan;
    }

    public void setDstDan(int dstDan) {
        this.dstDan = dstDan;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    /**
     * Writes isManageHost. The reader is isManageHost(), which returns the int rather than a
     * boolean, so callers compare it against the 0 or 1 values the field comment gives.
     */
    public void setManageHost(int manageHost) {
        isManageHost = manageHost;
    }

    public int getNextScore() {
        return nextScore;
    }

    public void setNextScore(int nextScore) {
        this.nextScore = nextScore;
    }

    public String getDt_ticket() {
        return dt_ticket;
    }

    public void setDt_ticket(String dt_ticket) {
        this.dt_ticket = dt_ticket;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public long getFansNum() {
        return fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public long getFollowNum() {
        return followNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public String getFbadge() {
        return fbadge;
    }

    public void setFbadge(String fbadge) {
        this.fbadge = fbadge;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getFamilyBadge() {
        return familyBadge;
    }

    public void setFamilyBadge(String familyBadge) {
        this.familyBadge = familyBadge;
    }

    /** 1 while parents' mode is on for this account. */
    public int getFamily_module() {
        return family_module;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getUnread_looked() {
        return unread_looked;
    }

    public void setUnread_looked(int unread_looked) {
        this.unread_looked = unread_looked;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns true on a fresh object because of the field's initializer.
     */
    public boolean isEditedPwd() {
        return isEditedPwd;
    }

    public void setEditedPwd(boolean isEditedPwd) {
        this.isEditedPwd = isEditedPwd;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public int getIsShowRecharge() {
        return isShowRecharge;
    }

    public void setIsShowRecharge(int isShowRecharge) {
        this.isShowRecharge = isShowRecharge;
    }

    /**
     * Returns the int field only; the boolean behind isRobot is separate.
     */
    public int getIs_robot() {
        return is_robot;
    }

    public void setIs_robot(int is_robot) {
        this.is_robot = is_robot;
    }

    public int getFriend_count() {
        return friend_count;
    }

    public void setFriend_count(int friend_count) {
        this.friend_count = friend_count;
    }

    public int getLove_hot_nick_status() {
        return love_hot_nick_status;
    }

    public void setLove_hot_nick_status(int love_hot_nick_status) {
        this.love_hot_nick_status = love_hot_nick_status;
    }

    public int getAvoid_user() {
        return avoid_user;
    }

    public void setAvoid_user(int avoid_user) {
        this.avoid_user = avoid_user;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public int getIs_first_gift_popup() {
        return is_first_gift_popup;
    }

    public void setIs_first_gift_popup(int is_first_gift_popup) {
        this.is_first_gift_popup = is_first_gift_popup;
    }

    public int getShowchargesvg() {
        return showchargesvg;
    }

    public void setShowchargesvg(int showchargesvg) {
        this.showchargesvg = showchargesvg;
    }

    public int getIsUpWealthLevel() {
        return isUpWealthLevel;
    }

    public void setIsUpWealthLevel(int isUpWealthLevel) {
        this.isUpWealthLevel = isUpWealthLevel;
    }

    public int getPrivateChatBind() {
        return privateChatBind;
    }

    public void setPrivateChatBind(int privateChatBind) {
        this.privateChatBind = privateChatBind;
    }

    public int getPublieChatBind() {
        return publieChatBind;
    }

    public void setPublieChatBind(int publieChatBind) {
        this.publieChatBind = publieChatBind;
    }

    public int getShow_gift_ident() {
        return show_gift_ident;
    }

    public void setShow_gift_ident(int show_gift_ident) {
        this.show_gift_ident = show_gift_ident;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    public int getIsShowHead() {
        return isShowHead;
    }

    public void setIsShowHead(int isShowHead) {
        this.isShowHead = isShowHead;
    }

    public int getIsShowGashapon() {
        return isShowGashapon;
    }

    public void setIsShowGashapon(int isShowGashapon) {
        this.isShowGashapon = isShowGashapon;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getRequest_bind() {
        return request_bind;
    }

    public void setRequest_bind(int request_bind) {
        this.request_bind = request_bind;
    }

    public String getSrcLoveTitle() {
        return srcLoveTitle;
    }

    public void setSrcLoveTitle(String srcLoveTitle) {
        this.srcLoveTitle = srcLoveTitle;
    }

    public int getSrcLoveBadge() {
        return srcLoveBadge;
    }

    public void setSrcLoveBadge(int srcLoveBadge) {
        this.srcLoveBadge = srcLoveBadge;
    }

    public int getSrcLoveLevel() {
        return srcLoveLevel;
    }

    public void setSrcLoveLevel(int srcLoveLevel) {
        this.srcLoveLevel = srcLoveLevel;
    }

    public String getLoveTitle() {
        return loveTitle;
    }

    public void setLoveTitle(String loveTitle) {
        this.loveTitle = loveTitle;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public int getLoveRep() {
        return loveRep;
    }

    public void setLoveRep(int loveRep) {
        this.loveRep = loveRep;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public void setIs_show_icon(int is_show_icon) {
        this.is_show_icon = is_show_icon;
    }

    public int getIs_show_icon() {
        return is_show_icon;
    }

    public void setIs_show_account(int is_show_account) {
        this.is_show_account = is_show_account;
    }

    public int getIs_show_account() {
        return is_show_account;
    }

    public void setFirstrechargev1(FirstreChargeV1 firstrechargev1) {
        this.firstrechargev1 = firstrechargev1;
    }

    public FirstreChargeV1 getFirstrechargev1() {
        return firstrechargev1;
    }


    public boolean isAcceptPackageFlag() {
        return acceptPackageFlag;
    }

    public void setAcceptPackageFlag(boolean acceptPackageFlag) {
        this.acceptPackageFlag = acceptPackageFlag;
    }

    public int getIsVipSeat() {
        return isVipSeat;
    }

    public void setIsVipSeat(int isVipSeat) {
        this.isVipSeat = isVipSeat;
    }

    public int getIs_show_temp_badge() {
        return is_show_temp_badge;
    }

    public void setIs_show_temp_badge(int is_show_temp_badge) {
        this.is_show_temp_badge = is_show_temp_badge;
    }

    public String getTemp_badge_url() {
        return temp_badge_url;
    }

    public void setTemp_badge_url(String temp_badge_url) {
        this.temp_badge_url = temp_badge_url;
    }

    /**
     * Returns -1 until setIsCert stores another value.
     */
    public int getIsCert() {
        return isCert;
    }

    public void setIsCert(int isCert) {
        this.isCert = isCert;
    }

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public void setAnchor_level_show(int anchor_level_show) {
        this.anchor_level_show = anchor_level_show;
    }

    /**
     * Reads is_stealth only; stealthState, behind getStealthState, is not consulted.
     */
    public int getIs_stealth() {
        return is_stealth;
    }

    public void setIs_stealth(int is_stealth) {
        this.is_stealth = is_stealth;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getLoverCard() {
        return loverCard;
    }

    public void setLoverCard(int loverCard) {
        this.loverCard = loverCard;
    }

    public String getNoble_badge() {
        return noble_badge;
    }

    public void setNoble_badge(String noble_badge) {
        this.noble_badge = noble_badge;
    }

    /**
     * Returns the stored reference, which may be null since badge has no initializer.
     */
    public List<Badge> getBadge() {
        return badge;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getBadge. The same holds for badgeEnd, taskBadge, activityBadge and badgeNew.
     */
    public void setBadge(List<Badge> badge) {
        this.badge = badge;
    }

    public int getLoveTagStyle() {
        return loveTagStyle;
    }

    public void setLoveTagStyle(int loveTagStyle) {
        this.loveTagStyle = loveTagStyle;
    }

    public List<Badge> getBadgeEnd() {
        return badgeEnd;
    }

    public void setBadgeEnd(List<Badge> badgeEnd) {
        this.badgeEnd = badgeEnd;
    }

    public long getWealth() {
        return wealth;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

    public List<TaskBadge> getTaskBadge() {
        return taskBadge;
    }

    public void setTaskBadge(List<TaskBadge> taskBadge) {
        this.taskBadge = taskBadge;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Reads wealth_level, not wealthlevel; getWealthlevel returns the other field.
     */
    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getIsLove() {
        return isLove;
    }

    public void setIsLove(int isLove) {
        this.isLove = isLove;
    }

    public int getIsPerfectLooked() {
        return isPerfectLooked;
    }

    public void setIsPerfectLooked(int isPerfectLooked) {
        this.isPerfectLooked = isPerfectLooked;
    }

    /**
     * Returns the int isManageHost despite the is prefix; for example after setManageHost(1) this
     * returns 1.
     */
    public int isManageHost() {
        return isManageHost;
    }

    public int getRank_num() {
        return rank_num;
    }

    public void setRank_num(int rank_num) {
        this.rank_num = rank_num;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getSend_im_img_grade() {
        return send_im_img_grade;
    }

    public void setSend_im_img_grade(int send_im_img_grade) {
        this.send_im_img_grade = send_im_img_grade;
    }

    public int getDatacard_switch() {
        return datacard_switch;
    }

    public void setDatacard_switch(int datacard_switch) {
        this.datacard_switch = datacard_switch;
    }

    public List<String> getActivityBadge() {
        return activityBadge;
    }

    public void setActivityBadge(List<String> activityBadge) {
        this.activityBadge = activityBadge;
    }

    public int getIs_tip_user() {
        return is_tip_user;
    }

    public void setIs_tip_user(int is_tip_user) {
        this.is_tip_user = is_tip_user;
    }

    /**
     * Prefers the full-URL field. With headframeFullUrl null and headframe "f1" this returns "f1";
     * with headframeFullUrl "u2" it returns "u2" whatever headframe holds.
     */
    public String getHeadframe() {
        return TextUtils.isEmpty(headframeFullUrl) ? headframe : headframeFullUrl;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    /**
     * Returns the raw field without falling back to headframe, unlike getHeadframe.
     */
    public String getHeadframeFullUrl() {
        return headframeFullUrl;
    }

    public void setHeadframeFullUrl(String headframeFullUrl) {
        this.headframeFullUrl = headframeFullUrl;
    }

    public String getPerson_task_url() {
        return person_task_url;
    }

    public void setPerson_task_url(String person_task_url) {
        this.person_task_url = person_task_url;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public String getGuard_icon() {
        return guard_icon;
    }

    public void setGuard_icon(String guard_icon) {
        this.guard_icon = guard_icon;
    }

    public int getFirst_recharge() {
        return first_recharge;
    }

    public void setFirst_recharge(int first_recharge) {
        this.first_recharge = first_recharge;
    }

    public int getSeven_look() {
        return seven_look;
    }

    public void setSeven_look(int seven_look) {
        this.seven_look = seven_look;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public int getGuardId() {
        return guardId;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public int getIs_newer() {
        return is_newer;
    }

    public void setIs_newer(int is_newer) {
        this.is_newer = is_newer;
    }

    public NewUserInteractionBean getRegNewUserInfo() {
        return regNewUserInfo;
    }

    public void setRegNewUserInfo(NewUserInteractionBean regNewUserInfo) {
        this.regNewUserInfo = regNewUserInfo;
    }

    public int getUserOld5() {
        return userOld5;
    }

    public void setUserOld5(int userOld5) {
        this.userOld5 = userOld5;
    }

    /**
     * Reads inRid only; rid, behind getRid, is a separate field.
     */
    public String getInRid() {
        return inRid;
    }

    public void setInRid(String inRid) {
        this.inRid = inRid;
    }

    public int getBuyUid() {
        return buyUid;
    }

    public void setBuyUid(int buyUid) {
        this.buyUid = buyUid;
    }

    public int getTab_type() {
        return tab_type;
    }

    public void setTab_type(int tab_type) {
        this.tab_type = tab_type;
    }

    public int getShowfpacksvg() {
        return showfpacksvg;
    }

    public void setShowfpacksvg(int showfpacksvg) {
        this.showfpacksvg = showfpacksvg;
    }

    public NewRecharge getNewRecharge() {
        return newRecharge;
    }

    public void setNewRecharge(NewRecharge newRecharge) {
        this.newRecharge = newRecharge;
    }

    public TenYearsCheckInBean getTenYearsCheckInBean() {
        return tenYearsCheckInBean;
    }

    public void setTenYearsCheckInBean(TenYearsCheckInBean tenYearsCheckInBean) {
        this.tenYearsCheckInBean = tenYearsCheckInBean;
    }

    public int getHasBuyOneAr() {
        return hasBuyOneAr;
    }

    public void setHasBuyOneAr(int hasBuyOneAr) {
        this.hasBuyOneAr = hasBuyOneAr;
    }

    /**
     * mSignDataNew is public as well, so writes through the field and through setmSignDataNew
     * change the same reference.
     */
    public SignDataNew getmSignDataNew() {
        return mSignDataNew;
    }

    public void setmSignDataNew(SignDataNew mSignDataNew) {
        this.mSignDataNew = mSignDataNew;
    }

    public List<BadgeNewBean> getBadgeNew() {
        return badgeNew;
    }

    public void setBadgeNew(List<BadgeNewBean> badgeNew) {
        this.badgeNew = badgeNew;
    }

    public int getUser_quiet_mode() {
        return user_quiet_mode;
    }

    public void setUser_quiet_mode(int user_quiet_mode) {
        this.user_quiet_mode = user_quiet_mode;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public int getNeedBind() {
        return needBind;
    }

    public void setNeedBind(int needBind) {
        this.needBind = needBind;
    }

    public int getLoveFansPointsRank() {
        return loveFansPointsRank;
    }

    public void setLoveFansPointsRank(int loveFansPointsRank) {
        this.loveFansPointsRank = loveFansPointsRank;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public int getVisitor_total_num() {
        return visitor_total_num;
    }

    public void setVisitor_total_num(int visitor_total_num) {
        this.visitor_total_num = visitor_total_num;
    }

    public String getPictureDueTime() {
        return pictureDueTime;
    }

    public void setPictureDueTime(String pictureDueTime) {
        this.pictureDueTime = pictureDueTime;
    }

    public int getPictureState() {
        return pictureState;
    }

    public void setPictureState(int pictureState) {
        this.pictureState = pictureState;
    }

    public int getEditUserBind() {
        return editUserBind;
    }

    public void setEditUserBind(int editUserBind) {
        this.editUserBind = editUserBind;
    }

    public int getFollow_module() {
        return follow_module;
    }

    public void setFollow_module(int follow_module) {
        this.follow_module = follow_module;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getInVoiceLive() {
        return inVoiceLive;
    }

    public void setInVoiceLive(int inVoiceLive) {
        this.inVoiceLive = inVoiceLive;
    }

    public int getLoginNum() {
        return loginNum;
    }

    public void setLoginNum(int loginNum) {
        this.loginNum = loginNum;
    }

    /**
     * May return null, since multiple has no initializer.
     */
    public Double getMultiple() {
        return multiple;
    }

    public void setMultiple(Double multiple) {
        this.multiple = multiple;
    }

    @Override
    public boolean equals(Object obj) {

        // A same-reference check that returns before the cast and the uid comparison.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; it is true for subclass
        // instances, which are then compared by uid too.
        if (obj instanceof UserBase) {
            UserBase userBase = (UserBase) obj;
            // Compares uid only, as long values. For example two objects with uid 1001 but
            // different nicknames and balances are equal.
            return this.getUid() == userBase.getUid();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps uid in a one-element array, giving 31 + Long.hashCode(uid); for uid 5
        // that is 36. It reads the same single field as equals, so objects equal by uid always
        // share a hash code.
        return Objects.hash(getUid());
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation over a fixed subset of fields, reading the raw
        // fields rather than the getters. So nickname shows its stored value without the username
        // fallback, and null strings print as null. Several numeric fields such as loverCard,
        // fansNum and friend_count are wrapped in single quotes like the strings, and isRobot
        // prints the boolean, not is_robot.
        String badgeStr = "UserBase{" +
                "uid=" + uid +
                ", username='" + username + '\'' +
                ", accountid='" + accountid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", imei='" + imei + '\'' +
                ", mLoginCoinKey='" + mLoginCoinKey + '\'' +
                ", sex='" + sex + '\'' +
                ", avatarUrl120='" + avatarUrl120 + '\'' +
                ", token='" + token + '\'' +
                ", money=" + money +
                ", tokencoin=" + tokencoin +
                ", vipId=" + vipId +
                ", viplevel=" + viplevel +
                ", stealthCard=" + stealthCard +
                ", carId=" + carId +
                ", carName='" + carName + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", wealthlevel=" + wealthlevel +
                ", wealth=" + wealth +
                ", managerLevel=" + managerLevel +
                ", weight=" + weight +
                ", credit='" + credit + '\'' +
                ", totalprice=" + totalprice +
                ", star=" + star +
                ", os=" + os +
                ", password='" + password + '\'' +
                ", openId='" + openId + '\'' +
                ", third='" + third + '\'' +
                ", roomType=" + roomType +
                ", rid='" + rid + '\'' +
                ", nextlevelvalues=" + nextlevelvalues +
                ", stealthState=" + stealthState +
                ", avoid_user=" + avoid_user +
                ", stealthDueTime=" + stealthDueTime +
                ", isBanSpeak=" + isBanSpeak +
                ", fbadge='" + fbadge + '\'' +
                ", unRead=" + unRead +
                ", is_black=" + is_black +
                ", memberType=" + memberType +
                ", familyBadge='" + familyBadge + '\'' +
                ", headimage120='" + headimage120 + '\'' +
                ", phone='" + phone + '\'' +
                ", isRobot='" + isRobot + '\'' +
                ", memberTitle='" + memberTitle + '\'' +
                ", loverCard='" + loverCard + '\'' +
                ", fid='" + fid + '\'' +
                ", fansNum='" + fansNum + '\'' +
                ", followNum='" + followNum + '\'' +
                ", unread_looked='" + unread_looked + '\'' +
                ", friend_count='" + friend_count + '\'' +
                ", isAudienceVisiable=" + isAudienceVisiable;
        // A non-null taskBadge list is appended via List.toString, which prints its elements in
        // brackets with no "taskBadge=" label; only the null case gets the labelled text.
        if (taskBadge != null) {
            badgeStr = badgeStr + ", " + taskBadge.toString();
        } else {
            badgeStr = badgeStr + ", taskBadge=null";
        }

        // Same pattern for badge, a bare bracketed list when present and a labelled null
        // otherwise; badgeEnd and badgeNew do not appear in the output.
        if (badge != null) {
            badgeStr = badgeStr + ", " + badge.toString();
        } else {
            badgeStr = badgeStr + ", badge=null";
        }
        // Adding the char '}' to the String concatenates it as a character, closing the text that
        // began with "UserBase{".
        return badgeStr + '}';
    }
}
