/*
 * Holds shared constants for the game entry points. For each game there is a display key and an
 * id. There are also the endpoints used to fetch a launch token and the game list, the package and
 * activity names used to start installed game apps, and the H5 page addresses for games opened by
 * url.
 */
package com.ixvavel.sixninexiu.gamebuttjoint;

public class GameValue {
    public static final String DZPK_GAME_KEY = "德州扑克";
    public static final String DZPK_GAMEID = "4005";
    public static final String DZPK_GETTOKEN_URL = "https://api.gameportal.example/game/gameEnter/createToken";
    public static final String LOAD_GAMEVERSION_LIST = "https://api.gameportal.example/game/common/newGameList";
    public static final String DZPK_LAUNCH_ACTIVITY_NAME = "com.zhihu.dzpk.AppActivity";
    public static final String DZPK_PACKAGE_NAME = "com.zhihu.jiuxiu.dzpk";


    public static final String EGG_H5_URL = "https://www.gameportal.example/mobilegame/egg";

    //竞彩足球
    public static final String FOOTBALL_H5_URL = "https://www.gameportal.example/mobilegame/football";


    //海底总动员
    public static final String HDZDY_GAME_KEY = "海底总动员";
    public static final String GUODONG_HDZDY_GAMEID = "4009";

    //疯狂斗牛
    public static final String FKDN_GAME_KEY = "疯狂斗牛";
    //国东斗牛相关的
    public static final String GUODONG_FKDN_GAMEID = "4010";
    public static final String GUODONG_GETTOKEN_URL = "https://api.gameportal.example/game/common/genToken";
    /**
     * Unlike its neighbours this field is not final, so any code may reassign it and every later
     * reader sees the new value.
     */
    public static String GUODONG_APK_PACKNAME = "com.d2eam.qipai.dyj";
    public static final String GUODONG_LAUNCH_ACTIVITY_NAME = "org.cocos2dx.lua.AppActivity";
    public static final String DCJD_H5_URL = "https://api.gameportal.example/game/common/loginGame?game_id=4011";
    public static boolean CUPID_NEW_OPEN = true;
}
