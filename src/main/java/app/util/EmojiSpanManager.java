/*
 * Turns bracketed tokens in chat text, such as "[abc]", into image spans and, when given a view,
 * pushes the updated text into it. A lazily created singleton reads the emoji list from
 * ExpressionConstants once and fills parallel code, name and resource arrays plus two lookup maps.
 * It also compiles a literal pattern of all codes, which containsEmoji uses. The replace methods
 * wrap the text in a SpannableStringBuilder and scan it with bracketPattern. Each match is
 * resolved to a bundled resource, a bitmap or GIF frame cached in AppInitEmojiListHelper, or an
 * asynchronous load through EmojiManager3 whose callbacks add spans to that same builder.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.Expression;
import com.ixvavel.sixninexiu.common.util.ExpressionConstants;
import com.ixvavel.sixninexiu.tools.AppInitEmojiListHelper;
import com.ixvavel.sixninexiu.view.RunwayTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.core.AppGlobals;
import app.pass.view.ChatEventBus;
import app.pass.view.ScalableImageSpan;

import pl.droidsonroids.gif.GifDrawable;

import kotlin.jvm.functions.Function5;

public class EmojiSpanManager {
    private String tag = EmojiSpanManager.class.getSimpleName();
    private static EmojiSpanManager instance;
    /**
     * Read once when the singleton is built, and the arrays below are sized to it. Expressions
     * added to the shared list afterwards are not reflected in this instance.
     */
    private final int emojiCount = ExpressionConstants.getInstance().allExpressions.size();
    /**
     * Resource ids in list order, at the same index as the matching entries of codes and names.
     * The array is exposed directly rather than through a getter.
     */
    public Integer[] emojiResIds = new Integer[emojiCount];
    private ArrayList<String> gifUrls = new ArrayList<>();
    /**
     * Keyed by each expression's code, and the next map by its name. When two expressions share a
     * code or name the later one wins in the map, while the arrays still hold both.
     */
    private final HashMap<String, Integer> codeToRes = new HashMap<>();
    private final HashMap<String, Integer> nameToRes = new HashMap<>();
    private final String[] codes;
    private final String[] names;
    /**
     * Non-greedy, so each match ends at the first closing bracket: in "a[ab]b[c]" it finds "[ab]"
     * and then "[c]", and in "[[x]]" it finds "[[x]" with group 1 "[x". Since '.' does not match
     * line terminators, a token split across lines is not matched.
     */
    public Pattern bracketPattern;

    private final Context context;
    /**
     * Matches only the exact codes of the emoji list, unlike bracketPattern, which accepts any
     * bracketed text.
     */
    private final Pattern emojiPattern;

    /**
     * Order matters: initEmojiMaps must fill codes before buildEmojiPattern reads them.
     * AppGlobals.appContext has to be set before the first getInstance call, because it is
     * captured here for all later resource and drawable work.
     */
    private EmojiSpanManager() {
        codes = new String[emojiCount];
        names = new String[emojiCount];
        bracketPattern = Pattern.compile("\\[(.*?)\\]");
        context = AppGlobals.appContext;
        initEmojiMaps();
        emojiPattern = buildEmojiPattern();
        initGifUrls();
    }

    // Builds an alternation "(code1|code2|...)" of all quoted emoji codes.
    private Pattern buildEmojiPattern() {
        // The capacity is only a starting size; the builder grows as the quoted codes are
        // appended.
        StringBuilder patternBuilder = new StringBuilder(codes.length * 3);
        patternBuilder.append('(');
        for (String code : codes) {
            // Pattern.quote makes characters such as '[' and ']' inside a code match literally
            // instead of acting as regex syntax.
            patternBuilder.append(Pattern.quote(code));
            patternBuilder.append('|');
        }
        // Swaps the trailing '|' for ')'. For codes {"[a]", "[b]"} the result is
        // (\Q[a]\E|\Q[b]\E). With no codes the '(' itself would be replaced, so at least one code
        // is expected.
        patternBuilder.replace(patternBuilder.length() - 1, patternBuilder.length(), ")");
        return Pattern.compile(patternBuilder.toString());
    }

    /**
     * Created on the first call, then kept in the static field and reused. It holds the
     * application context captured by the constructor.
     */
    public static EmojiSpanManager getInstance() {
        if (instance == null) {
            instance = new EmojiSpanManager();
        }
        return instance;
    }

    /**
     * Asset paths of the animated faces. replaceEmojiSpans checks membership with indexOf to
     * choose a GifDrawable over a static resource image.
     */
    private void initGifUrls() {
        gifUrls.add("emoticon-res/imgface89.gif");
        gifUrls.add("emoticon-res/imgface90.gif");
        gifUrls.add("emoticon-res/imgface91.gif");
        gifUrls.add("emoticon-res/imgface92.gif");
        gifUrls.add("emoticon-res/imgface93.gif");
        gifUrls.add("emoticon-res/imgface94.gif");
        gifUrls.add("emoticon-res/imgface95.gif");
        gifUrls.add("emoticon-res/imgface96.gif");
        gifUrls.add("emoticon-res/imgface97.gif");
        gifUrls.add("emoticon-res/imgface98.gif");
        gifUrls.add("emoticon-res/imgface99.gif");
        gifUrls.add("emoticon-res/imgface100.gif");
        gifUrls.add("emoticon-res/imgface101.gif");
        gifUrls.add("emoticon-res/imgface102.gif");
        gifUrls.add("emoticon-res/imgface103.gif");
        gifUrls.add("emoticon-res/imgface104.gif");
        gifUrls.add("emoticon-res/imgface105.gif");
        gifUrls.add("emoticon-res/imgface106.gif");
        gifUrls.add("emoticon-res/imgface107.gif");
        gifUrls.add("emoticon-res/imgface108.gif");
        gifUrls.add("emoticon-res/imgface109.gif");
        gifUrls.add("emoticon-res/imgface110.gif");
        gifUrls.add("emoticon-res/imgface111.gif");
        gifUrls.add("emoticon-res/imgface112.gif");
        gifUrls.add("emoticon-res/imgface114.gif");
        gifUrls.add("emoticon-res/imgface115.gif");
        gifUrls.add("emoticon-res/imgface116.gif");
        gifUrls.add("emoticon-res/imgface117.gif");
        gifUrls.add("emoticon-res/imgface118.gif");
        gifUrls.add("emoticon-res/imgface119.gif");
        gifUrls.add("emoticon-res/imgface120.gif");
        gifUrls.add("emoticon-res/imgface121.gif");
        gifUrls.add("emoticon-res/imgface122.gif");
        gifUrls.add("emoticon-res/imgface123.gif");
        gifUrls.add("emoticon-res/imgface124.gif");
        gifUrls.add("emoticon-res/imgface125.gif");
        gifUrls.add("emoticon-res/imgface126.gif");
        gifUrls.add("emoticon-res/imgface127.gif");
        gifUrls.add("emoticon-res/imgface128.gif");
        gifUrls.add("emoticon-res/imgface129.gif");
        gifUrls.add("emoticon-res/imgface130.gif");
        gifUrls.add("emoticon-res/imgface131.gif");
        gifUrls.add("emoticon-res/imgface132.gif");
        gifUrls.add("emoticon-res/imgface133.gif");
        gifUrls.add("emoticon-res/imgface134.gif");
        gifUrls.add("emoticon-res/imgface135.gif");
    }

    /**
     * Copies each Expression into the arrays at its list index and into both maps in one pass.
     */
    private void initEmojiMaps() {
        for (int i = 0; i < ExpressionConstants.getInstance().allExpressions.size(); i++) {
            Expression expression = ExpressionConstants.getInstance().allExpressions.get(i);
            codes[i] = expression.getCode();
            names[i] = expression.getName();
            emojiResIds[i] = expression.getRes();
            codeToRes.put(expression.getCode(), expression.getRes());
            nameToRes.put(expression.getName(), expression.getRes());
        }
    }

    /**
     * Builds the span for one token shown as a static bitmap. A bitmap cached under finalKeyWord
     * is used at once; otherwise EmojiManager3 loads url, and the callback applies the bitmap and
     * caches it. The GIF error callbacks call this, so a GIF that failed to load gets a second try
     * as a plain bitmap. A null v updates only the builder.
     */
    private void applyEmojiSpan(View v, SpannableStringBuilder builder, String url, String finalKeyWord, int start, int end) {
        Bitmap bitmap = AppInitEmojiListHelper.Companion.getInstance().getBitmap(finalKeyWord);
        if (bitmap != null) {
            try {
                Drawable d = new BitmapDrawable(context.getResources(), bitmap);
                // Fixed 50-by-50 bounds, matching every bitmap-based span built in this class.
                d.setBounds(0, 0, 50, 50);
                ScalableImageSpan span = new ScalableImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
                builder.setSpan(span, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The whole builder is pushed again after each span, so the view shows every span
                // added so far, including those from earlier loads.
                if (v instanceof TextView) {
                    ((TextView) v).setText(builder);
                } else if (v instanceof TextSwitcher) {
                    ((TextSwitcher) v).setCurrentText(builder);
                } else if (v instanceof RunwayTextView) {
                    if (((RunwayTextView) v).getTextView() != null) {
                        ((RunwayTextView) v).getTextView().setText(builder);
                    }
                }
            } catch (Exception e) {
                // Drops the cache entry that failed to become a span, so it is not reused from the
                // cache.
                AppInitEmojiListHelper.Companion.getInstance().removeBitmap(finalKeyWord + "");
            }
        } else {
            // The callback takes start, end and the key from its own arguments. It mutates the
            // same builder the caller may already hold, so spans can appear after the call has
            // returned.
            EmojiManager3.Companion.getInstance().loadBitmap(context, url, finalKeyWord, start, end, new Function4<Integer, Integer, String, Bitmap, Unit>() {
                @Override
                public Unit invoke(Integer start, Integer end, String keyWord, Bitmap bitmap) {
                    try {
                        Drawable d = new BitmapDrawable(context.getResources(), bitmap);
                        d.setBounds(0, 0, 50, 50);
                        ScalableImageSpan span = new ScalableImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
                        builder.setSpan(span, start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (v instanceof TextView) {
                            ((TextView) v).setText(builder);
                        } else if (v instanceof TextSwitcher) {
                            ((TextSwitcher) v).setCurrentText(builder);
                        } else if (v instanceof RunwayTextView) {
                            if (((RunwayTextView) v).getTextView() != null) {
                                ((RunwayTextView) v).getTextView().setText(builder);
                            }
                        }
                        // The bitmap is cached only after its span was applied without error; a
                        // failure skips this line and evicts the key instead.
                        AppInitEmojiListHelper.Companion.getInstance().putBitmap(keyWord + "", bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppInitEmojiListHelper.Companion.getInstance().removeBitmap(keyWord + "");
                    }
                    return null;
                }
            });
        }
    }

    /**
     * A null text is treated as empty, and for empty input replaceEmojiSpans returns an empty
     * string rather than a builder.
     */
    public CharSequence replaceEmojis(CharSequence text, View view) {
        CharSequence safeText = (text != null) ? text : "";
        SpannableStringBuilder builder = new SpannableStringBuilder(safeText);
        return replaceEmojiSpans(builder, view);
    }


    /**
     * Colors the prefix [0, maxLength) with one fixed color and the rest white, then resolves
     * emojis. isActiveName widens the prefix by one: for "Ann: hi" with maxLength 4 the ranges are
     * [0,4) and [4,7), or [0,5) and [5,7) when active. message must be non-null, and the widened
     * maxLength must not exceed its length, or setSpan throws.
     */
    public CharSequence highlightText(final CharSequence message, int maxLength, boolean isActiveName, View textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        if (isActiveName) {
            maxLength = maxLength + 1;
        }
        // INCLUSIVE_EXCLUSIVE makes text inserted at a span's start join the span, while text
        // inserted at its end does not.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FDDF86")), 0, maxLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), maxLength, message.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return replaceEmojiSpans(builder, textView);
    }

    /**
     * No view is passed, so only the returned builder receives spans. Asynchronous loads still add
     * their spans to it after this returns.
     */
    public CharSequence replaceEmojiPlain(final CharSequence message) {
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        return replaceEmojiSpans(builder, null);
    }

    /**
     * Scans builder for every bracketed token and picks a source from the url that
     * AppInitEmojiListHelper maps the inner text to. No url means a bundled resource, a url
     * containing "png" means a bitmap, and anything else a GIF. Cached images are applied right
     * away; the others arrive later through EmojiManager3 callbacks. If v is one of the handled
     * view types, it is given the whole builder after each span; a null v is allowed.
     */
    public CharSequence replaceEmojiSpans(final SpannableStringBuilder builder, View v) {
        // Covers null and zero-length input. In that case the result is the empty string, not the
        // builder.
        if (TextUtils.isEmpty(builder)) {
            return "";
        }
        try {
            // The loop only adds spans and never changes the text, so the positions m reports stay
            // valid for every later match.
            final Matcher m = bracketPattern.matcher(builder);
            while (m.find()) {
                // keyWord is the text inside the brackets and finalKeyWord is the full token with
                // brackets. The url lookup uses keyWord, while the bitmap and frame cache lookups
                // use finalKeyWord.
                String keyWord = m.group(1);
                String url = AppInitEmojiListHelper.Companion.getInstance().getEmojiUrl(keyWord);
                String finalKeyWord = m.group();
                LogUtil.logPrint(tag, "keyWord = " + keyWord + "    finalKeyWord = " + finalKeyWord + "    url = " + url);
                if (TextUtils.isEmpty(url)) {
                    // No remote url: fall back to the bundled emoji resources.
                    String key = "[" + keyWord + "]";
                    // The map is keyed by each Expression's code, so this finds an id only when
                    // codes are stored in this bracketed form.
                    Integer emojiResId = codeToRes.get(key);
                    // Needs at least three characters inside the brackets; shorter tokens get no
                    // span from this branch.
                    if (key.length() > 4) {
                        // Strips the bracket and one more character from each end: key "[xabcx]"
                        // (length 7) gives substring(2, 5) = "abc" and the path
                        // "emoticon-res/abc.gif".
                        String finalKey = "emoticon-res/" + (key.substring(2, key.length() - 2)) + ".gif";
                        // A hit in gifUrls means an animated asset is used for the token; a miss
                        // falls back to the static resource id found above.
                        int index = gifUrls.indexOf(finalKey);
                        // An exception for one token leaves it as plain text, and the scan moves
                        // on to the next match.
                        try {
                            if (index >= 0) {
                                GifDrawable gifFromResource = ChatEventBus.getInstance().getGifDrawable(context, 20, gifUrls.get(index));
                                builder.setSpan(new ScalableImageSpan(gifFromResource), m.start(), m.end(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                ScalableImageSpan span = new ScalableImageSpan(context, emojiResId, builder.toString(), DynamicDrawableSpan.ALIGN_BASELINE);
                                builder.setSpan(span, m.start(), m.end(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (v instanceof TextView) {
                                ((TextView) v).setText(builder);
                            } else if (v instanceof TextSwitcher) {
                                ((TextSwitcher) v).setCurrentText(builder);
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (url.contains("png")) {
                    // Cache hit: the span is applied synchronously, before the next match is
                    // searched.
                    Bitmap bitmap = AppInitEmojiListHelper.Companion.getInstance().getBitmap(finalKeyWord);
                    if (bitmap != null) {
                        try {
                            Drawable d = new BitmapDrawable(context.getResources(), bitmap);
                            d.setBounds(0, 0, 50, 50);
                            ScalableImageSpan span = new ScalableImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
                            builder.setSpan(span, m.start(), m.end(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (v instanceof TextView) {
                                ((TextView) v).setText(builder);
                            } else if (v instanceof TextSwitcher) {
                                ((TextSwitcher) v).setCurrentText(builder);
                            } else if (v instanceof RunwayTextView) {
                                if (((RunwayTextView) v).getTextView() != null) {
                                    ((RunwayTextView) v).getTextView().setText(builder);
                                }
                            }
                        } catch (Exception e) {
                            // Evicts the bitmap that could not be turned into a span, so a later
                            // scan does not reuse it.
                            AppInitEmojiListHelper.Companion.getInstance().removeBitmap(finalKeyWord + "");
                        }
                    } else {
                        // Cache miss: m.start() and m.end() are read now and passed along, since
                        // m's position changes with every later find().
                        EmojiManager3.Companion.getInstance().loadBitmap(context, url, finalKeyWord, m.start(), m.end(), new Function4<Integer, Integer, String, Bitmap, Unit>() {
                            @Override
                            public Unit invoke(Integer start, Integer end, String keyWord, Bitmap bitmap) {
                                try {
                                    Drawable d = new BitmapDrawable(context.getResources(), bitmap);
                                    d.setBounds(0, 0, 50, 50);
                                    ScalableImageSpan span = new ScalableImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
                                    builder.setSpan(span, start, end,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    if (v instanceof TextView) {
                                        ((TextView) v).setText(builder);
                                    } else if (v instanceof TextSwitcher) {
                                        ((TextSwitcher) v).setCurrentText(builder);
                                    } else if (v instanceof RunwayTextView) {
                                        if (((RunwayTextView) v).getTextView() != null) {
                                            ((RunwayTextView) v).getTextView().setText(builder);
                                        }
                                    }
                                    // Cached under the key the callback received, only after the
                                    // span was set without error.
                                    AppInitEmojiListHelper.Companion.getInstance().putBitmap(keyWord + "", bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppInitEmojiListHelper.Companion.getInstance().removeBitmap(keyWord + "");
                                }
                                return null;
                            }
                        });
                    }

                } else {
                    // Any non-empty url without "png" is handled as a GIF, starting with the frame
                    // cache.
                    GifDrawable drawable = AppInitEmojiListHelper.Companion.getInstance().getFrame(finalKeyWord);
                    if (drawable != null) {
                        try {
                            ScalableImageSpan span = new ScalableImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                            builder.setSpan(span, m.start(), m.end(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (v instanceof TextView) {
                                ((TextView) v).setText(builder);
                            } else if (v instanceof TextSwitcher) {
                                ((TextSwitcher) v).setCurrentText(builder);
                            } else if (v instanceof RunwayTextView) {
                                if (((RunwayTextView) v).getTextView() != null) {
                                    ((RunwayTextView) v).getTextView().setText(builder);
                                }
                            }
                        } catch (Exception e) {
                            // Evicts the frame that failed so a later scan does not reuse it.
                            AppInitEmojiListHelper.Companion.getInstance().removeFrame(finalKeyWord + "");
                        }
                    } else {
                        // Takes two callbacks. The first receives the loaded GifDrawable; the
                        // second receives a url, a key and a bitmap that may be null.
                        EmojiManager3.Companion.getInstance().loadGif(context, url, finalKeyWord, m.start(), m.end(), new Function4<Integer, Integer, String, GifDrawable, Unit>() {
                            @Override
                            public Unit invoke(Integer start, Integer end, String keyWord, GifDrawable gifDrawable) {
                                try {
                                    // The GIF gets the same 50-by-50 bounds as the bitmap spans
                                    // before it is wrapped.
                                    gifDrawable.setBounds(0, 0, 50, 50);
                                    ScalableImageSpan span = new ScalableImageSpan(gifDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
                                    builder.setSpan(span, start, end,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    if (v instanceof TextView) {
                                        ((TextView) v).setText(builder);
                                    } else if (v instanceof TextSwitcher) {
                                        ((TextSwitcher) v).setCurrentText(builder);
                                    } else if (v instanceof RunwayTextView) {
                                        if (((RunwayTextView) v).getTextView() != null) {
                                            ((RunwayTextView) v).getTextView().setText(builder);
                                        }
                                    }
                                    // Stored in the frame cache only after the span was set, so
                                    // later scans of the same token take the cache-hit path above.
                                    AppInitEmojiListHelper.Companion.getInstance().putFrame(keyWord + "", gifDrawable);
                                } catch (Exception e) {
                                    AppInitEmojiListHelper.Companion.getInstance().removeFrame(keyWord + "");
                                }
                                return null;
                            }
                        }, new Function5<Integer, Integer, String, String, Bitmap, Unit>() {
                            // A supplied bitmap is shown as a static 50-by-50 span. With null,
                            // applyEmojiSpan retries the token through the bitmap cache and
                            // loader, using the url and key passed in.
                            @Override
                            public Unit invoke(Integer start, Integer end, String url, String keyWord, Bitmap errorBitmap) {
                                if (errorBitmap != null) {
                                    try {
                                        Drawable d = new BitmapDrawable(context.getResources(), errorBitmap);
                                        d.setBounds(0, 0, 50, 50);
                                        ScalableImageSpan span = new ScalableImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
                                        builder.setSpan(span, start, end,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        if (v instanceof TextView) {
                                            ((TextView) v).setText(builder);
                                        } else if (v instanceof TextSwitcher) {
                                            ((TextSwitcher) v).setCurrentText(builder);
                                        } else if (v instanceof RunwayTextView) {
                                            if (((RunwayTextView) v).getTextView() != null) {
                                                ((RunwayTextView) v).getTextView().setText(builder);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // finalKeyWord is the token of the match that started this
                                        // load, captured separately for each loop iteration.
                                        AppInitEmojiListHelper.Companion.getInstance().removeBitmap(finalKeyWord + "");
                                    }
                                } else {
                                    applyEmojiSpan(v, builder, url, keyWord, start, end);
                                }
                                return null;
                            }
                        });
                    }

                }
            }
        } catch (Exception e) {
            // Any exception ends the scan early, and spans set before it stay on the builder.
            e.printStackTrace();
        }

        // Returned at once, possibly before asynchronous spans arrive. A caller that passed no
        // view sees those spans only through this same builder.
        return builder;
    }

    /**
     * Returns the internal array itself, so a caller's writes change codes here but not the
     * already compiled emojiPattern.
     */
    public String[] getCodes() {
        return codes;
    }

    /**
     * True when any exact code occurs anywhere in message; a bracketed token that is not in the
     * list does not count. Null or empty input gives false.
     */
    public boolean containsEmoji(final CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        final Matcher matcher = emojiPattern.matcher(message);
        return matcher.find();
    }

    /**
     * Resolves remote urls the same way as replaceEmojiSpans, but touches no view and has no
     * bundled-resource branch. Only the returned builder receives spans, including those set later
     * by callbacks.
     */
    public CharSequence replaceEmojiText(CharSequence message) {
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        try {
            // Matches on message rather than builder; both hold the same text, so the positions
            // apply to builder.
            final Matcher m = bracketPattern.matcher(message);
            while (m.find()) {
                String keyWord = m.group(1);
                String url = AppInitEmojiListHelper.Companion.getInstance().getEmojiUrl(keyWord);
                String finalKeyWord = m.group();
                LogUtil.logPrint(tag, "replace keyWord = " + keyWord + "    url = " + url + "    finalKeyWord = " + finalKeyWord + "  start =" + m.start() + "  end =" + m.end() + "        text = " + message);
                // Urls containing "png" load as bitmaps, and every other url is treated as a GIF.
                if (url.contains("png")) {
                    Bitmap bitmap = AppInitEmojiListHelper.Companion.getInstance().getBitmap(finalKeyWord);
                    if (bitmap != null) {
                        try {
                            Drawable d = new BitmapDrawable(context.getResources(), bitmap);
                            d.setBounds(0, 0, 50, 50);
                            ScalableImageSpan span = new ScalableImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
                            builder.setSpan(span, m.start(), m.end(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            AppInitEmojiListHelper.Companion.getInstance().removeBitmap(finalKeyWord + "");
                        }
                    } else {
                        EmojiManager3.Companion.getInstance().loadBitmap(context, url, finalKeyWord, m.start(), m.end(), new Function4<Integer, Integer, String, Bitmap, Unit>() {
                            @Override
                            public Unit invoke(Integer start, Integer end, String keyWord, Bitmap bitmap) {
                                try {
                                    Drawable d = new BitmapDrawable(context.getResources(), bitmap);
                                    d.setBounds(0, 0, 50, 50);
                                    ScalableImageSpan span = new ScalableImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
                                    builder.setSpan(span, start, end,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    AppInitEmojiListHelper.Companion.getInstance().putBitmap(keyWord + "", bitmap);
                                } catch (Exception e) {
                                    AppInitEmojiListHelper.Companion.getInstance().removeBitmap(keyWord + "");
                                }
                                return null;
                            }
                        });
                    }
                } else {
                    // A cached GIF frame gets 50-by-50 bounds here before being wrapped in a span.
                    Drawable gifDrawable = AppInitEmojiListHelper.Companion.getInstance().getFrame(finalKeyWord);
                    if (gifDrawable != null) {
                        try {
                            gifDrawable.setBounds(0, 0, 50, 50);
                            ScalableImageSpan span = new ScalableImageSpan(gifDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
                            builder.setSpan(span, m.start(), m.end(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            AppInitEmojiListHelper.Companion.getInstance().removeFrame(finalKeyWord + "");
                        }
                    } else {
                        // The callbacks set spans on builder only, so a caller already holding the
                        // returned builder sees them appear later.
                        EmojiManager3.Companion.getInstance().loadGif(context, url, finalKeyWord, m.start(), m.end(), new Function4<Integer, Integer, String, GifDrawable, Unit>() {
                            @Override
                            public Unit invoke(Integer start, Integer end, String keyWord, GifDrawable gifDrawable) {
                                try {
                                    gifDrawable.setBounds(0, 0, 50, 50);
                                    ScalableImageSpan span = new ScalableImageSpan(gifDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
                                    builder.setSpan(span, start, end,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    AppInitEmojiListHelper.Companion.getInstance().putFrame(keyWord + "", gifDrawable);
                                } catch (Exception e) {
                                    AppInitEmojiListHelper.Companion.getInstance().removeFrame(keyWord + "");
                                }
                                return null;
                            }
                        }, new Function5<Integer, Integer, String, String, Bitmap, Unit>() {
                            @Override
                            public Unit invoke(Integer start, Integer end, String url, String keyWord, Bitmap errorBitmap) {
                                // A supplied bitmap becomes a static span; null hands the token
                                // off to applyEmojiSpan.
                                if (errorBitmap != null) {
                                    try {
                                        Drawable d = new BitmapDrawable(context.getResources(), errorBitmap);
                                        d.setBounds(0, 0, 50, 50);
                                        ScalableImageSpan span = new ScalableImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
                                        builder.setSpan(span, start, end,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } catch (Exception e) {
                                        AppInitEmojiListHelper.Companion.getInstance().removeBitmap(finalKeyWord + "");
                                    }
                                } else {
                                    // Passing a null view keeps applyEmojiSpan from touching any
                                    // widget, so only builder changes.
                                    applyEmojiSpan(null, builder, url, keyWord, start, end);
                                }
                                return null;
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // May be returned before pending loads have added their spans.
        return builder;
    }
}
