/*
 * A mutable holder for three int emotion values. toString prints them as EmotionBaen{emotionId=…,
 * emotionType=…, emotionResult=…}.
 */
package app.util;

public class EmotionBean {
    public int emotionId;
    public  int emotionType;
    public int emotionResult;

    @Override
    public String toString() {
        return "EmotionBaen{" +
                "emotionId=" + emotionId +
                ", emotionType=" + emotionType +
                ", emotionResult=" + emotionResult +
                '}';
    }
}
