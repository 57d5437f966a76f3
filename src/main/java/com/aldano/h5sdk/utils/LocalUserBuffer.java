/*
 * Lazily created singleton that keeps the current user model in memory only; userModel is static,
 * so it is shared process-wide, starts null and is lost when the process ends.
 */
package com.aldano.h5sdk.utils;

import com.aldano.h5sdk.model.AldaNoUserModel;

public class LocalUserBuffer {

    private static LocalUserBuffer localUserBuffer;
    private static AldaNoUserModel userModel;

    public static LocalUserBuffer getInstance(){
        if(localUserBuffer==null)
            localUserBuffer=new LocalUserBuffer();
        return localUserBuffer;
    }

    public AldaNoUserModel getUserInfo(){
        return userModel;
    }

    /**
     * 存储用户信息到内存中
     * @param userModel
     */
    public void setUserInfo(AldaNoUserModel userModel){
        LocalUserBuffer.userModel=userModel;
    }
}
