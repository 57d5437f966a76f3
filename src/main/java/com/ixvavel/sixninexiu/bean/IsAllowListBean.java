/*
 * Carries a uid and nickname pair that can be passed either as an Android Parcel or through Java
 * serialization. The only constructor rebuilds the pair from a Parcel, and CREATOR calls it when
 * Android unmarshals the object.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IsAllowListBean implements Parcelable, Serializable {
    private String uid;
    private String nickname;

    /**
     * Reads uid and then nickname, the same order writeToParcel writes them; if either order
     * changes alone, the two values swap or misalign on the way back.
     */
    public IsAllowListBean(Parcel dest) {
        uid = dest.readString();
        nickname = dest.readString();

    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "IsAllowListBean{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                '}';
    }


    /**
     * Parcelable needs a public static field named CREATOR, and Android looks it up by that name
     * to rebuild instances and typed arrays.
     */
    public static final Creator<IsAllowListBean> CREATOR = new Creator<IsAllowListBean>() {
        @Override
        public IsAllowListBean createFromParcel(Parcel source) {
            return new IsAllowListBean(source);
        }

        @Override
        public IsAllowListBean[] newArray(int size) {
            return new IsAllowListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
    }
}
