/*
 * Builds one shared, in-memory catalogue of face entries, each tying a number to a drawable
 * resource and two bracketed text tokens. Instance initializers fill three source lists when the
 * object is created. The constructor then calls populateLists, which joins them into a display
 * list (base entries, then sticker entries) and a full list (display entries, then extra, then
 * phrase entries). A single instance is created lazily through a nested holder class, and callers
 * read every list directly as a public, mutable field. Entries are shared by reference between the
 * source lists and the combined ones.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间表情
 */
public class ExpressionConstants {

    // 基本表情列表
    public List<Expression> baseExpressions = new ArrayList<Expression>() {{
        // The base list holds 84 entries built with double-brace initialization: an anonymous
        // ArrayList subclass whose initializer block runs as this field is assigned, so the list
        // is full before the constructor body calls populateLists. In each entry the number
        // matches the drawable suffix and the number inside the "[#imgfaceN#]" token; for example,
        // 5 pairs with live_face5 and "[#imgface5#]". A new entry should keep those three in step.
        add(new Expression(1, R.drawable.live_face1, "[#惊讶#]", "[#imgface1#]"));
        add(new Expression(2, R.drawable.live_face2, "[#撇嘴#]", "[#imgface2#]"));
        add(new Expression(3, R.drawable.live_face3, "[#瑟#]", "[#imgface3#]"));
        add(new Expression(4, R.drawable.live_face4, "[#发呆#]", "[#imgface4#]"));
        add(new Expression(5, R.drawable.live_face5, "[#酷#]", "[#imgface5#]"));
        add(new Expression(6, R.drawable.live_face6, "[#害羞#]", "[#imgface6#]"));
        add(new Expression(7, R.drawable.live_face7, "[#闭嘴#]", "[#imgface7#]"));
        add(new Expression(8, R.drawable.live_face8, "[#睡#]", "[#imgface8#]"));
        add(new Expression(9, R.drawable.live_face9, "[#衰#]", "[#imgface9#]"));
        add(new Expression(10, R.drawable.live_face10, "[#尴尬#]", "[#imgface10#]"));
        add(new Expression(11, R.drawable.live_face11, "[#发怒#]", "[#imgface11#]"));
        add(new Expression(12, R.drawable.live_face12, "[#呲牙#]", "[#imgface12#]"));
        add(new Expression(13, R.drawable.live_face13, "[#擦汗#]", "[#imgface13#]"));
        add(new Expression(14, R.drawable.live_face14, "[#Yeah#]", "[#imgface14#]"));
        add(new Expression(15, R.drawable.live_face15, "[#敲打#]", "[#imgface15#]"));
        add(new Expression(16, R.drawable.live_face16, "[#帅呆#]", "[#imgface16#]"));
        add(new Expression(17, R.drawable.live_face17, "[#抓狂#]", "[#imgface17#]"));
        add(new Expression(18, R.drawable.live_face18, "[#飞吻#]", "[#imgface18#]"));
        add(new Expression(19, R.drawable.live_face19, "[#偷笑#]", "[#imgface19#]"));
        add(new Expression(20, R.drawable.live_face20, "[#可爱#]", "[#imgface20#]"));
        add(new Expression(21, R.drawable.live_face21, "[#白眼#]", "[#imgface21#]"));
        add(new Expression(22, R.drawable.live_face22, "[#傲慢#]", "[#imgface22#]"));
        add(new Expression(23, R.drawable.live_face23, "[#咒骂#]", "[#imgface23#]"));
        add(new Expression(24, R.drawable.live_face24, "[#大笑#]", "[#imgface24#]"));
        add(new Expression(25, R.drawable.live_face25, "[#惊恐#]", "[#imgface25#]"));
        add(new Expression(26, R.drawable.live_face26, "[#流汗#]", "[#imgface26#]"));
        add(new Expression(27, R.drawable.live_face27, "[#憨笑#]", "[#imgface27#]"));
        add(new Expression(28, R.drawable.live_face28, "[#大兵#]", "[#imgface28#]"));
        add(new Expression(29, R.drawable.live_face29, "[#奋斗#]", "[#imgface29#]"));
        add(new Expression(30, R.drawable.live_face30, "[#疑问#]", "[#imgface30#]"));
        add(new Expression(31, R.drawable.live_face31, "[#嘘#]", "[#imgface31#]"));
        add(new Expression(32, R.drawable.live_face32, "[#晕#]", "[#imgface32#]"));
        add(new Expression(33, R.drawable.live_face33, "[#不忍直视#]", "[#imgface33#]"));
        add(new Expression(34, R.drawable.live_face34, "[#冷汗#]", "[#imgface34#]"));
        add(new Expression(35, R.drawable.live_face35, "[#抠鼻#]", "[#imgface35#]"));
        add(new Expression(36, R.drawable.live_face36, "[#鼓掌#]", "[#imgface36#]"));
        add(new Expression(37, R.drawable.live_face37, "[#坏笑#]", "[#imgface37#]"));
        add(new Expression(38, R.drawable.live_face38, "[#左哼哼#]", "[#imgface38#]"));
        add(new Expression(39, R.drawable.live_face39, "[#右哼哼#]", "[#imgface39#]"));
        add(new Expression(40, R.drawable.live_face40, "[#哈欠#]", "[#imgface40#]"));
        add(new Expression(41, R.drawable.live_face41, "[#鄙视#]", "[#imgface41#]"));
        add(new Expression(42, R.drawable.live_face42, "[#委屈#]", "[#imgface42#]"));
        add(new Expression(43, R.drawable.live_face43, "[#快哭了#]", "[#imgface43#]"));
        add(new Expression(44, R.drawable.live_face44, "[#再见#]", "[#imgface44#]"));
        add(new Expression(45, R.drawable.live_face45, "[#阴险#]", "[#imgface45#]"));
        add(new Expression(46, R.drawable.live_face46, "[#吓#]", "[#imgface46#]"));
        add(new Expression(47, R.drawable.live_face47, "[#可怜#]", "[#imgface47#]"));
        add(new Expression(48, R.drawable.live_face48, "[#\u5657#]", "[#imgface48#]"));
        add(new Expression(49, R.drawable.live_face49, "[#狂汗#]", "[#imgface49#]"));
        add(new Expression(50, R.drawable.live_face50, "[#色狼#]", "[#imgface50#]"));
        // Numbers are not contiguous: 51 is skipped here, as are 69, 75 and 78 further down. The
        // first argument therefore cannot serve as an index into this list; the entry at index 50
        // has number 52.
        add(new Expression(52, R.drawable.live_face52, "[#流泪#]", "[#imgface52#]"));
        add(new Expression(53, R.drawable.live_face53, "[#欢乐#]", "[#imgface53#]"));
        add(new Expression(54, R.drawable.live_face54, "[#偷看#]", "[#imgface54#]"));
        add(new Expression(55, R.drawable.live_face55, "[#舒坦#]", "[#imgface55#]"));
        add(new Expression(56, R.drawable.live_face56, "[#敷衍#]", "[#imgface56#]"));
        add(new Expression(57, R.drawable.live_face57, "[#亲亲#]", "[#imgface57#]"));
        add(new Expression(58, R.drawable.live_face58, "[#熊吻#]", "[#imgface58#]"));
        add(new Expression(59, R.drawable.live_face59, "[#法克#]", "[#imgface59#]"));
        add(new Expression(60, R.drawable.live_face60, "[#懵#]", "[#imgface60#]"));
        add(new Expression(61, R.drawable.live_face61, "[#大哭#]", "[#imgface61#]"));
        add(new Expression(62, R.drawable.live_face62, "[#好笑#]", "[#imgface62#]"));
        add(new Expression(63, R.drawable.live_face63, "[#斜眼#]", "[#imgface63#]"));
        add(new Expression(64, R.drawable.live_face64, "[#无奈#]", "[#imgface64#]"));
        add(new Expression(65, R.drawable.live_face65, "[#萌#]", "[#imgface65#]"));
        add(new Expression(66, R.drawable.live_face66, "[#吐血#]", "[#imgface66#]"));
        add(new Expression(67, R.drawable.live_face67, "[#板牙#]", "[#imgface67#]"));
        add(new Expression(68, R.drawable.live_face68, "[#大汗#]", "[#imgface68#]"));
        add(new Expression(70, R.drawable.live_face70, "[#认了#]", "[#imgface70#]"));
        add(new Expression(71, R.drawable.live_face71, "[#怕怕#]", "[#imgface71#]"));
        add(new Expression(72, R.drawable.live_face72, "[#了解#]", "[#imgface72#]"));
        add(new Expression(73, R.drawable.live_face73, "[#不了#]", "[#imgface73#]"));
        add(new Expression(74, R.drawable.live_face74, "[#挑逗#]", "[#imgface74#]"));
        add(new Expression(76, R.drawable.live_face76, "[#疼#]", "[#imgface76#]"));
        add(new Expression(77, R.drawable.live_face77, "[#冷笑#]", "[#imgface77#]"));
        add(new Expression(79, R.drawable.live_face79, "[#我去#]", "[#imgface79#]"));
        add(new Expression(80, R.drawable.live_face80, "[#媚眼#]", "[#imgface80#]"));
        add(new Expression(81, R.drawable.live_face81, "[#陶醉#]", "[#imgface81#]"));
        add(new Expression(82, R.drawable.live_face82, "[#调皮#]", "[#imgface82#]"));
        add(new Expression(83, R.drawable.live_face83, "[#淫笑#]", "[#imgface83#]"));
        add(new Expression(84, R.drawable.live_face84, "[#糗大了#]", "[#imgface84#]"));
        add(new Expression(85, R.drawable.live_face85, "[#鞭打#]", "[#imgface85#]"));
        add(new Expression(86, R.drawable.live_face86, "[#OK#]", "[#imgface86#]"));
        add(new Expression(87, R.drawable.live_face87, "[#强#]", "[#imgface87#]"));
        add(new Expression(88, R.drawable.live_face88, "[#勾引#]", "[#imgface88#]"));
    }};

