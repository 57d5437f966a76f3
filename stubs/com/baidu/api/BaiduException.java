// Stand-in for the Baidu open API SDK (com.baidu.api, vendor-only).
package com.baidu.api;

public class BaiduException extends Exception {
    public BaiduException(String message) {
        super(message);
    }
}
