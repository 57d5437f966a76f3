/*
 * Turns a view into a press-and-hold voice input backed by Tencent Cloud one-sentence speech
 * recognition. The constructor builds the recognizer and binds the touch listener. Pressing the
 * view configures and starts recording, and lifting or cancelling stops it. The recognizer calls
 * back into this object, which drives the wave animation and reports to an AsrListener. The
 * listener gets a phase code through onVolumeChanged: 0 when recording starts, 1 with each volume
 * level and 2 when a result arrives. After that comes onResult or onError. The owner calls
 * releaseAudioService when it is done.
 */
package app.speech.config;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.ixvavel.sixninexiu.view.SpeechInputWaveView;
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer;
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerListener;

import java.lang.ref.SoftReference;
import java.net.ConnectException;
import java.net.UnknownHostException;

import app.data.Analytics;
import app.file.FileUtil2;
import app.util.Logger;
import app.util.SvgSafeExecutor;
import app.util.ToastUtils3;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceInputController implements QCloudOneSentenceRecognizerListener {
    private static final String logTag = "d";
    /**
     * Set on press and cleared on release, so didStartRecord only starts the animation and sends
     * phase 0 if the finger is still down when the SDK reports the start.
     */
    private boolean isRecording = false;
    private QCloudOneSentenceRecognizer recognizer;

    /**
     * Every collaborator is held softly, so each use re-checks both the reference and get(); a
     * collected view, activity or listener simply skips its step.
     */
    private SoftReference<SpeechInputWaveView> waveViewRef;
    private SoftReference<View> touchViewRef;
    private SoftReference<Activity> activityRef;
    private SoftReference<AsrListener> listenerRef;

    /**
     * The dynamic view is cast to SpeechInputWaveView here, so passing any other non-null View
     * type throws ClassCastException at construction.
     */
    public VoiceInputController(Activity mContext, View touchView, View dynamic, AsrListener listener) {
        waveViewRef = new SoftReference<>((SpeechInputWaveView) dynamic);
        touchViewRef = new SoftReference<>(touchView);
        activityRef = new SoftReference<>(mContext);
        listenerRef = new SoftReference<>(listener);

        initRecognizer();
    }

    /**
     * bindViews runs exactly once on each path. If the activity is gone or credentials are
     * missing, recognizer stays null and a press shows a toast instead of recording.
     */
    private void initRecognizer() {
        if (activityRef != null && activityRef.get() != null) {
            if (!SpeechCredentials.isConfigured()) {
                Logger.logPrint(logTag, "speech asr config missing, skip init");
                bindViews();
                return;
            }
            recognizer = new QCloudOneSentenceRecognizer(activityRef.get(),
                    SpeechCredentials.getAppId(),
                    SpeechCredentials.getSecretId(),
                    SpeechCredentials.getSecretKey());
            recognizer.setCallback(this);
        }
        bindViews();
    }

    /**
     * Phase 1 carries the live volume level; phases 0 and 2 are sent from the record-start and
     * result callbacks.
     */
    private void dispatchVolume(int volume) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onVolumeChanged(1, volume);
        }
    }

    /**
     * Runs on every press before recognizeWithRecorder, so the parameters and audio-path listener
     * are reapplied for each session.
     */
    private void configureRecognizer() {
        if (recognizer == null) {
            return;
        }

        int timeOut = 0;
        int engineType = 0;
        int speechSourceType = 1;
        int isFilterModal = 1;
        String speechContext = null;
        String folderPath = null;

        recognizer.setDefaultParams(timeOut, engineType, speechSourceType, isFilterModal, speechContext, folderPath);
        recognizer.getDefaultParams().setReinforceHotword(1);
        // Each recording file is deleted as soon as the SDK reports its path, so sessions do not
        // leave audio on disk.
        recognizer.setQCloudOneSentenceRecognizerAudioPathListener(inputAudioPath -> {
            Logger.logPrint(logTag, "callBackAudioPath: audioPath=" + inputAudioPath);
            FileUtil2.deleteFile(inputAudioPath);
        });
    }

    private void stopRecording() {
        if (recognizer == null) {
            return;
        }
        recognizer.stopRecognizeWithRecorder();
    }

    private void bindViews() {
        if (touchViewRef != null && touchViewRef.get() != null) {
            touchViewRef.get().setOnTouchListener(touchListener);
        }

        if (waveViewRef != null && waveViewRef.get() != null) {
            waveViewRef.get().setColor(Color.parseColor("#FF638A"));
        }
    }

    /**
     * Returning true for every event consumes the gesture from ACTION_DOWN on, which is what lets
     * the later UP or CANCEL reach this listener and stop recording.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Failures while configuring or starting are only logged; the listener gets no
                    // error callback for them.
                    try {
                        isRecording = true;
                        if (recognizer == null) {
                            if (activityRef != null && activityRef.get() != null) {
                                ToastUtils3.showToast(activityRef.get(), "语音输入初始化失败!");
                            }
                        } else {
                            configureRecognizer();
                            recognizer.recognizeWithRecorder();
                            Logger.logPrint(logTag, "开始录制");
                            Analytics.onEventGlobal("999052");
                        }
                    } catch (Exception e) {
                        Logger.logPrint(logTag, "recognizeWithRecorder-->" + e.getMessage());
                    }

                    break;
                // CANCEL is handled like UP, so a gesture taken over by a parent view still stops
                // the recognizer and the wave animation.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isRecording = false;
                    stopRecording();
                    Logger.logPrint(logTag, "录制截止");
                    if (waveViewRef != null && waveViewRef.get() != null) {
                        waveViewRef.get().stop();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Phase 0 tells the listener recording has begun; it is sent only while isRecording is still
     * true.
     */
    @Override
    public void didStartRecord() {
        // 开始录音回调，可以在这里启动录音动画
        Logger.logPrint(logTag, "didStartRecord: ");
        if (isRecording) {
            if (waveViewRef != null && waveViewRef.get() != null) {
                waveViewRef.get().start();
            }

            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onVolumeChanged(0, 0);
            }
        }

    }

    @Override
    public void didStopRecord() {
        // 录音结束回调
        Logger.logPrint(logTag, "didStopRecord: ");
    }

    @Override
    public void didUpdateVolume(int volumn) {
        QCloudOneSentenceRecognizerListener.super.didUpdateVolume(volumn);
        Logger.logPrint(logTag, "didUpdateVolume: " + volumn);
        // The volume is handed to postToMain rather than dispatched inline; dispatchVolume
        // re-reads the listener reference when the task runs.
        SvgSafeExecutor.postToMain(() -> dispatchVolume(volumn));
    }


    /**
     * Unbinds the SDK's audio service; does nothing when credentials were missing and no
     * recognizer was created.
     */
    public void releaseAudioService() {
        if (recognizer != null) {
            recognizer.unBindAudioAudioService();
        }
    }

    @Override
    public void recognizeResult(QCloudOneSentenceRecognizer recognizer, String text, Exception e) {
        Logger.logPrint(logTag, "recognizeResult  recognizer: " + recognizer);
        Logger.logPrint(logTag, "recognizeResult  result: " + text);
        Logger.logPrint(logTag, "recognizeResult  exception: " + e);
        if (waveViewRef != null && waveViewRef.get() != null) {
            waveViewRef.get().stop();
        }

        if (listenerRef != null && listenerRef.get() != null) {
            AsrListener l = listenerRef.get();
            l.onVolumeChanged(2, 0);
            if (e != null) {
                String errorMsg = e.getMessage();
                Logger.logPrint(logTag, "recognizeResult error: " + errorMsg);
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("音频数据为空")) {
                    l.onError("您好像没有说话哦");
                } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    l.onError("没有检查到网络");
                } else {
                    l.onError(errorMsg);
                }
            } else {
                if (!TextUtils.isEmpty(text)) {
                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        JSONObject JSONObject = jsonObject.optJSONObject("Response");
                        if (JSONObject != null) {
                            String result = JSONObject.optString("Result");
                            if (!TextUtils.isEmpty(result)) {
                                l.onResult(result, true);
                            }
                        }
                    } catch (JSONException e1) {
                        l.onError("识别失败");
                    }
                }
            }
        }

    }
}
