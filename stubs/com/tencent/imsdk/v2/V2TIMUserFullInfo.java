// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the logged-in user's profile.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    String faceUrl;
    String nickname;
    int allowType;

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }
}