    /**
     * Empty at construction and filled by nothing shown, so the first run of populateLists adds no
     * entries between the display entries and the phrase entries. Items added here later only
     * reach allExpressions if that list is empty when populateLists is next called.
     */
    public List<Expression> extraExpressions = new ArrayList<>();

    /**
     * Phrase entries, numbers 89 to 135 (47 items), are appended only to allExpressions, after the
     * display and extra entries, and never appear in displayExpressions.
     */
    public List<Expression> phraseExpressions = new ArrayList<Expression>() {{
        add(new Expression(89, R.drawable.live_face89, "[#滚雪球#]", "[#imgface89#]"));
        add(new Expression(90, R.drawable.live_face90, "[#爱不爱我#]", "[#imgface90#]"));
        add(new Expression(91, R.drawable.live_face91, "[#吃西瓜#]", "[#imgface91#]"));
        add(new Expression(92, R.drawable.live_face92, "[#沙滩#]", "[#imgface92#]"));
        add(new Expression(93, R.drawable.live_face93, "[#睡觉觉#]", "[#imgface93#]"));
        add(new Expression(94, R.drawable.live_face94, "[#下午茶#]", "[#imgface94#]"));
        add(new Expression(95, R.drawable.live_face95, "[#抠鼻神技#]", "[#imgface95#]"));
        add(new Expression(96, R.drawable.live_face96, "[#挖鼻屎#]", "[#imgface96#]"));
        add(new Expression(97, R.drawable.live_face97, "[#爱干净#]", "[#imgface97#]"));
        add(new Expression(98, R.drawable.live_face98, "[#啵一个#]", "[#imgface98#]"));
        add(new Expression(99, R.drawable.live_face99, "[#惊喜#]", "[#imgface99#]"));
        add(new Expression(100, R.drawable.live_face100, "[#得意#]", "[#imgface100#]"));
        add(new Expression(101, R.drawable.live_face101, "[#悲伤#]", "[#imgface101#]"));
        add(new Expression(102, R.drawable.live_face102, "[#吃惊#]", "[#imgface102#]"));
        add(new Expression(103, R.drawable.live_face103, "[#太委屈#]", "[#imgface103#]"));
        add(new Expression(104, R.drawable.live_face104, "[#嗯嗯#]", "[#imgface104#]"));
        add(new Expression(105, R.drawable.live_face105, "[#奔跑#]", "[#imgface105#]"));
        add(new Expression(106, R.drawable.live_face106, "[#呼啦圈#]", "[#imgface106#]"));
        add(new Expression(107, R.drawable.live_face107, "[#蹦床#]", "[#imgface107#]"));
        add(new Expression(108, R.drawable.live_face108, "[#给你一个吻#]", "[#imgface108#]"));
        add(new Expression(109, R.drawable.live_face109, "[#快起床#]", "[#imgface109#]"));
        add(new Expression(110, R.drawable.live_face110, "[#啥情况#]", "[#imgface110#]"));
        add(new Expression(111, R.drawable.live_face111, "[#你妹#]", "[#imgface111#]"));
        add(new Expression(112, R.drawable.live_face112, "[#求包养#]", "[#imgface112#]"));
        add(new Expression(113, R.drawable.live_face113, "[#三鹿#]", "[#imgface113#]"));
        add(new Expression(114, R.drawable.live_face114, "[#招手#]", "[#imgface114#]"));
        add(new Expression(115, R.drawable.live_face115, "[#雪球#]", "[#imgface115#]"));
        add(new Expression(116, R.drawable.live_face116, "[#熟睡#]", "[#imgface116#]"));
        add(new Expression(117, R.drawable.live_face117, "[#一箭钟情#]", "[#imgface117#]"));
        add(new Expression(118, R.drawable.live_face118, "[#泪如雨下#]", "[#imgface118#]"));
        add(new Expression(119, R.drawable.live_face119, "[#魔鬼#]", "[#imgface119#]"));
        add(new Expression(120, R.drawable.live_face120, "[#无聊#]", "[#imgface120#]"));
        add(new Expression(121, R.drawable.live_face121, "[#MJ#]", "[#imgface121#]"));
        add(new Expression(122, R.drawable.live_face122, "[#摇尾巴#]", "[#imgface122#]"));
        add(new Expression(123, R.drawable.live_face123, "[#变身#]", "[#imgface123#]"));
        add(new Expression(124, R.drawable.live_face124, "[#干杯#]", "[#imgface124#]"));
        add(new Expression(125, R.drawable.live_face125, "[#里格楞#]", "[#imgface125#]"));
        add(new Expression(126, R.drawable.live_face126, "[#午睡#]", "[#imgface126#]"));
        add(new Expression(127, R.drawable.live_face127, "[#刷屏#]", "[#imgface127#]"));
        add(new Expression(128, R.drawable.live_face128, "[#别跑#]", "[#imgface128#]"));
        add(new Expression(129, R.drawable.live_face129, "[#切克闹#]", "[#imgface129#]"));
        add(new Expression(130, R.drawable.live_face130, "[#你胖了#]", "[#imgface130#]"));
        add(new Expression(131, R.drawable.live_face131, "[#飞了个吻#]", "[#imgface131#]"));
        add(new Expression(132, R.drawable.live_face132, "[#鬼脸#]", "[#imgface132#]"));
        add(new Expression(133, R.drawable.live_face133, "[#醉汉#]", "[#imgface133#]"));
        add(new Expression(134, R.drawable.live_face134, "[#羞羞#]", "[#imgface134#]"));
        add(new Expression(135, R.drawable.live_face135, "[#大叫#]", "[#imgface135#]"));
    }};

