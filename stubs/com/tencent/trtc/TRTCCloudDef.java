// Stand-in for Tencent TRTC (com.tencent.trtc, vendor-only, native): parameter and result types.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;
    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 3;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId;
        public int role = TRTCRoleAnchor;
    }

    public static class TRTCAudioVolumeEvaluateParams {
        public int interval = 300;
        public boolean enableVadDetection;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;

        @Override
        public String toString() {
            return "TRTCQuality{userId=" + userId + ", quality=" + quality + "}";
        }
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
        /** 1 when voice activity is detected in this user's audio, 0 otherwise. */
        public int vad;
    }
}
