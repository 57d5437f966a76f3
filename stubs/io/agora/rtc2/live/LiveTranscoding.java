// Stand-in for the Agora RTC SDK (io.agora.rtc2; native): mixed-stream layout for CDN push.
package io.agora.rtc2.live;

public class LiveTranscoding {
    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public int audioBitrate = 48;
    public int audioChannels = 1;

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1.0f;
        public int audioChannel;
    }
}