    /**
     * Sticker entries, numbers 136 to 151 (16 items), follow the base entries in both combined
     * lists, so the first sticker sits at index 84.
     */
    public List<Expression> stickerExpressions = new ArrayList<Expression>() {{
        add(new Expression(136, R.drawable.live_face136, "[#18禁#]", "[#imgface136#]"));
        add(new Expression(137, R.drawable.live_face137, "[#便便#]", "[#imgface137#]"));
        add(new Expression(138, R.drawable.live_face138, "[#凋谢#]", "[#imgface138#]"));
        add(new Expression(139, R.drawable.live_face139, "[#福#]", "[#imgface139#]"));
        add(new Expression(140, R.drawable.live_face140, "[#斧头#]", "[#imgface140#]"));
        add(new Expression(141, R.drawable.live_face141, "[#红包#]", "[#imgface141#]"));
        add(new Expression(142, R.drawable.live_face142, "[#禁谣#]", "[#imgface142#]"));
        add(new Expression(143, R.drawable.live_face143, "[#礼物#]", "[#imgface143#]"));
        add(new Expression(144, R.drawable.live_face144, "[#麻将#]", "[#imgface144#]"));
        add(new Expression(145, R.drawable.live_face145, "[#玫瑰#]", "[#imgface145#]"));
        add(new Expression(146, R.drawable.live_face146, "[#庆祝#]", "[#imgface146#]"));
        add(new Expression(147, R.drawable.live_face147, "[#弱#]", "[#imgface147#]"));
        add(new Expression(148, R.drawable.live_face148, "[#握手#]", "[#imgface148#]"));
        add(new Expression(149, R.drawable.live_face149, "[#西瓜#]", "[#imgface149#]"));
        add(new Expression(150, R.drawable.live_face150, "[#摇滚#]", "[#imgface150#]"));
        add(new Expression(151, R.drawable.live_face151, "[#早安#]", "[#imgface151#]"));
    }};

