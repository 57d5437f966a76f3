/*
 * Queues live-room gift chat messages through two background looper threads, and separately plays
 * an anchor's effect gifts one at a time. enqueue posts each message to the queue thread, which
 * puts it in the shared giftQueue or in a per-sender queue in messageCache. sendViewMessage asks
 * the view thread to poll one message, preferring that sender's queue, and pass it to the
 * dispatcher handler given to start. Both threads use the queues under lock. For an anchor,
 * resType 3 messages also go to recentGifts, which showHandler plays in order, each for its own
 * duration.
 */
package app.banner;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.PasterEffectResp;
import com.ixvavel.sixninexiu.bean.SpecialBean;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import app.core.AppGlobals;
import app.fragment.ChatMessageCallback;
import app.util.Logger;

public class LiveGiftViewManager {
    /**
     * 队列线程初始化常量
     */
    public static final int CACHE_SIZE = 30; //缓存大小
    public static final int MSG_ADD_GIFT = 0x65; //添加
    public static LiveGiftViewManager instance;
    public static final int MSG_SHOW_GIFT = 0x66; //显示礼物
    public static final int MSG_REMOVE_GIFT = 0x67; //移除
    /**
     * View channels: sendViewMessage uses one as the message code, and the view thread acts only
     * on these two and forwards its result to the dispatcher under the same code.
     */
    public static final int MSG_GIFT_DOWN = 3910;
    public static final int MSG_GIFT_UP = 3911;
    /**
     * Guards giftQueue and messageCache, which the queue thread fills and the view thread drains.
     */
    private static final Object lock = new Object();
    public static final int DEFAULT_DURATION = 5000;
    private Handler dispatcherHandler = null;
    /*队列相关*/
    private GiftQueueThread queueThread = null;
    private Thread queueRunnerThread = null;
    /*视图相关*/
    private GiftViewThread viewThread;
    private Thread viewRunnerThread = null;
    private ChatMessageCallback listener;
    private final int MSG_DISPATCH = 1;
    private final int MSG_SHOW_NEXT = 2;
    private final int MSG_HIDE_NEXT = 3;

    /**
     * Stays true from the first MSG_SHOW_NEXT until the chain ends in MSG_HIDE_NEXT, so a new
     * dispatch cannot start a second chain.
     */
    private boolean isPlaying = false;
    private Handler showHandler = null;
    /**
     * Maps effect names to show times in seconds; it stays null if nothing loads, and then every
     * gift uses DEFAULT_DURATION.
     */
    private Map<String, Integer> giftDurations = null;

    private LinkedBlockingQueue<ChatMessage> giftQueue;

    /**
     * Per-sender queues keyed by keyOf. The LruCache keeps at most 30 keys and evicts the least
     * recently used queue along with any messages still in it.
     */
    private LruCache<String, LinkedBlockingQueue<ChatMessage>> messageCache;

    private LinkedList<ChatMessage> recentGifts;

    private LiveGiftViewManager() {
        giftQueue = new LinkedBlockingQueue<ChatMessage>();
        messageCache = new LruCache<String, LinkedBlockingQueue<ChatMessage>>(CACHE_SIZE);
        loadDurations();
    }

    private void startThreads() {
        startQueueThread();
        startViewThread();
    }

    /**
     * Quits both loopers, drops the handlers and the listener, and clears pending playback
     * messages; the queues keep their contents. start must run again afterwards, because the
     * dispatcher handler is gone.
     */
    private void release() {
        try {
            if (queueRunnerThread != null) {
                if (queueThread != null && queueThread.handler != null) {
                    queueThread.handler.getLooper().quit();
                }
                queueRunnerThread = null;
            }

            if (viewRunnerThread != null) {
                if (viewThread != null && viewThread.handler != null) {
                    viewThread.handler.getLooper().quit();
                }
                viewRunnerThread = null;
            }

        } catch (Exception e) {

        }
        if (viewThread != null)
            viewThread = null;

        if (queueThread != null)
            queueThread = null;

        if (dispatcherHandler != null) {
            dispatcherHandler = null;
        }

        if (showHandler != null) {
            showHandler.removeCallbacksAndMessages(null);
            showHandler = null;
        }

        if (listener != null) {
            listener = null;
        }
    }


    private void addRecentGift(ChatMessage chMsg) {
        UserBase u = AppGlobals.currentUser;
        // Runs only when the current user is an anchor and a listener is set, and only for resType
        // 3 messages.
        if (u == null || listener == null || u.getIs_anchor() != 1) {
            return;
        }
        if (chMsg.getResType() == 3) {

            if (recentGifts == null) {
                recentGifts = new LinkedList<ChatMessage>();
            }

            // Dropping the oldest entry once the size passes 15 keeps the list at no more than 16
            // after each add.
            if (recentGifts.size() > 15) {
                recentGifts.poll();
            }

            recentGifts.addLast(chMsg);

            // The no-argument Handler binds to the looper of the thread that first gets here, so
            // playback callbacks run on that thread, which needs a looper.
            if (showHandler == null) {
                createShowHandler();
            }

            showHandler.sendEmptyMessage(MSG_DISPATCH);
        }
    }


