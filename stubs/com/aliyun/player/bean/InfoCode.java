// Stand-in for the Aliyun player SDK (com.aliyun.player, vendor-only): kinds of player info.
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart,
    LoopingStart,
    CurrentPosition,
    CacheSuccess
}
