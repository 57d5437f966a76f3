/*
 * Builds and posts an anchor "now live" push notification from the extras of a started intent,
 * working on the IntentService worker thread. onHandleIntent reads the Anchor and
 * AnchorNotification extras and fetches the anchor's host image over HTTP through getImageStream,
 * falling back to a bundled default drawable. It scales the image to the screen width and places
 * it, with the title, the body and a start time formatted by showTime, in a custom expanded
 * layout. A tap is routed as a broadcast to NotificationClickReceiver, which carries the same
 * extras. readStream and getImage offer a byte-array download path that onHandleIntent does not
 * use.
 */
package com.ixvavel.sixninexiu.service;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Anchor;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.receiver.NotificationClickReceiver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import core.base.app.support.util.BitmapUtils;
import app.util.NotificationChannels;
import app.db.NotifySettings;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class NotificationIconService extends IntentService {


    public NotificationIconService() {
        super("NotificationIconService");
    }


    /**
     * Copies the whole stream into memory in 1024-byte chunks until read returns -1, then closes
     * both streams, so the caller must not reuse inStream afterwards.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

    /**
     * Sends the same request as getImageStream but drains the body fully through readStream;
     * returns null for any status other than 200. The path is first mapped by
     * HttpClient.toBackend.
     */
    public byte[] getImage(String path) throws Exception {
        URL url = new URL(app.net2.HttpClient.toBackend(path));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        InputStream inStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            return readStream(inStream);
        }
        return null;
    }


    /**
     * Returns the still-open response stream on status 200 so the caller can decode it directly,
     * and the caller owns closing it; any other status gives null. The connect timeout is 5
     * seconds and no read timeout is set.
     */
    public InputStream getImageStream(String path) throws Exception {
        URL url = new URL(app.net2.HttpClient.toBackend(path));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        InputStream inStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            return inStream;
        }
        return null;
    }



    @Override
    public void onHandleIntent(Intent intent) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Both serializable extras are dereferenced below without null checks, so callers must
        // supply "data" and "notification".
        Anchor anchor = (Anchor) intent.getSerializableExtra("data");
        String title = intent.getStringExtra("title");
        String description = intent.getStringExtra("body");
        String pushAppStatus = intent.getStringExtra("pushAppstatus");
        String sn = intent.getStringExtra("sn");
        String taskid = intent.getStringExtra("taskid");
        String messageid = intent.getStringExtra("messageid");


        intent.getBooleanExtra("notifysound", true);
        AnchorNotification notification = (AnchorNotification) intent.getSerializableExtra("notification");


        String msg = "推送主播信息  主播名称：" + notification.getName()+"  房间id:"+notification.getRoomid();

        Bitmap bigBitmap = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The poster keeps a 20:13 ratio against the display width: a 1080-pixel-wide screen
            // gives 1080 x 702.
            int bigHeight = wm.getDefaultDisplay().getWidth() * 13/ 20;
            int bigWidth = wm.getDefaultDisplay().getWidth();
            InputStream is = null;
            Bitmap bit = null;
            // Three cases lead to the default drawable: an empty image URL, a fetch that throws or
            // returns no stream, and a decode that yields null (checked below).
            if(TextUtils.isEmpty(anchor.getHostImage())){
                bit = BitmapUtils.decodeResource(this,R.drawable.pushanchor_default);
            }else{
                try{
                    is = getImageStream(anchor.getHostImage());
                }catch (Exception e){
                    String err = "Exception："+e.toString();
                }


                if (is == null) {
                    bit = BitmapUtils.decodeResource(this,R.drawable.pushanchor_default);
                } else {
                    bit = BitmapUtils.decodeStream(this,is);
                }
            }

            if(bit == null){
                bit = BitmapUtils.decodeResource(this,R.drawable.pushanchor_default);
            }

            //调整图片大小
            bigBitmap = BitmapUtils.scaleBitmap(bit, bigWidth, bigHeight);
        }


        NotifySettings settings = new NotifySettings(getApplicationContext());
        Intent i = new Intent(getApplicationContext(), NotificationClickReceiver.class);

        // 注意，这里使用 putExtra 时，请勿使用相同的 key 值，以免数据被后来加入的值覆盖。
        i.putExtra("pushAppstatus", pushAppStatus);
        i.putExtra("notification", notification);
        i.putExtra("data", anchor);
        i.putExtra("sn", sn);
        i.putExtra("taskid", taskid);
        i.putExtra("messageid", messageid);
        i.setAction("notification_clicked");

        // The request code varies with the clock, so separate notifications tend to get separate
        // PendingIntents; with FLAG_UPDATE_CURRENT, a matching one would instead have its extras
        // replaced. The value wraps every 1,000,000 ms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), (int) (System.currentTimeMillis() % 1000000), i, PendingIntent.FLAG_UPDATE_CURRENT);


        // Below API 17 the method builds the bitmap and the click intent but posts nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.ns_notification_item);

            remoteViews.setImageViewBitmap(R.id.anthor_poster_icon, bigBitmap);
            remoteViews.setTextViewText(R.id.anthor_name, title);
            remoteViews.setTextViewText(R.id.anthor_describe, description);
            remoteViews.setTextViewText(R.id.anthor_isplay, "正在开播");
            remoteViews.setTextViewText(R.id.anthor_time, showTime(anchor.getTime()));



            Notification notification1 = NotificationChannels.createDefaultMinBuilder(NotificationIconService.this,notificationManager)
                    .setTicker("主播开播")
                    .setSmallIcon(R.drawable.ns_logo_push)
                    .setCategory(Notification.CATEGORY_RECOMMENDATION)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();


            // The custom layout is set only as the expanded view; the collapsed view keeps the
            // builder's title and text.
            notification1.bigContentView = remoteViews;//android 4.1 高版本 使用大布局
            notification1.contentIntent = pendingIntent;

            // The id is again taken from the clock, so a later push adds a new entry rather than
            // replacing this one, unless two pushes land on the same value modulo 1,000,000.
            notificationManager.notify((int) (System.currentTimeMillis() % 1000000), notification1);


        }


    }

    /**
     * 把秒数换算成东八区的 时:分
     *
     * @param time 秒数
     * @return 时:分
     */
    public String showTime(Long time) {
        // time is unboxed here, so it must not be null. Example: 3661 s gives m = 61 % 60 = 1 and
        // d = (1 + 8) % 24 = 9, so the result is "9:01"; 57600 s (16 h) wraps to "0:00". Hours are
        // never zero-padded.
        long s = time;// 秒数
        long m;// 分钟
        long d;// 小时
        String showTime;
        m=s /60;
        m=m%60;
        d=s/60/60;
        d=(d%24+8)%24;// 东八区

        if (m < 10) {
            showTime = d + ":0" + m;
        }else{
            showTime = d + ":" + m;
        }
        return showTime;
    }


}