    /**
     * Derived list of base plus sticker entries, 84 + 16 = 100 items after construction. It holds
     * the same Expression objects as the source lists. Removing an entry from a source list later
     * does not change this list, but a change to an entry object shows through both.
     */
    public List<Expression> displayExpressions = new ArrayList<>();

    /**
     * Derived list of display entries, then extra entries, then phrase entries. With extra empty
     * that is 100 + 0 + 47 = 147 items, and the first phrase entry is at index 100.
     */
    public List<Expression> allExpressions = new ArrayList<>();

    /**
     * Returns the one shared instance. The holder class is initialized the first time its field is
     * read, and the JVM runs that initialization once, so the lists are built a single time
     * without explicit locking.
     */
    public static ExpressionConstants getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        /**
         * Assigned during class initialization of the holder, which calls the private constructor.
         * The field is public and not final, so if other code assigns it, getInstance returns that
         * object instead.
         */
        public static volatile ExpressionConstants instance = new ExpressionConstants();

        private SingletonHolder() {}
    }

    /**
     * Private, so instances come only from the holder. By the time this body runs, every field
     * initializer above has executed: the three source lists are full and the two derived lists
     * exist but are empty, which lets the emptiness checks in populateLists pass.
     */
    private ExpressionConstants() {
        populateLists();
    }

    /**
     * Public and repeatable: each derived list is rebuilt only while it is empty, so a second call
     * on a fully built instance changes nothing and adds no duplicates. Order matters, because
     * allExpressions copies from displayExpressions, which must be filled first.
     */
    public void populateLists() {
        // Skipped when the list already has entries. If a caller clears it, the next call rebuilds
        // it from the current contents of the base and sticker lists.
        if (displayExpressions.size() == 0) {
            displayExpressions.addAll(baseExpressions);
            // Inserting at size() appends, so the sticker entries land after all base entries, at
            // indexes 84 to 99.
            displayExpressions.addAll(displayExpressions.size(), stickerExpressions);
        }

        // Checked separately from the display list. If only allExpressions is empty, it is rebuilt
        // from whatever displayExpressions holds at that moment rather than from the base and
        // sticker lists.
        if (allExpressions.size() == 0) {
            allExpressions.addAll(displayExpressions);
            // Each insert position is the size after the previous step, which keeps the groups in
            // order: display entries at 0 to 99, then extra entries, then phrase entries.
            allExpressions.addAll(displayExpressions.size(), extraExpressions);
            // Uses allExpressions.size() rather than displayExpressions.size(), so the phrase
            // entries go after any extra entries. With extra empty they occupy indexes 100 to 146.
            allExpressions.addAll(allExpressions.size(), phraseExpressions);
        }
    }
}
