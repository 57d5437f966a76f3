/*
 * Queues wealth and anchor grade-up results and shows them either as a full-screen SVGA animation
 * (results for the current room) or as a sliding banner (results for other rooms or without a
 * room). attachView binds the views, builds the banner slide and calls initSvga, which creates the
 * parser, download pool and both queues; onGradeReceived must come after that, since it returns
 * early while the parser or SVGA view is null. Each SVGA result is decoded by URL into
 * parseCallback, which fills layer images and texts through loadBitmapAndDeliver and
 * drawGradientText. The SVGA callback, the close button and onError then advance pendingQueue. The
 * slide's end callback advances otherQueue, and the shared animating flag keeps one banner on
 * screen at a time.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.bean.WealthGradeResult;
import com.ixvavel.sixninexiu.common.util.WealthLevelManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.core.AppGlobals;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;

public class WealthGradeAnimator {

    private static final String LOG_TAG = "yi";

    /**
     * Stored by the constructor and used only to load avatars into avatarView; release sets it to
     * null.
     */
    private Context context;
    /**
     * 根视图
     */
    private View rootView;
    /**
     * Shared parser set by initSvga; its null check in onGradeReceived doubles as an "is bound"
     * test.
     */
    private SVGAParser svgaParser;
    private RelativeLayout gradeLayout;
    private ImageView avatarView,avatarBgView;
    private TextView contentText;
    private SVGAImageView svgaImage;
    /**
     * True from the start to the end of the banner slide; playOtherQueued and the other-room
     * branch of playPendingGrade do nothing while it is set.
     */
    private boolean animating = false;
    /**
     * Results for the current room; index 0 is the one on screen, and it is removed only by
     * advanceQueue or onError.
     */
    private ArrayList<WealthGradeResult> pendingQueue;
    /**
     * Head of pendingQueue while it is being decoded or played, null between items;
     * onGradeReceived compares priorities against it.
     */
    private WealthGradeResult currentResult;
    /**
     * Created on the thread that builds this object, so download results are posted back to that
     * thread's looper.
     */
    private Handler handler = new Handler();
    private ThreadPoolExecutor executor;
    private ImageView closeButton;
    private String roomId;
    /**
     * Built once in animateSlide and restarted by every startSlide.
     */
    private AnimatorSet animatorSet;
    /**
     * Results for other rooms or with no room id, shown one at a time as banners; index 0 is the
     * banner showing or about to show.
     */
    private ArrayList<WealthGradeResult> otherQueue;

    public WealthGradeAnimator(Context context) {

        this.context = context;
    }

    /**
     * Compares as strings because the user's uid is turned into text with + ""; false when no user
     * is logged in.
     */
    private boolean isSelfUid(String uid) {
        return AppGlobals.currentUser != null &&
                TextUtils.equals(AppGlobals.currentUser.getUid() + "", uid);
    }

    /**
     * Called when a banner finishes or fails: drops the finished head and starts the next waiting
     * banner, if there is one.
     */
    private void dequeueOther() {
        if (otherQueue != null && otherQueue.size() > 0) {
            otherQueue.remove(0);
            if (otherQueue != null && otherQueue.size() > 0) {
                playOtherQueued();
            }
        }
    }

    /**
     * Leaves the head in place when a slide is running; the running slide's end callback calls
     * dequeueOther, which picks it up later.
     */
    private void playOtherQueued() {
        if (otherQueue == null || otherQueue.size() <= 0)
            return;
        WealthGradeResult wealthGradeResult = otherQueue.get(0);
        if (animating) return;
        // Only type 1 results get a banner; any other type is removed at once so the following
        // items are not blocked.
        if (wealthGradeResult.getType() == 1) {
            if (context != null && avatarView != null) {
                ImageLoader.loadCircleImg(context, wealthGradeResult.getHeadimg(), avatarView);
            }
            showGradeUpdate(wealthGradeResult);
        } else {
            dequeueOther();
        }
    }

    /**
     * Plays the head of pendingQueue without removing it. Callers make sure it only runs when
     * nothing else is playing, by enqueueing into an empty list or after advanceQueue or onError
     * has removed the previous head.
     */
    private void playPendingGrade() {
        if (pendingQueue == null || pendingQueue.size() <= 0)
            return;
        currentResult = pendingQueue.get(0);
        if (currentResult == null || svgaImage == null) return;
        // A result whose rid no longer matches roomId fails this check and takes the banner
        // branch below instead of an SVGA.
        if (!TextUtils.isEmpty(currentResult.getRid()) && TextUtils.equals(currentResult.getRid(), roomId)) {
            LogUtil.logDebugTagged(LOG_TAG, "startAnimator  parseSVGA  = " + currentResult.toString());

            // Forward keeps the last frame on screen after playback, which goes with onFinished
            // ignoring the user's own results; their animation stays until the close button is
            // tapped. Other users' animations clear when they finish.
            if (svgaImage != null && isSelfUid(currentResult.getUid())) {
                svgaImage.setFillMode(SVGAImageView.FillMode.Forward);
            } else {
                svgaImage.setFillMode(SVGAImageView.FillMode.Clear);

            }
            ViewUtils2.setVisible(svgaImage);
            ViewUtils2.setGone(closeButton);
            // Maps the grade to an asset level. Type 1 keeps 6 only for grade 35 and above, and
            // grades below 1 become 0. Other types fall through to 7 for grades below 1 or above
            // 42. Example: type 1 grade 28 gives 4, type 2 grade 41 gives 6, type 2 grade 50 gives
            // 7.
            int svga_devel = 6; //svga后缀
            if (currentResult.getType() == 1) {
                if (currentResult.getGrade() >= 1 && currentResult.getGrade() <= 10) {
                    svga_devel = 1;
                } else if (currentResult.getGrade() >= 11 && currentResult.getGrade() <= 23) {
                    svga_devel = 2;
                } else if (currentResult.getGrade() >= 24 && currentResult.getGrade() <= 26) {
                    svga_devel = 3;
                } else if (currentResult.getGrade() >= 27 && currentResult.getGrade() <= 31) {
                    svga_devel = 4;
                } else if (currentResult.getGrade() >= 32 && currentResult.getGrade() <= 34) {
                    svga_devel = 5;
                } else if (currentResult.getGrade() < 35) {
                    svga_devel = 0;
                }
            } else {
                if (currentResult.getGrade() >= 1 && currentResult.getGrade() <= 10) {
                    svga_devel = 1;
                } else if (currentResult.getGrade() >= 11 && currentResult.getGrade() <= 25) {
                    svga_devel = 2;
                } else if (currentResult.getGrade() >= 26 && currentResult.getGrade() <= 30) {
                    svga_devel = 3;
                } else if (currentResult.getGrade() >= 31 && currentResult.getGrade() <= 35) {
                    svga_devel = 4;
                } else if (currentResult.getGrade() >= 36 && currentResult.getGrade() <= 39) {
                    svga_devel = 5;
                } else if (currentResult.getGrade() >= 40 && currentResult.getGrade() <=42) {
                    svga_devel = 6;
                } else {
                    svga_devel = 7;
                }
            }
            // When the user's own result is not type 1, its grade is written into the current
            // user's creditlevel.
            boolean isSelfUid = false;
            if (isSelfUid(currentResult.getUid())) {
                isSelfUid = true;
                if (currentResult.getType() != 1) {
                    if (AppGlobals.currentUser != null) {
                        AppGlobals.currentUser.setCreditlevel(currentResult.getGrade());
                    }
                }
            }

            if (closeButton != null) {
                // The close icon is looked up by resource name, so a drawable
                // wealth_grade_self_close_N is expected for each level N the table above produces.
                int resid = AppGlobals.appContext.getResources().getIdentifier("wealth_grade_self_close_" + svga_devel,
                        "drawable", AppGlobals.appContext.getPackageName());
                closeButton.setImageResource(resid);
            }

            //设置svga动画等级也是这里
            try {
                String startSvga = "";
                if (currentResult.getType() == 1) {
                    // The asset name depends on type and on whether the result is the user's own.
                    // Example: another user's type 1 grade 28 result gives wealth_grade_other_4.
                    startSvga = isSelfUid ? "ios_wealth_grade_self_" + svga_devel : "wealth_grade_other_" + svga_devel;
                } else {
                    startSvga = isSelfUid ? "anchor_grade_upgrade_self_" + svga_devel : "anchor_grade_upgrade_other_" + svga_devel;
                }
                String svgaVersion = InstanceHolder.Companion.getInstance().getResourcePath(startSvga);

                URL url = null;
                try {
                    // The file address is the resolved resource base plus the asset name, ".svga"
                    // and a v query holding the value getResourcePath returned for that name. If
                    // building the URL throws, nothing is decoded and the head stays in
                    // pendingQueue.
                    String resourceUrl = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/activeSvga/") + startSvga + ".svga?v=" + svgaVersion;
                    url = new URL(resourceUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                if (url != null) {
                    // Decoding is asynchronous; parseCallback receives the entity or the error.
                    svgaParser.decodeFromURL(url, parseCallback, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only reached when the head's rid differs from roomId. It returns without change
            // while a banner is sliding, and only type 1 results are shown here.
            if (animating) return;
            //其他房间的只显示点亮、升级图标
            if (currentResult.getType() == 1) {
                if (context != null && avatarView != null) {
                    ImageLoader.loadCircleImg(context, currentResult.getHeadimg(), avatarView);
                }
                showGradeUpdate(currentResult);
            }
        }
    }

    /**
     * Downloads an image on the pool, resizes it by isZoom (1 stretches to 200x110, 2 crops a
     * 600x600 circle, any other value keeps it as decoded) and binds it to layer bitmapString of
     * dynamicItem on the handler thread. Only calls with isStartSvga true set the video item and
     * start playback. Calls with false only add their image to the shared dynamicItem.
     */
    private void loadBitmapAndDeliver(final SVGAImageView mSvgaImage, final SVGAVideoEntity svgaVideoEntity, final boolean isStartSvga, final SVGADynamicEntity dynamicItem, final String url, final String bitmapString, final int isZoom) {
        // Does nothing once release has shut the pool down and cleared the field.
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The address goes through HttpClient.toBackend before it is opened; only the
                    // connect step has a 20 second timeout.
                    URL urlStr = new URL(app.net2.HttpClient.toBackend(url));
                    HttpURLConnection connection = (HttpURLConnection) urlStr.openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setRequestMethod("GET");
                    connection.connect();

                    InputStream input = connection.getInputStream();
                    Bitmap avatarBitmap = BitmapFactory.decodeStream(input);
                    // 尺寸适配 SVGA 图层
                    if (isZoom == 1) {
                        avatarBitmap = scaleBitmap(avatarBitmap, 200, 110);
                    } else if (isZoom == 2) {
                        avatarBitmap = toCircleBitmap(avatarBitmap);
                    }
                    final Bitmap finalBitmap = avatarBitmap;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (finalBitmap != null) {
                                dynamicItem.setDynamicImage(finalBitmap, bitmapString);
                            }
                            // The image is bound first, so the start call plays with every image
                            // delivered so far; images that land later are added to the same
                            // dynamicItem.
                            if (!isStartSvga) return;
                            mSvgaImage.setVideoItem(svgaVideoEntity, dynamicItem);
                            mSvgaImage.startAnimation();
                        }
                    });
                    input.close();
                } catch (Exception e) {
                    //  错误兜底：生成一个透明占位图绑定到图层
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A failed download binds a fully transparent 200x110 image
                                // instead, so a start call still starts playback and the animation
                                // is not left waiting.
                                Bitmap placeholder = Bitmap.createBitmap(200, 110, Bitmap.Config.ARGB_8888);
                                placeholder.eraseColor(Color.parseColor("#00000000")); // 透明底
                                dynamicItem.setDynamicImage(placeholder, bitmapString);
                                if (!isStartSvga) return;
                                mSvgaImage.setVideoItem(svgaVideoEntity, dynamicItem);
                                mSvgaImage.startAnimation();
                            } catch (Exception ex) {
                                // 忽略
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Stretches to exactly width x height with separate x and y factors, so the aspect ratio is
     * not kept. Example: a 400x220 source gives factors 0.5 and 0.5 and a 200x110 result. The
     * source bitmap is recycled, so callers must not use it afterwards.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // bw holds the height and bh the width, and both factors and the createBitmap size are
        // built with that pairing.
        int bw = bitmap.getHeight(); // 原始高度
        int bh = bitmap.getWidth();  // 原始宽度
        float sx = ((float) width / bh);
        float sy = ((float) height / bw);
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bh, bw, matrix,
                false);
        if (!bitmap.isRecycled()) bitmap.recycle();
        return bm;
    }

    /**
     * Returns a new 600x600 ARGB bitmap that is transparent outside a centered circle of radius
     * 300. It returns null for null input, or when creating the output fails.
     */
    private static Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = null;
        //圆的半径
        int r = 300;
        int w = 600;
        int h = 600;
        try {
            //先缩小再裁剪
            Bitmap scaletmp = Bitmap.createScaledBitmap(bitmap, 600, 600, true);
            //output为保存裁剪后的图片
            output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The circle is drawn first as the mask; SRC_IN then keeps only the parts of the
            // scaled image that fall on it.
            Canvas canvas = new Canvas(output);
            // 设置画笔
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            //裁剪出来的必须是圆
            canvas.drawCircle(r, r, r, paint);
            // 设置图像重叠时的处理方式，SRC_IN是取两层图像交集部分（只留下圆形部分）
            paint.reset();
            // The source size is not checked, so non-square images are stretched to 600x600 before
            // cropping.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // 把图片放进去
            canvas.drawBitmap(scaletmp, 0, 0, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * description:绘制svga 文字 包含渐变效果
     */
    private void drawGradientText(String tag, String content, String color, SVGADynamicEntity svgaDynamicItem) {
        // The paint's shader comes from the colors of a drawable named by color, and the text is
        // bound to layer tag of the dynamic entity. Text size 28 is used to work out the gradient
        // before the tag-specific size below replaces it.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(28);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sets how far the gradient spreads per character: 1 to 3 characters use 15, 4 or 5 use
        // 46, and an empty or longer text uses 64.
        int faketer = 1;
        if (content.length() > 0 && content.length() <= 3) {
            faketer = 15;
        } else if (content.length() > 3 && content.length() < 6) {
            faketer = 46;
        } else {
            faketer = 64;
        }
        int resid = AppGlobals.appContext.getResources().getIdentifier(color, "drawable", AppGlobals.appContext.getPackageName());


        // The drawable is read by name, so a resource with this exact name must exist for every
        // color passed in.
        Bitmap bitmap = BitmapFactory.decodeResource(AppGlobals.appContext.getResources(), resid);
        // 提取颜色
        int[] gradientColors = extractColors(bitmap);
        float startX = 0;
        float startY = 10;
        // Example: a 4-character nickname gives 28 * 46 * 4 = 5152 pixels, so the gradient runs
        // far past the visible text and mostly its first colors show. CLAMP repeats the edge
        // colors beyond the ends.
        float endX = (textPaint.getTextSize() * faketer) * content.length(); // 水平渐变
        float endY = 0; // 水平渐变，y坐标设为0
        // LinearGradient needs at least two colors, so the drawable must hold two or more pixels
        // that are neither pure white nor pure black. The positions argument is null, so the
        // colors are spaced evenly.
        Shader shader = new LinearGradient(startX, startY, endX, endY, gradientColors, null, Shader.TileMode.CLAMP);
        textPaint.setShader(shader);

        // Layer "mi" (the name in the top-grade animation) gets 24 bold, and "img_224" (the grade
        // line) gets 30 bold; other tags keep size 28 in the default typeface.
        if (TextUtils.equals(tag, "mi")) {
            textPaint.setTextSize(24);
            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        } else if (TextUtils.equals(tag, "img_224")) {
            textPaint.setTextSize(30);
            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF  , Typeface.BOLD));

        }
        svgaDynamicItem.setDynamicText(content, textPaint, tag);
    }

    /**
     * Playback only starts when the added item is the only one in the list. Otherwise it waits
     * until the items ahead of it are removed.
     */
    private void enqueue(WealthGradeResult wealthGradeResult) {
        pendingQueue.add(wealthGradeResult);
        if (pendingQueue.size() == 1) {
            playPendingGrade();
        }
    }

    // 显示点亮、升级的横幅
    private void showGradeUpdate(WealthGradeResult result) {
        // The purple style is set first and replaced for grades 27 to 31 (red), 32 to 34 (gold)
        // and 35 or higher.
        try {
            if (result != null && contentText != null && avatarBgView != null) {
                ViewUtils2.setVisible(gradeLayout);
                contentText.setBackgroundResource(R.drawable.wealth_grade_update_purple_bg);
                avatarBgView.setImageResource(R.drawable.wealth_grade_update_purple_avatar);
                if (result.getGrade() >= 27 && result.getGrade() <= 31) {
                    contentText.setBackgroundResource(R.drawable.wealth_grade_update_red_bg);
                    avatarBgView.setImageResource(R.drawable.wealth_grade_update_red_avatar);
                } else if (result.getGrade() >= 32 && result.getGrade() <= 34) {
                    contentText.setBackgroundResource(R.drawable.wealth_grade_update_gold_bg);
                    avatarBgView.setImageResource(R.drawable.wealth_grade_update_gold_avatar);
                } else if (result.getGrade() >= 35) {
                    contentText.setBackgroundResource(R.drawable.wealth_grade_update_bj_bg);
                    avatarBgView.setImageResource(R.drawable.wealth_grade_update_bj_avatar);
                }
                int spanStart = 2;
                // Grades 32 and up use the second template; from 35 the level name is built from
                // the grade instead of getGardeName.
                String content = AppGlobals.appContext.getString(R.string.wealth_grade_content_1, result.getNickname(),
                        result.getGardeName());
                if (result.getGrade() >= 32 && result.getGrade() <= 34) {
                    content = AppGlobals.appContext.getString(R.string.wealth_grade_content_2, result.getNickname(),
                            result.getGardeName());
                } else if (result.getGrade() >= 35) {
                    content = AppGlobals.appContext.getString(R.string.wealth_grade_content_2, result.getNickname(),
                            "神格突破晋阶" + result.getGrade() + "级");
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, content.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The spans treat characters 2 to nameEnd as the nickname, one character past its
                // length. Example: the nickname "Tom" gives nameEnd = 3 + 2 + 1 = 6.
                int nameEnd = result.getNickname().length() + 2 + 1;
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fffa71")), 2, nameEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Sets where the second highlight starts. For grades 27 to 31 it skips four more
                // characters (10 in the "Tom" example), for 32 and up it starts at the end of the
                // name, and otherwise it starts at 2, which makes everything after index 1 yellow.
                if (result.getGrade() >= 27 && result.getGrade() <= 31) {
                    spanStart = nameEnd + 4;
                } else if (result.getGrade() >= 32 && result.getGrade() <= 34 || result.getGrade() >= 35) {
                    spanStart = nameEnd;
                }
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fffa71")), spanStart, content.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(builder);
                // The banner hides itself at the end of the slide, and that end callback moves
                // otherQueue on.
                startSlide();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Without a slide, no end callback would call dequeueOther, so a failed banner that
            // heads otherQueue is removed here to keep that queue moving.
            if (otherQueue != null && otherQueue.size() > 0 && otherQueue.get(0) == result) {
                dequeueOther();
            }
        }
    }

    // 结束当前动画并播放队列中的下一个
    private void advanceQueue() {
        // With an empty queue, this only resets the SVGA view.
        if (pendingQueue != null && pendingQueue.size() > 0) {
            if (svgaImage != null && isSelfUid(currentResult.getUid())) {
                // The user's own animation is cleared here because its Forward fill mode keeps it
                // on screen after it finishes.
                svgaImage.clearAnimation();
            }
            pendingQueue.remove(0);
            currentResult = null;
            if (pendingQueue != null && pendingQueue.size() > 0) {
                playPendingGrade();
            } else {
                resetSvga();
            }
        } else {
            resetSvga();
        }
    }

    /**
     * Receives the decoded SVGA for currentResult. It starts downloads for the avatar and a grade
     * icon, and draws the nickname into text layers. The download marked isStartSvga true starts
     * playback when it lands; avatar downloads never start it.
     */
    public SVGAParser.ParseCompletion parseCallback = new SVGAParser.ParseCompletion() {

        @Override
        public void onComplete(SVGAVideoEntity svgaVideoEntity) {

            if (currentResult != null && svgaImage != null) {
                if (isSelfUid(currentResult.getUid())) {
                    // The close button is shown only for the user's own result; it is the only way
                    // to dismiss that animation.
                    ViewUtils2.setVisible(closeButton);
                }
                //超神的svga
                if (currentResult.getType() == 1 && currentResult.getGrade() >= 35) {
                    LogUtil.logDebugTagged(LOG_TAG, "startAnimator  onComplete");
                    SVGADynamicEntity dynamicItem = new SVGADynamicEntity();

                    String headUrl = currentResult.getHeadimg();
                    String tag = "img_82";
                    loadBitmapAndDeliver(svgaImage, svgaVideoEntity, true, dynamicItem, headUrl, tag, 2);

                    drawGradientText("mi", currentResult.getNickname(), "wealth_grade_color_name_6", dynamicItem);
                    drawGradientText("img_224", "神格突破晋阶" + currentResult.getGrade() + "级", "wealth_grade_color_6", dynamicItem);
                    return;
                }
                // Recomputed the same way as in playPendingGrade, except type 1 grades below 1 and
                // 35 or higher keep 0 here. The latter have already returned above.
                int svga_devel = 0;
                if (currentResult.getType() == 1) {
                    //点亮、升级的svga
                    //富豪等级 1-10 点亮  11-23   24-26    27-31   32-34   约定为 1   2   3   4  5
                    if (currentResult.getGrade() >= 1 && currentResult.getGrade() <= 10) {
                        svga_devel = 1;
                    } else if (currentResult.getGrade() >= 11 && currentResult.getGrade() <= 23) {
                        svga_devel = 2;
                    } else if (currentResult.getGrade() >= 24 && currentResult.getGrade() <= 26) {
                        svga_devel = 3;
                    } else if (currentResult.getGrade() >= 27 && currentResult.getGrade() <= 31) {
                        svga_devel = 4;
                    } else if (currentResult.getGrade() >= 32 && currentResult.getGrade() <= 34) {
                        svga_devel = 5;
                    }

                } else {
                    //点亮、升级的svga
                    //主播等级分为7个svga 1-10 点亮  11-25   26-30    31-35   36-39  40-42  约定为 1   2   3   4  5   6   7，其余为7
                    if (currentResult.getGrade() >= 1 && currentResult.getGrade() <= 10) {
                        svga_devel = 1;
                    } else if (currentResult.getGrade() >= 11 && currentResult.getGrade() <= 25) {
                        svga_devel = 2;
                    } else if (currentResult.getGrade() >= 26 && currentResult.getGrade() <= 30) {
                        svga_devel = 3;
                    } else if (currentResult.getGrade() >= 31 && currentResult.getGrade() <= 35) {
                        svga_devel = 4;
                    } else if (currentResult.getGrade() >= 36 && currentResult.getGrade() <= 39) {
                        svga_devel = 5;
                    } else if (currentResult.getGrade() >= 40 && currentResult.getGrade() <=42) {
                        svga_devel = 6;
                    } else {
                        svga_devel = 7;
                    }

                }
                LogUtil.logDebugTagged(LOG_TAG, "startAnimator  onComplete");

                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                String headUrl = currentResult.getHeadimg();
                // The avatar layer key depends on the level; each avatar is cropped to a circle
                // and added without starting playback.
                String tag = "54bc9930d021a40776e21366f1dbc97b";//头像
                if (svga_devel == 6) {
                    tag = "img_237";//头像
                    loadBitmapAndDeliver(svgaImage, svgaVideoEntity, false, dynamicItem, headUrl, tag, 2);
                } else if (svga_devel == 7) {
                    tag = "TX";//头像
                    loadBitmapAndDeliver(svgaImage, svgaVideoEntity, false, dynamicItem, headUrl, tag, 2);
                } else {
                    loadBitmapAndDeliver(svgaImage, svgaVideoEntity, false, dynamicItem, headUrl, tag, 2);
                }
                // The nickname goes to layer Bitmap3, or W for anchor level 7. Its color set comes
                // from buildColorName.
                String siga_tag = "Bitmap3";
                if (currentResult.getType() != 1) {
                    if (svga_devel == 7) {
                        siga_tag = "W";
                    }
                }
                String colorStr = "";
                colorStr = buildColorName(svga_devel);

                drawGradientText(siga_tag, currentResult.getNickname(), colorStr, dynamicItem);
                if (currentResult.getType() == 1) {
                    int mGrade = currentResult.getGrade();
                    // 等级33以上显示图标拿等级33的
                    if (mGrade > 32) mGrade = 33;
                    String url = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/grade/icon_wealth_grade_") + mGrade + ".png";
                    String tag2 = "Bitmap4";//头像
                    // The icon layer key changes with the level, and levels other than 2, 4 and 5
                    // use Bitmap4.
                    if (svga_devel == 2) {
                        tag2 = "b38148c54dc1d4ae802902dfe14a4303";
                    } else if (svga_devel == 4) {
                        tag2 = "dbd849665ceb7a6d566269603e293c71";
                    } else if (svga_devel == 5) {
                        tag2 = "b576b3f38fd86a94a1703b8259454fe1";
                    }
                    // The level 5 icon keeps its downloaded size; the other type 1 icons are
                    // stretched to 200x110.
                    if (svga_devel == 5) {
                        loadBitmapAndDeliver(svgaImage, svgaVideoEntity, true, dynamicItem, url, tag2, 0);
                    } else {
                        loadBitmapAndDeliver(svgaImage, svgaVideoEntity, true, dynamicItem, url, tag2, 1);
                    }
                } else {
                    // Anchor icons are fetched per exact grade and always kept at their downloaded
                    // size; their layer key also depends on the level.
                    String url = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/grade/live/anchor_grade_upgrade_") + currentResult.getGrade() + ".png";
                    String tag2 = "Bitmap4";//头像
                    //判断等级传值不一样，对应图层不一样
                    if (svga_devel == 2) {
                        tag2 = "98e225a09acd67ea3cecf4b7fdeaa3ce";
                    } else if (svga_devel == 3) {
                        // 保持默认图层
                    }else if (svga_devel == 4) {
                        tag2 = "68996468e542982bcfc5f6f71a44595f";
                    } else if (svga_devel == 5) {
                        tag2 = "fef534ff408dc5127962d47a69665843";
                    }else if (svga_devel == 6) {
                        tag2 = "42";
                    }else if (svga_devel == 7) {
                        tag2 = "psd_62";
                    }
                    loadBitmapAndDeliver(svgaImage, svgaVideoEntity, true, dynamicItem, url, tag2, 0);
                }
            }

        }

        @Override
        public void onError() {
            LogUtil.logDebugTagged(LOG_TAG, "startAnimator  onError");
            // The failed head is dropped and the next one is tried. currentResult is cleared, then
            // set again only if another item is present.
            if (pendingQueue.size() > 0) {
                pendingQueue.remove(0);
                currentResult = null;
                playPendingGrade();
            } else {
                resetSvga();
            }
        }
    };


    /**
     * Returns, in row order, every pixel that is neither pure white nor pure black, with alpha
     * forced to opaque. Fully transparent pixels therefore count by their RGB alone; a transparent
     * pixel with RGB zero matches black and is dropped. The output can hold up to width * height
     * entries.
     */
    public static int[] extractColors(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // 使用 ArrayList 存储有效颜色
        ArrayList<Integer> validColors = new ArrayList<>();
        for (int pixel : pixels) {
            int red = (pixel & 0x00FF0000) >> 16;
            int green = (pixel & 0x0000FF00) >> 8;
            int blue = pixel & 0x000000FF;
            int color = Color.rgb(red, green, blue);
            // 过滤掉白色和黑色
            if (color != Color.WHITE && color != Color.BLACK) {
                validColors.add(color);
            }
        }
        // 将 ArrayList 转换为 int[] 数组
        int[] colors = new int[validColors.size()];
        for (int i = 0; i < validColors.size(); i++) {
            colors[i] = validColors.get(i);
        }
        return colors;
    }

    public static WealthGradeAnimator instance;

    /**
     * Lazily creates one shared instance, keeping the Context from the first call. After release
     * clears instance, the next call builds a fresh one.
     */
    public static WealthGradeAnimator getInstance(Context context) {
        if (instance == null) {
            instance = new WealthGradeAnimator(context);
        }
        return instance;
    }

    /**
     * Anchor results at level 6 or 7 use the anchor color sets, and all others use the wealth
     * sets. Example: type 1 level 4 gives wealth_grade_color_4, and an anchor at level 7 gives
     * wealth_grade_anchor_color_7. It reads currentResult, so it is only called while a result is
     * active.
     */
    private String buildColorName(int svga_devel) {
        String colorStr = "";
        //设置svga动画等级影响字体的颜色
        if (svga_devel >= 6 && currentResult.getType() != 1) {
            colorStr = "wealth_grade_anchor_color_" + svga_devel;
        } else {
            colorStr = "wealth_grade_color_" + svga_devel;

        }
        return colorStr;
    }

    /**
     * Stops the SVGA, cancels the slide and shuts the download pool, then drops view and context
     * references and the shared instance; attachView has to run again on a new instance before
     * results can play.
     */
    public void release() {

        if (instance != null) instance = null;
        if (svgaImage != null) {
            svgaImage.stopAnimation();
            svgaImage.clear();
            svgaImage = null;
        }
        if (rootView != null) rootView = null;
        if (context != null) context = null;
        if (animatorSet != null) {
            // Cancel fires onAnimationCancel, which only clears animating and does not call
            // dequeueOther.
            animatorSet.cancel();
            animatorSet = null;
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        if (gradeLayout != null) gradeLayout = null;
        if (avatarView != null) avatarView = null;
        if (avatarBgView != null) avatarBgView = null;
        if (contentText != null) contentText = null;
        if (closeButton != null) closeButton = null;
    }

    /**
     * One 8.4 second sequence: slide in from the right by the screen's short side in 1.2 s, hold
     * for 6 s, slide out to the left in 1.2 s. The listener holds the view weakly.
     */
    private void animateSlide(View view) {
        WeakReference<View> viewRef = new WeakReference<>(view);
        animatorSet = new AnimatorSet();
        int shortSide = AppGlobals.getScreenShortSide(AppGlobals.appContext);
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "translationX", shortSide, 0);
        moveIn.setDuration(1200);
        ObjectAnimator moveOut = ObjectAnimator.ofFloat(view, "translationX", 0, -shortSide);
        moveOut.setDuration(1200);
        ObjectAnimator moveKeep = ObjectAnimator.ofFloat(view, "translationX", 0, 0);
        moveKeep.setDuration(6000);
        animatorSet.playSequentially(moveIn, moveKeep, moveOut);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (viewRef != null && viewRef.get() != null) {
                    ViewUtils2.setVisible(viewRef.get());
                }
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewRef != null && viewRef.get() != null) {
                    ViewUtils2.setGone(viewRef.get());
                }
                animating = false;
                // Ending a slide is what moves otherQueue to its next banner.
                dequeueOther();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Lookups are done on the given root; animateSlide runs before initSvga, and initSvga resets
     * both queues. Binding again therefore drops any results still waiting.
     */
    private void bindViews(View rootView) {
        if (rootView == null) return;
        this.svgaImage = rootView.findViewById(R.id.svg_lover_day_flying);
        this.closeButton = rootView.findViewById(R.id.mIvClose);

        this.gradeLayout = rootView.findViewById(R.id.rl_wealth_grade_view);
        this.contentText = rootView.findViewById(R.id.tv_wealth_grade_content);
        this.avatarBgView = rootView.findViewById(R.id.iv_wealth_grade_avatar_bg);
        this.avatarView = rootView.findViewById(R.id.iv_wealth_grade_avatar);
        animateSlide(gradeLayout);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils2.setGone(svgaImage);
                    ViewUtils2.setGone(closeButton);
                    // Closing removes the head of pendingQueue and starts the next one; this is
                    // how the user's own animations end.
                    advanceQueue();
                }
            });
        }
        initSvga();

    }

    public void setRoomId(String rid) {
        this.roomId = rid;
    }

    public void attachView(View rootView) {
        this.rootView = rootView;
        bindViews(rootView);
    }

    //等级升级回调
    public void onGradeReceived(WealthGradeResult wealthGradeResult) {
        // Grades above 40 trigger a refresh of the level info first, even when the views are not
        // bound.
        if (wealthGradeResult.getGrade() > 40) {
            WealthLevelManager.INSTANCE.fetchInitInfo();
        }
        LogUtil.logDebugTagged(LOG_TAG, "startAnimator");
        if (svgaParser == null || svgaImage == null) {
            return;
        }
        //如果广播的房间号为空或是其他房间的
        if (TextUtils.isEmpty(wealthGradeResult.getRid()) || !TextUtils.equals(wealthGradeResult.getRid(), roomId)) {
            LogUtil.logDebugTagged(LOG_TAG, "startAnimator other  add");
            if (otherQueue == null) otherQueue = new ArrayList<>();
            otherQueue.add(wealthGradeResult);
            if (otherQueue.size() == 1) {
                playOtherQueued();
            }
        } else {
            if (pendingQueue == null) pendingQueue = new ArrayList<>();
            if (currentResult == null) {
                LogUtil.logDebugTagged(LOG_TAG, "startAnimator null  add");
                enqueue(wealthGradeResult);
            } else {
                //自己的svga替换 显示自己的点亮
                if (isSelfUid(wealthGradeResult.getUid()) && currentResult.getPriority() == wealthGradeResult.getPriority()) {
                    advanceQueue();
                    LogUtil.logDebugTagged(LOG_TAG, "startAnimator replease add");
                    enqueue(wealthGradeResult);
                } else if (currentResult.getPriority() < wealthGradeResult.getPriority()) {
                    LogUtil.logDebugTagged(LOG_TAG, "startAnimator  add");
                    enqueue(wealthGradeResult);
                }
            }
        }
    }

    //开始滑动
    public void startSlide() {
        // The animator's start listener makes the layout visible as well; animatorSet is null
        // before attachView.
        if (animatorSet != null) animatorSet.start();
        ViewUtils2.setVisible(gradeLayout);
    }

    /**
     * Stops and clears the SVGA view only when nothing is waiting, so a queued item's animation is
     * not cut off.
     */
    public void resetSvga() {
        if (pendingQueue == null || svgaParser == null || svgaImage == null) return;
        ViewUtils2.setGone(closeButton);
        if (svgaImage.isAnimating() && pendingQueue.size() == 0) {
            svgaImage.stopAnimation();
            svgaImage.clear();
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void initSvga() {
        if (svgaImage == null) return;
        svgaImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        svgaParser = SVGAParser.Companion.shareParser();
        if (executor != null) executor.shutdown();
        // Because the work queue is unbounded, the pool never grows past its three core threads;
        // extra downloads wait in line.
        executor = new ThreadPoolExecutor(3, 10, 60000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        pendingQueue = new ArrayList<>();
        otherQueue = new ArrayList<>();
        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                LogUtil.logDebugTagged(LOG_TAG, "onFinished  size = " + pendingQueue.size());
                boolean isSelfUID = false;
                if (currentResult != null) {
                    if (isSelfUid(currentResult.getUid())) {
                        isSelfUID = true;
                    }
                }
                // The user's own result stays on screen after finishing; the close button advances
                // the queue instead.
                if (isSelfUID) return;

                advanceQueue();
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
                LogUtil.logDebugTagged(LOG_TAG, "onRepeat");
                // Playback is stopped after one loop once the queue is empty.
                resetSvga();
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
    }

}