    private void loadDurations() {
        // Empty or malformed JSON, or a missing data object, leaves giftDurations null.
        PasterEffectResp effectData = parseEffectResp(AppPreferences.getInstance().getArEffectDts());
        if(effectData == null){
            return;
        }
        PasterEffectResp.PasterEffectData data = effectData.getData();
        if (data == null) {
            return;
        }
        giftDurations = new HashMap<String, Integer>();
        for (SpecialBean resPackage : data.getGiftList()) {
            giftDurations.put(resPackage.getName(), resPackage.getShowtime());
        }
    }


    private long getDurationFor(ChatMessage giftChat) {
        int duration = DEFAULT_DURATION;
        if (giftDurations != null) {
            // Looks up the gift name with a fixed suffix and reads the value as seconds: a show
            // time of 3 gives 3000 ms, and a missing entry gives 5000 ms.
            Integer tmp = giftDurations.get(giftChat.getGiftName() + "特效");
            if (tmp != null) {
                duration = tmp * 1000;
            }
        }
        return duration;
    }

    public static LiveGiftViewManager getInstance() {
        if (instance == null) {
            instance = new LiveGiftViewManager();
        }
        return instance;
    }




    @SuppressLint("HandlerLeak")
    private void createShowHandler() {
        showHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MSG_DISPATCH:
                        requestShow();
                        break;
                    case MSG_SHOW_NEXT:
                        // Playback reschedules itself: each gift shown schedules the next poll
                        // after its own duration, and an empty poll closes the view and clears
                        // isPlaying so that a later dispatch starts a new chain.
                        ChatMessage cMsg = recentGifts.poll();
                        if (cMsg != null) {
                            if (listener != null) {
                                Logger.logVerbose("handlerArGift");
                                listener.onMessage(cMsg);
                            }


                            long displayTime = getDurationFor(cMsg);
                            showHandler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, displayTime);

                            Logger.logVerbose("handlerArGift  size  = " + recentGifts.size() + "  time  = " + displayTime);
                        } else {
                            showHandler.sendEmptyMessage(MSG_HIDE_NEXT);
                        }
                        break;
                    case MSG_HIDE_NEXT:
                        if (listener != null) {
                            Logger.logVerbose("removeArGiftEffect");
                            listener.onClose();
                        }
                        isPlaying = false;
                        break;
                }
            }
        };
    }

    /*
     * 开启队列线程
     * */

    private void startQueueThread() {
        queueThread = new GiftQueueThread();
        queueRunnerThread = new Thread(queueThread);
        queueRunnerThread.start();
    }


    private void startViewThread() {
        viewThread = new GiftViewThread();
        viewRunnerThread = new Thread(viewThread);
        viewRunnerThread.start();
    }

    private ChatMessage pollMessage(String key) {
        synchronized (lock) {
            // An empty key reads only the shared queue. Otherwise a message waiting under that key
            // comes first, then the shared queue. Null when both are empty.
            if (TextUtils.isEmpty(key)) {
                return giftQueue.poll();
            }
            ChatMessage mCh = pollCached(key);
            if (mCh != null) {
                return mCh;
            }

            return giftQueue.poll();
        }
    }

    /**
     * 显示礼物及特效
     */
    private void requestShow() {

        Logger.logVerbose("onAddArGift");
        // While a chain is running, new gifts just wait in recentGifts until it picks them up.
        if (!isPlaying) {
            if (showHandler != null) {
                showHandler.sendEmptyMessage(MSG_SHOW_NEXT);
                isPlaying = true;
            }
        }
    }

    /**
     * json 转成 对象
     */

    private PasterEffectResp parseEffectResp(String jsonData) {
        // Returns null for empty input or invalid JSON, after printing the parse error.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        PasterEffectResp obj = null;
        Gson gson = new GsonBuilder().create();
        try {
            obj = gson.fromJson(jsonData, PasterEffectResp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Afterwards recentGifts is null until the next anchor gift recreates it; the singleton itself
     * is kept.
     */
    public void clear() {
        release();
        giftQueue.clear();
        messageCache.evictAll();
        if (recentGifts != null) {

            recentGifts.clear();

            recentGifts = null;
        }

        isPlaying = false;
    }

    /**
     * 移除阻塞队列中Key
     */
    public void removeFromQueue(String key) {
        // Posting to the queue thread orders the removal after any additions already posted.
        // Nothing is sent before that thread has made its handler.
        if (queueThread != null && queueThread.handler != null) {
            Message ms = queueThread.handler.obtainMessage();
            ms.what = MSG_REMOVE_GIFT;
            ms.obj = key;
            queueThread.handler.sendMessage(ms);
        }
    }

    public void setListener(ChatMessageCallback cbk) {
        this.listener = cbk;
    }

    /**
     * 通知线程，进行礼物或者礼包显示
     */
    public void sendViewMessage(int chanel, String key) {
        // If the view thread does not exist, it is started but this request is not delivered;
        // while its handler is still null, requests are dropped.
        if (viewThread != null) {
            if (viewThread.handler != null) {
                Message ms = viewThread.handler.obtainMessage();
                ms.what = chanel;
                ms.obj = key;
                viewThread.handler.sendMessage(ms);
            }
        } else {
            startViewThread();
        }
    }

    /**
     * 获取缓存
     */
    public ChatMessage pollCached(String key) {
        // Takes the head of the key's queue without blocking; null for an empty key, an unknown or
        // evicted key, or an empty queue.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        LinkedBlockingQueue<ChatMessage> linkQuee = messageCache.get(key);
        if (linkQuee != null) {
            return linkQuee.poll();
        }
        return null;
    }

    /**
     * 添加到队列
     */

    public void enqueue(ChatMessage mChatMsg) {
        // Playback gets the message first. If the queue thread is missing, it is started but this
        // message is not queued.
        addRecentGift(mChatMsg);
        if (queueThread != null) {
            if (queueThread.handler != null) {
                Message ms = queueThread.handler.obtainMessage();
                ms.what = MSG_ADD_GIFT;
                ms.obj = mChatMsg;
                queueThread.handler.sendMessage(ms);
            }
        } else {
            startQueueThread();
        }
    }

    /**
     * 开始队列线程 及 视图循环 线程
     */
    public void start(Handler mDispatcherHandler) {
        this.dispatcherHandler = mDispatcherHandler;
        startThreads();
    }


    /**
     * 获取  KEY
     */
    public String keyOf(ChatMessage msg) {
        // Joins uid and streamer id with no separator, so uid 7 and streamer 900 give "7900"; null
        // for a null message.
        if (msg != null)
            return new StringBuffer().append(msg.getUid()).append(msg.getStreamerId()).toString();
        else
            return null;
    }

    public class GiftViewThread implements Runnable {

        private Handler handler;

        /**
         * 发送消息
         */
        private void sendToHandler(ChatMessage chMsg, int chanel) {
            // A null message polled from empty queues is still forwarded; nothing is sent until
            // start has set the dispatcher handler.
            if (dispatcherHandler != null) {
                Message ms = dispatcherHandler.obtainMessage();
                ms.what = chanel;
                ms.obj = chMsg;
                dispatcherHandler.sendMessage(ms);
            }
        }

        @Override
        public void run() {
            // The handler stays null until prepare has run on the new thread, so messages posted
            // right after the thread starts are dropped by callers that check it.
            Looper.prepare();
            handler = new Handler() {
                private String downKey = null, upKey = null;

                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_GIFT_DOWN:
                            downKey = (String) msg.obj;
                            Logger.logTagged("MBLiveGiftViewManager", "MESSAGE_GIFT_VIEW_DOWN   downKey = " + downKey);
                            ChatMessage mCh = pollMessage(downKey);
                            sendToHandler(mCh, MSG_GIFT_DOWN);
                            break;

                        case MSG_GIFT_UP:
                            upKey = (String) msg.obj;
                            Logger.logTagged("MBLiveGiftViewManager", "MESSAGE_GIFT_VIEW_UP   upKey = " + upKey);
                            ChatMessage mCh2 = pollMessage(upKey);
                            sendToHandler(mCh2, MSG_GIFT_UP);
                            break;
                        default:
                            break;
                    }
                }
            };
            Looper.loop();
        }
    }

    public class GiftQueueThread implements Runnable {

        public Handler handler;

        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler() {
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_ADD_GIFT:
                            synchronized (lock) {
                                ChatMessage mChatMessage = (ChatMessage) msg.obj;
                                try {
                                    // A sender's first group message goes to the shared queue and
                                    // opens an empty queue for its key; later messages with that
                                    // key go into that queue and come out through pollMessage.
                                    // Other messages with no queue yet go only to the shared
                                    // queue.
                                    LinkedBlockingQueue<ChatMessage> linkQueen = messageCache.get(keyOf(mChatMessage));
                                    if (linkQueen != null) {
                                        linkQueen.put(mChatMessage);

                                    } else {
                                        if (mChatMessage.getIsGroup() == 1) {
                                            linkQueen = new LinkedBlockingQueue<ChatMessage>();
                                            messageCache.put(keyOf(mChatMessage), linkQueen);
                                        }
                                        giftQueue.put(mChatMessage);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case MSG_REMOVE_GIFT:
                            synchronized (lock) {
                                String key = (String) msg.obj;
                                Logger.logTagged("MBLiveGiftViewManager", " 移除 -- MSG_WHAT_HANDLER_REMOVE_QUE   Key = " + key);
                                // Any messages still queued under the key are discarded with it.
                                messageCache.remove(key);
                            }
                            break;
                    }
                }
            };
            Looper.loop();
        }
    }
}
