// Stand-in for the Aliyun player SDK (com.aliyun.player, vendor-only): kinds of play errors.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN,
    ERROR_DATASOURCE_EMPTYURL,
    ERROR_LOADING_TIMEOUT
}
