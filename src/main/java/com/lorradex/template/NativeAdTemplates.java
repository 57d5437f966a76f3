/*
 * Supplies native-ad layout descriptions as string literals. Each one is a nested tree of view
 * nodes (FlexLayout, FrameLayout, Image, Text, VideoPlaceholder, Lottie) carrying sizes, colours
 * and ${...} expressions over ad fields such as title, source, app.app_name, image_mode and
 * button_text. A static initializer fills four public arrays once, when the class is first
 * initialized, and nothing in the class writes them again. Lookups take a separate path: the
 * public getTemplate override drops its context and category arguments and hands templateId to a
 * private switch. That switch returns one of four layouts written inline in the method, falling
 * back to a title-left, image-right row. Event blocks such as onTap only name actions as strings;
 * this class never carries them out.
 */
package com.lorradex.template;

import com.lorradex.ad.AdContext;
import com.lorradex.annotation.TemplateSpec;
import com.lorradex.base.AdTemplateBase;

/**
 * Template provider tagged through TemplateSpec with the values 0, 1, 107 and 23. Nothing in this
 * class reads those values, so what they select is decided wherever the annotation is processed.
 * The class keeps no instance state, so every instance returns the same strings. The JVM finishes
 * the static block before any method of the class runs, so getTemplate never sees a half-filled
 * array.
 */
@TemplateSpec(values = {0, 1, 107, 23})
public class NativeAdTemplates extends AdTemplateBase {
    // Six top-level feed layouts at indexes 0 to 5, each slot assigned exactly once in the static
    // block below. Index 0 is the only one declaring sdk_version 1.0.0; the rest declare 2.0.0.
    // The field is public, static and non-final, so any caller can replace the array or an entry,
    // and every other reader of the field sees that change. The private getTemplate does not read
    // this array, so edits here leave getTemplate's results unchanged.
    public static String[] templates = new String[6];
    // Two card layouts, both filled in the static block. Slot 0 is a portrait card over a
    // 0.56-ratio video, with a bottom info card and a hidden cover overlay. Slot 1 is a landscape
    // card whose media frame ratio is picked from image_mode. Worked through slot 1: image_mode 16
    // gives the frame ratio '1' and shows the image node. image_mode 5 gives '1.77' and shows the
    // video node instead. image_mode 15 gives '1' with the video visible.
    public static String[] cardTemplates = new String[2];
    // Three compact row layouts, each pairing a 138-wide media frame of ratio 1.52 with a text
    // column. Slots 0 and 1 put the media on the left; slot 2 puts it on the right. In each, the
    // image node and the video node carry complementary availability expressions over image_mode.
    // A hidden play-button frame is shown by the video's pauseVideo success action and hidden
    // again by the frame's own playVideo success action. Slot 0 has a fully transparent root
    // background; slots 1 and 2 have a white one.
    public static String[] rowTemplates = new String[3];
    // Two tall layouts of ratio 0.56, each built around a full-width VideoPlaceholder whose source
    // switches on image_mode: 166 selects live_ad.live_feed_url and any other value selects
    // video.video_url. Slot 0 ends in a single bottom bar with an avatar, a title and a
    // watch-count line. Slot 1 replaces that bar with a column holding an author header and a
    // coupon card. The coupon card is shown only when coupon data is present.
    public static String[] centerTemplates = new String[2];

    static {
        // Single-column feed card, the only layout here declaring sdk_version 1.0.0. The bg_image
        // node and the frame_layout video frame use exactly opposite image_mode tests, so for any
        // value exactly one of the two 235-high media blocks is visible. For example, image_mode
        // 15 shows the video frame and hides the image, while image_mode 3 does the reverse.
        // Inside the frame, corver_container starts gone, so its icon, source label and button
        // stay hidden until an action shows that id. The bottom FrameLayout places the ad logo
        // (openPolicy), the source or app name and a close icon (dislike) by gravity alone.
        templates[0] = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"1.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "id: \"flex_layout\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: \"0\",\n" +
                "flexDirection: \"column\",\n" +
                "background: \"#ffffff\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"bg_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"235\",\n" +
                "marginTop: \"10\",\n" +
                "marginLeft: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${image[0].url}\",\n" +
                "gravity: \"center\",\n" +
                "visibility: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"frame_layout\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"235\",\n" +
                "marginTop: \"10\",\n" +
                "marginLeft: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "visibility: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\"\n" +
                "},\n" +
                "{\n" +
                "id: \"corver_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"235\",\n" +
                "marginTop: \"0\",\n" +
                "visibility: \"gone\",\n" +
                "background: \"#50000000\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"center_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "layoutGravity: \"center\",\n" +
                "alignItems: \"center\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"logo_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"48\",\n" +
                "height: \"48\",\n" +
                "marginTop: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${icon.url}\",\n" +
                "borderRadius: \"24\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"logo_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source!=null && source!='' ? source : app.app_name}\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"10\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"button\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${button_text}\",\n" +
                "paddingLeft: \"4\",\n" +
                "paddingRight: \"4\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "marginTop: \"20\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#1A73E8\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"13\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"title\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${title}\",\n" +
                "marginTop: \"10\",\n" +
                "marginLeft: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "textColor: \"#000000\",\n" +
                "background: \"#ffffff\",\n" +
                "textAlign: \"left\",\n" +
                "textSize: \"14\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"bottom_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "marginLeft: \"10\",\n" +
                "marginTop: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "marginBottom: \"10\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"logo_icon\",\n" +
                "name: \"Image\",\n" +
                "width: \"44\",\n" +
                "height: \"17\",\n" +
                "marginLeft: \"0\",\n" +
                "marginTop: \"0\",\n" +
                "layoutGravity: \"left|center_vertical\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"source\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source!=null && source!='' ? source : app.app_name}\",\n" +
                "marginLeft: \"46\",\n" +
                "marginTop: \"0\",\n" +
                "layoutGravity: \"left|center_vertical\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "textColor: \"#161823\",\n" +
                "background: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"12\",\n" +
                "alignSelf: \"center\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"close\",\n" +
                "name: \"Image\",\n" +
                "width: \"13\",\n" +
                "height: \"13\",\n" +
                "alignSelf: \"center\",\n" +
                "marginRight: \"0\",\n" +
                "marginTop: \"0\",\n" +
                "layoutGravity: \"right|center_vertical\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_mpNativebanner_close.png\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "}\n";

        // Centred card: icon and close on top, a bold name that uses app.app_name when source is
        // null or '', the title, a 1.78-ratio media frame, then a full-width button. The root
        // registers its view through onShow with viewRegister and unregisters through onDismiss;
        // on success its onTap also dismisses lottie_container. That overlay is visible from the
        // start and covers the media with a shake animation whose shakeAmplitude is clamped to at
        // least 12. For example, shake_value 8 yields 12 and shake_value 20 yields 20. The button
        // runs two rotation animators sequentially, each once: 1000 ms through 0, 10, -10 … 0,
        // then 200 ms at 0 after a 1000 ms delay.
        templates[1] = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"2.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "id: \"flex_layout\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "background: \"#ffffff\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "},\n" +
                "onShow: {\n" +
                "type: \"viewRegister\",\n" +
                "nodeId: \"flex_layout\",\n" +
                "params: {\n" +
                "viewRegister: \"true\"\n" +
                "}\n" +
                "},\n" +
                "onDismiss: {\n" +
                "type: \"viewUnRegister\",\n" +
                "nodeId: \"flex_layout\",\n" +
                "params: {\n" +
                "viewUnRegister: \"true\"\n" +
                "}\n" +
                "},\n" +
                "alignItems: \"center\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"top_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"40\",\n" +
                "marginTop: \"15\",\n" +
                "marginLeft: \"0\",\n" +
                "marginRight: \"0\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "background: \"#ffffff\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"logo_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"40\",\n" +
                "height: \"40\",\n" +
                "marginTop: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${icon.url}\",\n" +
                "borderRadius: \"6\",\n" +
                "layoutGravity: \"center_horizontal\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"close\",\n" +
                "name: \"Image\",\n" +
                "width: \"12\",\n" +
                "height: \"12\",\n" +
                "marginRight: \"12\",\n" +
                "marginTop: \"11\",\n" +
                "layoutGravity: \"top|right\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_mpNativebanner_close.png\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"app_name\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source == null || source=='' ? app.app_name : source}\",\n" +
                "marginTop: \"8\",\n" +
                "textColor: \"#000000\",\n" +
                "textAlign: \"center\",\n" +
                "textStyle: \"bold\",\n" +
                "textSize: \"16\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"app_desc\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${title}\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#34352422\",\n" +
                "textAlign: \"center\",\n" +
                "textStyle: \"bold\",\n" +
                "textSize: \"14\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"frame_layout\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: \"12\",\n" +
                "marginLeft: \"12\",\n" +
                "marginRight: \"12\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"bg_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"1.78\",\n" +
                "scaleType: \"${image_mode == 16 ? 'fitCenter' : 'centerCrop'}\",\n" +
                "src: \"${image[0].url}\",\n" +
                "gravity: \"center\",\n" +
                "visibility: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"frame_layout_content\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "visibility: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "marginTop: \"0\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"1.78\",\n" +
                "onTap: {\n" +
                "type: \"pauseVideo\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"corver_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"1.78\",\n" +
                "marginTop: \"0\",\n" +
                "visibility: \"gone\",\n" +
                "background: \"#50000000\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"center_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "layoutGravity: \"center\",\n" +
                "alignItems: \"center\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"corver_logo_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"48\",\n" +
                "height: \"48\",\n" +
                "marginTop: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${icon.url}\",\n" +
                "borderRadius: \"24\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"logo_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source == null || source=='' ? app.app_name : source}\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"10\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"jump_tip\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${button_text}\",\n" +
                "paddingLeft: \"4\",\n" +
                "paddingRight: \"4\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "marginTop: \"20\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#1A73E8\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"13\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"logo_icon\",\n" +
                "name: \"Image\",\n" +
                "width: \"44\",\n" +
                "height: \"17\",\n" +
                "marginLeft: \"0\",\n" +
                "marginBottom: \"0\",\n" +
                "layoutGravity: \"left|bottom\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"lottie_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"1.78\",\n" +
                "marginTop: \"0\",\n" +
                "background: \"#50000000\",\n" +
                "click: \"false\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"lottie_center_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "layoutGravity: \"center\",\n" +
                "alignItems: \"center\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"shake_phone\",\n" +
                "name: \"Lottie\",\n" +
                "width: \"120\",\n" +
                "height: \"120\",\n" +
                "borderRadius: \"60\",\n" +
                "background: \"#60000000\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"local://shake_phone\",\n" +
                "loop: \"true\",\n" +
                "autoReverse: \"false\",\n" +
                "progress: \"1.0\",\n" +
                "speed: \"1.0\",\n" +
                "cacheEnable: \"true\",\n" +
                "shouldRasterize: \"false\",\n" +
                "from: \"0.0\",\n" +
                "to: \"1.0\",\n" +
                "onShake: {\n" +
                "type: \"clickEvent\",\n" +
                "shakeAmplitude: \"${shake_value < 12 ? 12: shake_value}\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"shake_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"跳转至详情页或第三方应用\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"16\",\n" +
                "textStyle: \"bold\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\"\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"button\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"40\",\n" +
                "text: \"${button_text!=null && button_text!='' ? button_text:'点击下载'}\",\n" +
                "marginLeft: \"12\",\n" +
                "marginRight: \"12\",\n" +
                "marginTop: \"12\",\n" +
                "marginBottom: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#1A73E8\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"13\",\n" +
                "textStyle: \"bold\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "animatorSet: {\n" +
                "ordering: \"sequentially\",\n" +
                "animators: [\n" +
                "{\n" +
                "duration: \"1000\",\n" +
                "type: \"rotation\",\n" +
                "values: [\n" +
                "0,\n" +
                "10,\n" +
                "-10,\n" +
                "10,\n" +
                "-10,\n" +
                "10,\n" +
                "-10,\n" +
                "0\n" +
                "],\n" +
                "startDelay: \"0\",\n" +
                "loop: \"1\",\n" +
                "interpolator: \"accelerate\"\n" +
                "},\n" +
                "{\n" +
                "duration: \"200\",\n" +
                "type: \"rotation\",\n" +
                "values: [\n" +
                "0\n" +
                "],\n" +
                "startDelay: \"1000\",\n" +
                "loop: \"1\",\n" +
                "interpolator: \"accelerate\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "}\n";

        // Same media behaviour as templates[1], but written with quoted JSON keys and wrapped in
        // an outer FrameLayout that insets the white card by 10 on every side. The shake overlay,
        // the minimum-12 shakeAmplitude and the viewRegister/viewUnRegister pair on the inner
        // flex_layout work as in templates[1]. Below the media sit the app name (falling back to
        // app.app_name when source is null or ''), the title and up to three tag chips. Each chip
        // reads creative_tags[i] and is gone when that entry is null or '', so tags ['a', ''] show
        // only the first chip. A space_between bottom row puts the ad logo on the left and the
        // dislike icon on the right.
        templates[2] = "{\n" +
                "  \"template_info\": {\n" +
                "    \"sdk_version\": \"2.0.0\"\n" +
                "  },\n" +
                "  \"main_template\": {\n" +
                "    \"id\": \"frame_layout\",\n" +
                "    \"name\": \"FrameLayout\",\n" +
                "    \"width\": \"match_parent\",\n" +
                "    \"height\": \"wrap_content\",\n" +
                "    \"children\": [\n" +
                "      {\n" +
                "        \"id\": \"flex_layout\",\n" +
                "        \"name\": \"FlexLayout\",\n" +
                "        \"width\": \"match_parent\",\n" +
                "        \"height\": \"wrap_content\",\n" +
                "        \"marginLeft\": \"10\",\n" +
                "        \"marginRight\": \"10\",\n" +
                "        \"marginTop\": \"10\",\n" +
                "        \"marginBottom\": \"10\",\n" +
                "        \"flexDirection\": \"column\",\n" +
                "        \"background\": \"#ffffff\",\n" +
                "        \"onTap\": {\n" +
                "          \"type\": \"clickEvent\",\n" +
                "          \"success\": {\n" +
                "            \"type\": \"onDismiss\",\n" +
                "            \"nodeId\": \"lottie_container\"\n" +
                "          }\n" +
                "        },\n" +
                "        \"onShow\": {\n" +
                "          \"type\": \"viewRegister\",\n" +
                "          \"nodeId\": \"flex_layout\",\n" +
                "          \"params\": {\n" +
                "            \"viewRegister\": \"true\"\n" +
                "          }\n" +
                "        },\n" +
                "        \"onDismiss\": {\n" +
                "          \"type\": \"viewUnRegister\",\n" +
                "          \"nodeId\": \"flex_layout\",\n" +
                "          \"params\": {\n" +
                "            \"viewUnRegister\": \"true\"\n" +
                "          }\n" +
                "        },\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"id\": \"frame_layout\",\n" +
                "            \"name\": \"FrameLayout\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"id\": \"bg_image\",\n" +
                "                \"name\": \"Image\",\n" +
                "                \"width\": \"match_parent\",\n" +
                "                \"ratio\": \"1.78\",\n" +
                "                \"scaleType\": \"${image_mode == 16 ? 'fitCenter' : 'centerCrop'}\",\n" +
                "                \"src\": \"${image[0].url}\",\n" +
                "                \"gravity\": \"center\",\n" +
                "                \"visibility\": \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}\",\n" +
                "                \"onTap\": {\n" +
                "                  \"type\": \"clickEvent\"\n" +
                "                }\n" +
                "              },\n" +
                "              {\n" +
                "                \"id\": \"frame_layout\",\n" +
                "                \"name\": \"FrameLayout\",\n" +
                "                \"width\": \"match_parent\",\n" +
                "                \"height\": \"wrap_content\",\n" +
                "                \"visibility\": \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}\",\n" +
                "                \"onTap\": {\n" +
                "                  \"type\": \"clickEvent\"\n" +
                "                },\n" +
                "                \"children\": [\n" +
                "                  {\n" +
                "                    \"id\": \"VideoPlaceholder\",\n" +
                "                    \"name\": \"VideoPlaceholder\",\n" +
                "                    \"width\": \"match_parent\",\n" +
                "                    \"ratio\": \"1.78\",\n" +
                "                    \"onTap\": {\n" +
                "                      \"type\": \"pauseVideo\"\n" +
                "                    }\n" +
                "                  }\n" +
                "                ]\n" +
                "              },\n" +
                "              {\n" +
                "                \"id\": \"lottie_container\",\n" +
                "                \"name\": \"FrameLayout\",\n" +
                "                \"width\": \"match_parent\",\n" +
                "                \"ratio\": \"1.78\",\n" +
                "                \"marginTop\": \"0\",\n" +
                "                \"click\": \"false\",\n" +
                "                \"background\": \"#50000000\",\n" +
                "                \"children\": [\n" +
                "                  {\n" +
                "                    \"id\": \"lottie_center_container\",\n" +
                "                    \"name\": \"FlexLayout\",\n" +
                "                    \"width\": \"wrap_content\",\n" +
                "                    \"height\": \"wrap_content\",\n" +
                "                    \"flexDirection\": \"column\",\n" +
                "                    \"layoutGravity\": \"center\",\n" +
                "                    \"alignItems\": \"center\",\n" +
                "                    \"children\": [\n" +
                "                      {\n" +
                "                        \"id\": \"shake-phone\",\n" +
                "                        \"name\": \"Lottie\",\n" +
                "                        \"width\": \"120\",\n" +
                "                        \"height\": \"120\",\n" +
                "                        \"borderRadius\": \"60\",\n" +
                "                        \"background\": \"#60000000\",\n" +
                "                        \"scaleType\": \"fitXY\",\n" +
                "                        \"src\": \"local://shake_phone\",\n" +
                "                        \"loop\": \"true\",\n" +
                "                        \"autoReverse\": \"false\",\n" +
                "                        \"progress\": \"1.0\",\n" +
                "                        \"speed\": \"1.0\",\n" +
                "                        \"cacheEnable\": \"true\",\n" +
                "                        \"shouldRasterize\": \"false\",\n" +
                "                        \"from\": \"0.0\",\n" +
                "                        \"to\": \"1.0\",\n" +
                "                        \"onShake\": {\n" +
                "                          \"type\": \"clickEvent\",\n" +
                "                          \"shakeAmplitude\": \"${shake_value < 12 ? 12: shake_value}\",\n" +
                "                          \"success\": {\n" +
                "                            \"type\": \"onDismiss\",\n" +
                "                            \"nodeId\": \"lottie_container\"\n" +
                "                          }\n" +
                "                        }\n" +
                "                      },\n" +
                "                      {\n" +
                "                        \"id\": \"shake_text\",\n" +
                "                        \"name\": \"Text\",\n" +
                "                        \"width\": \"wrap_content\",\n" +
                "                        \"height\": \"wrap_content\",\n" +
                "                        \"text\": \"跳转至详情页或第三方应用\",\n" +
                "                        \"paddingLeft\": \"2\",\n" +
                "                        \"paddingRight\": \"2\",\n" +
                "                        \"paddingTop\": \"2\",\n" +
                "                        \"paddingBottom\": \"2\",\n" +
                "                        \"marginTop\": \"12\",\n" +
                "                        \"textColor\": \"#ffffff\",\n" +
                "                        \"textAlign\": \"center\",\n" +
                "                        \"textSize\": \"16\",\n" +
                "                        \"textStyle\": \"bold\",\n" +
                "                        \"maxLines\": \"1\",\n" +
                "                        \"alignSelf\": \"center\"\n" +
                "                      }\n" +
                "                    ]\n" +
                "                  }\n" +
                "                ]\n" +
                "              }\n" +
                "            ]\n" +
                "          },\n" +
                "          {\n" +
                "            \"id\": \"app_name\",\n" +
                "            \"name\": \"Text\",\n" +
                "            \"width\": \"wrap_content\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"text\": \"${source == null||source=='' ? app.app_name : source}\",\n" +
                "            \"marginTop\": \"10\",\n" +
                "            \"marginLeft\": \"24\",\n" +
                "            \"textColor\": \"#000000\",\n" +
                "            \"textAlign\": \"left\",\n" +
                "            \"textStyle\": \"bold\",\n" +
                "            \"textSize\": \"16\",\n" +
                "            \"borderRadius\": \"2\",\n" +
                "            \"maxLines\": \"1\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"clickEvent\"\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"id\": \"title\",\n" +
                "            \"name\": \"Text\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"text\": \"${title}\",\n" +
                "            \"marginTop\": \"10\",\n" +
                "            \"marginLeft\": \"24\",\n" +
                "            \"marginRight\": \"10\",\n" +
                "            \"textColor\": \"#50352422\",\n" +
                "            \"background\": \"#ffffff\",\n" +
                "            \"textAlign\": \"left\",\n" +
                "            \"textSize\": \"14\",\n" +
                "            \"maxLines\": \"1\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"clickEvent\"\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"id\": \"text_container\",\n" +
                "            \"name\": \"FlexLayout\",\n" +
                "            \"width\": \"wrap_content\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"marginTop\": \"8\",\n" +
                "            \"marginLeft\": \"24\",\n" +
                "            \"flexDirection\": \"row\",\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"id\": \"tag_1\",\n" +
                "                \"name\": \"Text\",\n" +
                "                \"width\": \"wrap_content\",\n" +
                "                \"padding\": \"2\",\n" +
                "                \"borderRadius\": \"2\",\n" +
                "                \"height\": \"wrap_content\",\n" +
                "                \"textAlign\": \"center\",\n" +
                "                \"textSize\": \"12\",\n" +
                "                \"background\": \"#09222435\",\n" +
                "                \"textColor\": \"#60222435\",\n" +
                "                \"maxLines\": \"1\",\n" +
                "                \"text\": \"${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!='' ?tpl_info.dynamic_creative.creative_tags[0] : ''}\",\n" +
                "                \"visibility\": \"${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!=''  ? 'visible':'gone'}\"\n" +
                "              },\n" +
                "              {\n" +
                "                \"id\": \"tag_2\",\n" +
                "                \"name\": \"Text\",\n" +
                "                \"width\": \"wrap_content\",\n" +
                "                \"marginLeft\": \"5\",\n" +
                "                \"padding\": \"2\",\n" +
                "                \"borderRadius\": \"2\",\n" +
                "                \"height\": \"wrap_content\",\n" +
                "                \"textAlign\": \"center\",\n" +
                "                \"textSize\": \"12\",\n" +
                "                \"background\": \"#09222435\",\n" +
                "                \"textColor\": \"#60222435\",\n" +
                "                \"maxLines\": \"1\",\n" +
                "                \"text\": \"${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!='' ?tpl_info.dynamic_creative.creative_tags[1] : ''}\",\n" +
                "                \"visibility\": \"${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!=''  ? 'visible':'gone'}\"\n" +
                "              },\n" +
                "              {\n" +
                "                \"id\": \"tag_3\",\n" +
                "                \"name\": \"Text\",\n" +
                "                \"width\": \"wrap_content\",\n" +
                "                \"marginLeft\": \"5\",\n" +
                "                \"padding\": \"2\",\n" +
                "                \"borderRadius\": \"2\",\n" +
                "                \"height\": \"wrap_content\",\n" +
                "                \"textAlign\": \"center\",\n" +
                "                \"textSize\": \"12\",\n" +
                "                \"background\": \"#09222435\",\n" +
                "                \"textColor\": \"#60222435\",\n" +
                "                \"maxLines\": \"1\",\n" +
                "                \"text\": \"${tpl_info.dynamic_creative.creative_tags[2]!=null && tpl_info.dynamic_creative.creative_tags[2]!='' ?tpl_info.dynamic_creative.creative_tags[2] : ''}\",\n" +
                "                \"visibility\": \"${tpl_info.dynamic_creative.creative_tags[2]!=null && tpl_info.dynamic_creative.creative_tags[2]!=''  ? 'visible':'gone'}\"\n" +
                "              }\n" +
                "            ]\n" +
                "          },\n" +
                "          {\n" +
                "            \"id\": \"bottom_container\",\n" +
                "            \"name\": \"FlexLayout\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"flexDirection\": \"row\",\n" +
                "            \"marginTop\": \"10\",\n" +
                "            \"marginBottom\": \"10\",\n" +
                "            \"justifyContent\": \"space_between\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"clickEvent\"\n" +
                "            },\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"id\": \"logo_icon\",\n" +
                "                \"name\": \"Image\",\n" +
                "                \"width\": \"44\",\n" +
                "                \"height\": \"17\",\n" +
                "                \"marginRight\": \"2\",\n" +
                "                \"scaleType\": \"fitXY\",\n" +
                "                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "                \"alignSelf\": \"center\",\n" +
                "                \"flexShrink\": \"1\",\n" +
                "                \"onTap\": {\n" +
                "                  \"type\": \"openPolicy\"\n" +
                "                }\n" +
                "              },\n" +
                "              {\n" +
                "                \"id\": \"close\",\n" +
                "                \"name\": \"Image\",\n" +
                "                \"width\": \"13\",\n" +
                "                \"height\": \"13\",\n" +
                "                \"alignSelf\": \"center\",\n" +
                "                \"marginRight\": \"0\",\n" +
                "                \"scaleType\": \"fitXY\",\n" +
                "                \"flexShrink\": \"1\",\n" +
                "                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_mpNativebanner_close.png\",\n" +
                "                \"onTap\": {\n" +
                "                  \"type\": \"dislike\"\n" +
                "                }\n" +
                "              }\n" +
                "            ]\n" +
                "          }\n" +
                "        ]\n" +
                "      }\n" +
                "    ]\n" +
                "  }\n" +
                "}";

        // Media-first card whose nodes use availability ('available'/'unavailable') rather than
        // visibility. The image test excludes 5, 15, 154 and 50, while the video test includes
        // those plus 166. So image_mode 166 makes both nodes available, and image_mode 2 makes
        // only the image available. The image uses fitCenter for 131, 2 or 4 and centerCrop
        // otherwise. Tapping the video pauses it and shows the play-button frame, whose own tap
        // plays the video and hides the frame. At progress 90 the video's timeline action shows
        // corver_container. The overlay's onTimer block dismisses it with interval 5000 and repeat
        // false. The title falls back to live_room_data when title is null or ''.
        templates[3] = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"2.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "borderWidth: 0,\n" +
                "background: \"rgba(255,255,255,0)\",\n" +
                "id: \"root\",\n" +
                "name: \"FrameLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "id: \"virtualMixFlexLayout_root\",\n" +
                "flexDirection: \"column\",\n" +
                "name: \"FlexLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "ratio: 1.78,\n" +
                "marginTop: 10,\n" +
                "marginLeft: 10,\n" +
                "marginBottom: 10,\n" +
                "marginRight: 10,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"transparent\",\n" +
                "scaleType: \"centerInside\",\n" +
                "id: \"7ca4ef\",\n" +
                "name: \"FrameLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "src: \"${image[0].url}\",\n" +
                "availability: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available' : 'unavailable'}\",\n" +
                "scaleType: \"${image_mode == 131 || image_mode == 2 || image_mode == 4 ? 'fitCenter' : 'centerCrop'}\",\n" +
                "isBgGaussianBlur: true,\n" +
                "id: \"videoImageBudgetImage_7ca4ef\",\n" +
                "name: \"Image\"\n" +
                "},\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "availability: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available' : 'unavailable'}\",\n" +
                "src: \"${video.video_url}\",\n" +
                "coverSrc: \"${image[0].url}\",\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "onTap: {\n" +
                "type: \"pauseVideo\",\n" +
                "success: {\n" +
                "type: \"onShow\",\n" +
                "nodeId: \"convertViewShowPlayButtonFrame_7ca4ef\"\n" +
                "}\n" +
                "},\n" +
                "onVideoProgress: {\n" +
                "actions: [\n" +
                "{\n" +
                "progress: 90,\n" +
                "type: \"onShow\",\n" +
                "nodeId: \"corver_container\"\n" +
                "}\n" +
                "],\n" +
                "type: \"timeline\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "layoutGravity: \"bottom|left\",\n" +
                "width: 44,\n" +
                "height: 15,\n" +
                "scaleType: \"fitCenter\",\n" +
                "flexShrink: 1,\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "id: \"056a20\",\n" +
                "name: \"Image\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "flexDirection: \"row\",\n" +
                "layoutGravity: \"top|left\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexWrap: \"nowrap\",\n" +
                "justifyContent: \"space_between\",\n" +
                "alignItems: \"flex_start\",\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"linear-gradient(180deg, rgba(22,24,35,0.6) 0%, rgba(22,24,35,0.0001) 100%)\",\n" +
                "id: \"a36104\",\n" +
                "name: \"FlexLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: 10,\n" +
                "marginLeft: 5,\n" +
                "marginBottom: 10,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "textSize: 14,\n" +
                "textColor: \"rgba(255,255,255,1)\",\n" +
                "textAlign: \"left\",\n" +
                "lines: 1,\n" +
                "maxLines: 1,\n" +
                "text: \"${title != null && title != '' ? title : tpl_info.dynamic_creative.live_room_data}\",\n" +
                "flexGrow: 2,\n" +
                "flexShrink: 2,\n" +
                "id: \"fc16c4\",\n" +
                "name: \"Text\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "width: 28,\n" +
                "height: 40,\n" +
                "paddingTop: 10,\n" +
                "paddingLeft: 12,\n" +
                "paddingBottom: 10,\n" +
                "paddingRight: 12,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"transparent\",\n" +
                "id: \"251c2d\",\n" +
                "name: \"FrameLayout\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "flexDirection: \"column\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "flexWrap: \"nowrap\",\n" +
                "justifyContent: \"center\",\n" +
                "alignItems: \"center\",\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"rgba(0,0,0,0.5)\",\n" +
                "visibility: \"gone\",\n" +
                "id: \"corver_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: 48,\n" +
                "ratio: 1,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "borderRadius: 24,\n" +
                "background: \"transparent\",\n" +
                "src: \"${icon.url != null && icon.url != '' ? icon.url : live_ad.live_avatar_url}\",\n" +
                "scaleType: \"fitXY\",\n" +
                "id: \"b3005b\",\n" +
                "name: \"Image\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: 12,\n" +
                "paddingTop: 2,\n" +
                "paddingLeft: 2,\n" +
                "paddingBottom: 2,\n" +
                "paddingRight: 2,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"transparent\",\n" +
                "textSize: 10,\n" +
                "textColor: \"rgba(255,255,255,1)\",\n" +
                "textAlign: \"left\",\n" +
                "lines: 1,\n" +
                "maxLines: 1,\n" +
                "text: \"${(source != null && source != '' ? source : app.app_name) != null ? (source != null  && source != '' ? source : app.app_name) : live_ad.live_author_nickname}\",\n" +
                "flexGrow: 0,\n" +
                "flexShrink: 2,\n" +
                "id: \"cb22d8\",\n" +
                "name: \"Text\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: 20,\n" +
                "paddingTop: 5,\n" +
                "paddingLeft: 4,\n" +
                "paddingBottom: 5,\n" +
                "paddingRight: 4,\n" +
                "borderColor: \"#1A73E8\",\n" +
                "borderWidth: 1,\n" +
                "borderRadius: 2,\n" +
                "background: \"#1A73E8\",\n" +
                "textSize: 13,\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "lines: 1,\n" +
                "maxLines: 1,\n" +
                "text: \"${button_text}\",\n" +
                "flexGrow: 0,\n" +
                "flexShrink: 2,\n" +
                "id: \"159527\",\n" +
                "name: \"Text\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "background: \"#60000000\",\n" +
                "visibility: \"gone\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "id: \"convertViewShowPlayButtonFrame_7ca4ef\",\n" +
                "name: \"FrameLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: 50,\n" +
                "height: 50,\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_play.png\",\n" +
                "scaleType: \"fitCenter\",\n" +
                "layoutGravity: \"center\",\n" +
                "id: \"convertViewShowPlayButton_7ca4ef\",\n" +
                "name: \"Image\"\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"playVideo\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"convertViewShowPlayButtonFrame_7ca4ef\"\n" +
                "}\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"lottie_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"1.78\",\n" +
                "marginTop: \"0\",\n" +
                "background: \"#50000000\",\n" +
                "click: \"false\",\n" +
                "onTimer: {\n" +
                "type: \"onDismiss\",\n" +
                "delay: \"0\",\n" +
                "repeat: \"false\",\n" +
                "interval: \"5000\",\n" +
                "nodeId: \"lottie_container\",\n" +
                "params: { }\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"lottie_center_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "layoutGravity: \"center\",\n" +
                "alignItems: \"center\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"shake_phone\",\n" +
                "name: \"Lottie\",\n" +
                "width: \"120\",\n" +
                "height: \"120\",\n" +
                "borderRadius: \"60\",\n" +
                "background: \"#60000000\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"local://shake_phone\",\n" +
                "loop: \"true\",\n" +
                "autoReverse: \"false\",\n" +
                "progress: \"1.0\",\n" +
                "speed: \"1.0\",\n" +
                "cacheEnable: \"true\",\n" +
                "shouldRasterize: \"false\",\n" +
                "from: \"0.0\",\n" +
                "to: \"1.0\",\n" +
                "onShake: {\n" +
                "type: \"clickEvent\",\n" +
                "shakeAmplitude: \"${shake_value < 12 ? 12: shake_value}\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"shake_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"跳转至详情页或第三方应用\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"16\",\n" +
                "textStyle: \"bold\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\"\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "flexDirection: \"row\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexWrap: \"nowrap\",\n" +
                "justifyContent: \"space_around\",\n" +
                "alignItems: \"center\",\n" +
                "paddingLeft: 10,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"transparent\",\n" +
                "id: \"4923e5\",\n" +
                "name: \"FlexLayout\",\n" +
                "h5_convertSource: \"origin(4923e5)(vessel)\",\n" +
                "children: [\n" +
                "{\n" +
                "width: 18,\n" +
                "ratio: 1,\n" +
                "marginTop: 4,\n" +
                "borderColor: \"#000000\",\n" +
                "marginBottom: 10,\n" +
                "borderWidth: 0,\n" +
                "borderRadius: 13,\n" +
                "background: \"transparent\",\n" +
                "src: \"${icon.url != null && icon.url != '' ? icon.url : live_ad.live_avatar_url}\",\n" +
                "scaleType: \"fitXY\",\n" +
                "id: \"c058e3\",\n" +
                "name: \"Image\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: 5,\n" +
                "marginLeft: 4,\n" +
                "marginBottom: 10,\n" +
                "paddingTop: 2,\n" +
                "paddingLeft: 2,\n" +
                "paddingBottom: 2,\n" +
                "paddingRight: 2,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"rgba(22,24,35,0)\",\n" +
                "textSize: 12,\n" +
                "textColor: \"rgba(22,24,35,0.34)\",\n" +
                "textAlign: \"left\",\n" +
                "lines: 1,\n" +
                "maxLines: 1,\n" +
                "text: \"${(source != null && source != '' ? source : app.app_name) != null ? (source != null  && source != '' ? source : app.app_name) : live_ad.live_author_nickname}\",\n" +
                "flexGrow: 0,\n" +
                "flexShrink: 0,\n" +
                "id: \"c85632\",\n" +
                "name: \"Text\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "maxLines: 1,\n" +
                "flexGrow: 2,\n" +
                "background: \"transparent\",\n" +
                "flexShrink: 2,\n" +
                "id: \"emptyPlaceHolder\",\n" +
                "name: \"Text\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "marginBottom: 10,\n" +
                "marginRight: 10,\n" +
                "paddingTop: 4,\n" +
                "paddingLeft: 4,\n" +
                "paddingBottom: 4,\n" +
                "paddingRight: 4,\n" +
                "borderColor: \"#1A73E8\",\n" +
                "borderWidth: 1,\n" +
                "borderRadius: 2,\n" +
                "background: \"transparent\",\n" +
                "textSize: 12,\n" +
                "textColor: \"#1A73E8\",\n" +
                "textAlign: \"center\",\n" +
                "lines: 1,\n" +
                "maxLines: 1,\n" +
                "text: \"${button_text}\",\n" +
                "flexGrow: 0,\n" +
                "flexShrink: 0,\n" +
                "id: \"03fdf0\",\n" +
                "name: \"Text\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "marginTop: 20,\n" +
                "marginRight: 20,\n" +
                "layoutGravity: \"top|right\",\n" +
                "width: 11,\n" +
                "height: 11,\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_close_gray.png\",\n" +
                "scaleType: \"fitXY\",\n" +
                "id: \"1327ae\",\n" +
                "name: \"Image\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "}";

        // Card whose overlay is a sibling of the content: the root FrameLayout holds the white
        // flex_layout and then lottie_container. The overlay is sized match_parent in both
        // directions, so it spans the whole card rather than only the media. It shows a
        // swipe_right animation and dismisses itself on onDown or on a tap of any of its children,
        // each of which also fires clickEvent. Over the media, a 40-high gradient strip carries
        // the title, with the ad logo at bottom-left and a close icon at top-right. The bottom bar
        // holds a small icon, the source or app name, up to two tag chips from creative_tags[0]
        // and [1], and a download button with fixed text.
        templates[4] = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"2.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "id: \"frame_layout\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "background: \"#ffffff\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "},\n" +
                "onShow: {\n" +
                "type: \"viewRegister\",\n" +
                "nodeId: \"frame_layout\",\n" +
                "params: {\n" +
                "viewRegister: \"true\"\n" +
                "}\n" +
                "},\n" +
                "onDismiss: {\n" +
                "type: \"viewUnRegister\",\n" +
                "nodeId: \"frame_layout\",\n" +
                "params: {\n" +
                "viewUnRegister: \"true\"\n" +
                "}\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"flex_layout\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginLeft: \"10\",\n" +
                "marginTop: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "flexDirection: \"column\",\n" +
                "background: \"#ffffff\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"frame_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"1.78\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"bg_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"1.78\",\n" +
                "scaleType: \"${image_mode == 16 ? 'fitCenter' : 'centerCrop'}\",\n" +
                "src: \"${image[0].url}\",\n" +
                "gravity: \"center\",\n" +
                "visibility: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"frame_layout\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "visibility: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "marginTop: \"0\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"1.78\",\n" +
                "onTap: {\n" +
                "type: \"pauseVideo\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"corver_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"1.78\",\n" +
                "marginTop: \"0\",\n" +
                "visibility: \"gone\",\n" +
                "background: \"#50000000\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"center_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "layoutGravity: \"center\",\n" +
                "alignItems: \"center\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"logo_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"48\",\n" +
                "height: \"48\",\n" +
                "marginTop: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${icon.url}\",\n" +
                "borderRadius: \"24\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"logo_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source == null || source=='' ? app.app_name : source}\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"10\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"button\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${button_text}\",\n" +
                "paddingLeft: \"4\",\n" +
                "paddingRight: \"4\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "marginTop: \"20\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#1A73E8\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"13\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"app_desc_bg\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"40\",\n" +
                "background: \"linear-gradient(180deg, rgba(22, 24, 35, 0.6) 0%, rgba(22, 24, 35, 0.0001) 100%)\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"app_desc\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${title}\",\n" +
                "marginTop: \"12\",\n" +
                "marginRight: \"37\",\n" +
                "marginLeft: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"left\",\n" +
                "textStyle: \"bold\",\n" +
                "textSize: \"14\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"ad_logo\",\n" +
                "name: \"Image\",\n" +
                "width: \"44\",\n" +
                "height: \"17\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "marginLeft: \"0\",\n" +
                "marginBottom: \"0\",\n" +
                "layoutGravity: \"left|bottom\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"close\",\n" +
                "name: \"Image\",\n" +
                "marginTop: \"8\",\n" +
                "marginRight: \"5\",\n" +
                "layoutGravity: \"top|right\",\n" +
                "width: \"25\",\n" +
                "height: \"25\",\n" +
                "borderRadius: \"14\",\n" +
                "borderColor: \"#ffffff\",\n" +
                "scaleType: \"fitCenter\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/csj_clear_close.png\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"bottom_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"34\",\n" +
                "flexDirection: \"row\",\n" +
                "marginTop: \"10\",\n" +
                "marginBottom: \"10\",\n" +
                "justifyContent: \"space_between\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"bottom_left_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"34\",\n" +
                "flexDirection: \"row\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "alignItems: \"center\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"logo_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"18\",\n" +
                "height: \"18\",\n" +
                "marginTop: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${icon.url}\",\n" +
                "borderRadius: \"9\",\n" +
                "layoutGravity: \"center_horizontal\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"app_name\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source == null || source == '' ? app.app_name : source}\",\n" +
                "marginTop: \"0\",\n" +
                "marginLeft: \"12\",\n" +
                "textColor: \"#34222435\",\n" +
                "textAlign: \"left\",\n" +
                "textStyle: \"bold\",\n" +
                "textSize: \"12\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"tag_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "marginLeft: \"8\",\n" +
                "flexDirection: \"row\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"tag_1\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "marginLeft: \"5\",\n" +
                "padding: \"2\",\n" +
                "borderRadius: \"2\",\n" +
                "height: \"wrap_content\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"12\",\n" +
                "background: \"#09222435\",\n" +
                "textColor: \"#60222435\",\n" +
                "maxLines: \"1\",\n" +
                "text: \"${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!='' ?tpl_info.dynamic_creative.creative_tags[0] : ''}\",\n" +
                "visibility: \"${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!=''  ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"tag_2\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "marginLeft: \"5\",\n" +
                "padding: \"2\",\n" +
                "borderRadius: \"2\",\n" +
                "height: \"wrap_content\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"12\",\n" +
                "background: \"#09222435\",\n" +
                "textColor: \"#60222435\",\n" +
                "maxLines: \"1\",\n" +
                "text: \"${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!='' ?tpl_info.dynamic_creative.creative_tags[1] : ''}\",\n" +
                "visibility: \"${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!=''  ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"download_button\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "padding: \"4\",\n" +
                "marginRight: \"0\",\n" +
                "text: \"点击下载\",\n" +
                "textStyle: \"bold\",\n" +
                "textColor: \"#1A73E8\",\n" +
                "borderColor: \"#1A73E8\",\n" +
                "borderWidth: \"1\",\n" +
                "borderRadius: \"5\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"12\",\n" +
                "maxLines: \"1\",\n" +
                "flexShrink: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"lottie_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "marginTop: \"0\",\n" +
                "background: \"#50000000\",\n" +
                "onDown: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"lottie_center_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "layoutGravity: \"center\",\n" +
                "alignItems: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"swipe_right\",\n" +
                "name: \"Lottie\",\n" +
                "marginTop: \"12\",\n" +
                "width: \"150\",\n" +
                "height: \"150\",\n" +
                "scaleType: \"fitXY\",\n" +
                "shakeAmplitude: \"10\",\n" +
                "src: \"local://swipe_right\",\n" +
                "loop: \"true\",\n" +
                "autoReverse: \"false\",\n" +
                "progress: \"1.0\",\n" +
                "speed: \"1.0\",\n" +
                "cacheEnable: \"true\",\n" +
                "shouldRasterize: \"false\",\n" +
                "from: \"0.0\",\n" +
                "to: \"1.0\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"shake_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"跳转至详情页或第三方应用\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"16\",\n" +
                "textStyle: \"bold\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "}";

        // Full-height portrait layout: the root is match_parent in both directions, and the image
        // or video beneath it uses ratio 0.56. The choice between them uses the same complementary
        // image_mode tests as the other layouts. A 125-high bottom block lays a dark gradient
        // under an icon, the name, two tag chips and the title, placed 68 above the bottom. The
        // call-to-action button sits 16 above the bottom edge and repeats its rotation wiggle with
        // loop 'infinite', unlike the single run in templates[1]. The lottie overlay dismisses on
        // a tap or on a rightward slide past slideThreshold 20. The close icon comes after the
        // overlay among the root's children.
        templates[5] = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"2.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "id: \"frame_layout\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "marginTop: \"0\",\n" +
                "background: \"#ffffff\",\n" +
                "onShow: {\n" +
                "type: \"viewRegister\",\n" +
                "nodeId: \"frame_layout\",\n" +
                "params: {\n" +
                "viewRegister: \"true\"\n" +
                "}\n" +
                "},\n" +
                "onDismiss: {\n" +
                "type: \"viewUnRegister\",\n" +
                "nodeId: \"frame_layout\",\n" +
                "params: {\n" +
                "viewUnRegister: \"true\"\n" +
                "}\n" +
                "},\n" +
                "onTap: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"bg_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"0.56\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${image[0].url}\",\n" +
                "gravity: \"center\",\n" +
                "visibility: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "layoutGravity: \"center\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"0.56\",\n" +
                "visibility: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"pauseVideo\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"bottom_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"125\",\n" +
                "layoutGravity: \"bottom\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"app_desc_bg\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"125\",\n" +
                "layoutGravity: \"bottom\",\n" +
                "background: \"linear-gradient(180deg, rgba(0, 0, 0, 0.0001) 0%, rgba(0, 0, 0, 0.6) 100%)\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"bottom_flex_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "marginBottom: \"68\",\n" +
                "layoutGravity: \"bottom\",\n" +
                "alignItems: \"center\",\n" +
                "visibility: \"visible\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"banner_icon\",\n" +
                "name: \"Image\",\n" +
                "width: \"49\",\n" +
                "height: \"49\",\n" +
                "borderRadius: \"2\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${icon.url}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"text_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "height: \"45\",\n" +
                "marginLeft: \"12\",\n" +
                "flexDirection: \"column\",\n" +
                "justifyContent: \"space_between\",\n" +
                "flexGrow: \"1\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"text_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"app_name\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source == null || source=='' ? app.app_name:source}\",\n" +
                "textSize: \"18\",\n" +
                "maxLines: \"1\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textStyle: \"bold\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"tag_1\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "marginLeft: \"5\",\n" +
                "padding: \"2\",\n" +
                "borderRadius: \"2\",\n" +
                "height: \"wrap_content\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"12\",\n" +
                "background: \"#F0EDED\",\n" +
                "textColor: \"#60222435\",\n" +
                "maxLines: \"1\",\n" +
                "text: \"${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!='' ?tpl_info.dynamic_creative.creative_tags[0] : ''}\",\n" +
                "visibility: \"${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!=''  ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"tag_2\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "marginLeft: \"5\",\n" +
                "padding: \"2\",\n" +
                "borderRadius: \"2\",\n" +
                "height: \"wrap_content\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"12\",\n" +
                "background: \"#F0EDED\",\n" +
                "textColor: \"#60222435\",\n" +
                "maxLines: \"1\",\n" +
                "text: \"${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!='' ?tpl_info.dynamic_creative.creative_tags[1] : ''}\",\n" +
                "visibility: \"${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!=''  ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"app_desc\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${title}\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"left\",\n" +
                "textStyle: \"bold\",\n" +
                "textSize: \"12\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"button\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"40\",\n" +
                "text: \"${button_text!=null && button_text!='' ? button_text:'点击下载'}\",\n" +
                "marginLeft: \"12\",\n" +
                "marginRight: \"12\",\n" +
                "marginBottom: \"16\",\n" +
                "layoutGravity: \"bottom\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#1A73E8\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"16\",\n" +
                "textStyle: \"bold\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "animatorSet: {\n" +
                "ordering: \"sequentially\",\n" +
                "animators: [\n" +
                "{\n" +
                "duration: \"1000\",\n" +
                "type: \"rotation\",\n" +
                "values: [\n" +
                "0,\n" +
                "10,\n" +
                "-10,\n" +
                "10,\n" +
                "-10,\n" +
                "10,\n" +
                "-10,\n" +
                "0\n" +
                "],\n" +
                "startDelay: \"0\",\n" +
                "loop: \"infinite\",\n" +
                "interpolator: \"accelerate\"\n" +
                "},\n" +
                "{\n" +
                "duration: \"200\",\n" +
                "type: \"rotation\",\n" +
                "values: [\n" +
                "0\n" +
                "],\n" +
                "startDelay: \"1000\",\n" +
                "loop: \"infinite\",\n" +
                "interpolator: \"accelerate\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"ad_logo\",\n" +
                "name: \"Image\",\n" +
                "width: \"44\",\n" +
                "height: \"17\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "marginLeft: \"0\",\n" +
                "marginTop: \"0\",\n" +
                "layoutGravity: \"left|top\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"lottie_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "marginTop: \"0\",\n" +
                "background: \"#50000000\",\n" +
                "onSlide: {\n" +
                "type: \"clickEvent\",\n" +
                "slideDirection: \"right\",\n" +
                "slideThreshold: \"20\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "},\n" +
                "onTap: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"lottie_center_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "layoutGravity: \"center\",\n" +
                "alignItems: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"swipe_right\",\n" +
                "name: \"Lottie\",\n" +
                "marginTop: \"0\",\n" +
                "width: \"150\",\n" +
                "height: \"150\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"local://swipe_right\",\n" +
                "loop: \"true\",\n" +
                "autoReverse: \"false\",\n" +
                "progress: \"1.0\",\n" +
                "speed: \"1.0\",\n" +
                "cacheEnable: \"true\",\n" +
                "shouldRasterize: \"false\",\n" +
                "from: \"0.0\",\n" +
                "to: \"1.0\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"shake_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"跳转至详情页或第三方应用\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"16\",\n" +
                "textStyle: \"bold\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"lottie_container\"\n" +
                "}\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"close\",\n" +
                "name: \"Image\",\n" +
                "marginTop: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "layoutGravity: \"right|top\",\n" +
                "width: \"25\",\n" +
                "height: \"25\",\n" +
                "scaleType: \"fitCenter\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_splashZoomOutClose.png\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "}\n";

        // portrait cardTemplates[0]
        cardTemplates[0] = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"2.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "id: \"frame_layout\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "background: \"44ffa000\",\n" +
                "borderRadius: \"6\",\n" +
                "height: \"wrap_content\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"0.56\",\n" +
                "layoutGravity: \"center\",\n" +
                "coverSrc: \"${video.cover_url}\",\n" +
                "src: \"${video.video_url}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"logo_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"80\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "layoutGravity: \"left|top\",\n" +
                "marginLeft: \"17\",\n" +
                "marginTop: \"12\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"ad_logo\",\n" +
                "name: \"Image\",\n" +
                "width: \"40\",\n" +
                "height: \"17\",\n" +
                "flexShrink: \"0\",\n" +
                "alignSelf: \"center\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "scaleType: \"fitXY\",\n" +
                "visibility: \"${adx_name==null||adx_name==''?'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"adx_logo\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"17\",\n" +
                "alignSelf: \"center\",\n" +
                "flexShrink: \"0\",\n" +
                "background: \"#1F161823\",\n" +
                "visibility: \"${adx_name==null||adx_name==''?'gone':'visible'}\",\n" +
                "textSize: \"8\",\n" +
                "text: \"${adx_name}\",\n" +
                "textColor: \"#BFFFFFFF\",\n" +
                "textAlign: \"center\",\n" +
                "borderRadius: \"3\",\n" +
                "padding: \"2\"\n" +
                "},\n" +
                "{\n" +
                "id: \"mute_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"30\",\n" +
                "height: \"30\",\n" +
                "marginLeft: \"15\",\n" +
                "padding: \"7\",\n" +
                "flexShrink: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "background: \"#00222435\",\n" +
                "src: \"${setting.voice_control == true ? 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png' : 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png'}\",\n" +
                "onTap: {\n" +
                "type: \"muteVideo\",\n" +
                "video_control: \"1\",\n" +
                "muteSrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png\",\n" +
                "unmuteSrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"dislike\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"反馈\",\n" +
                "marginRight: \"16\",\n" +
                "marginTop: \"12\",\n" +
                "paddingLeft: \"8\",\n" +
                "paddingRight: \"8\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "layoutGravity: \"right|top\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#50000000\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"14\",\n" +
                "borderRadius: \"14\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"legacy_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginLeft: \"16\",\n" +
                "flexDirection: \"column\",\n" +
                "visibility: \"${interaction_type!=4||tpl_info.dynamic_creative.developer_name==null||dynamic_creative.developer_name==''||tpl_info.dynamic_creative.app_version==null||tpl_info.dynamic_creative.app_version==''?'gone':'visible'}\",\n" +
                "marginTop: \"50\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"developer_name\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${tpl_info.dynamic_creative.developer_name}\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "maxLines: \"1\"\n" +
                "},\n" +
                "{\n" +
                "id: \"flex_legacy_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: \"7\",\n" +
                "flexDirection: \"row\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"function_desc\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"功能\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "onTap: {\n" +
                "type: \"openAppFunctionDesc\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"split_line_01\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \" | \",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"permission\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"权限\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "onTap: {\n" +
                "type: \"openAppPermission\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"split_line_02\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \" | \",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"privacy_policy\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"隐私\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "onTap: {\n" +
                "type: \"openAppPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"privacy_policy\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "marginLeft: \"8\",\n" +
                "text: \"${'版本号:' + tpl_info.dynamic_creative.app_version}\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"bottom_card_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "layoutGravity: \"bottom\",\n" +
                "background: \"#57000000\",\n" +
                "borderRadius: \"5\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "marginBottom: \"16\",\n" +
                "flexDirection: \"column\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"top_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"70\",\n" +
                "marginTop: \"16\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "flexDirection: \"row\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"card_icon\",\n" +
                "name: \"Image\",\n" +
                "width: \"70\",\n" +
                "height: \"70\",\n" +
                "flexShrink: \"0\",\n" +
                "borderRadius: \"10\",\n" +
                "src: \"${icon.url}\",\n" +
                "scaleType: \"fitXY\"\n" +
                "},\n" +
                "{\n" +
                "id: \"bottom_text_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"70\",\n" +
                "flexDirection: \"column\",\n" +
                "marginLeft: \"5\",\n" +
                "justifyContent: \"space_between\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"text_top_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"card_title_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source==null||source==''?app.app_name:source}\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textStyle: \"bold\",\n" +
                "textSize: \"18\",\n" +
                "ellipsize: \"end\",\n" +
                "maxLines: \"1\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"card_content_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${title}\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"14\",\n" +
                "maxLine: \"2\",\n" +
                "ellipsize: \"end\"\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"card_download_btn\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"36\",\n" +
                "background: \"#FA6725\",\n" +
                "marginTop: \"8\",\n" +
                "marginBottom: \"16\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "text: \"${button_text==null||button_text==''?'查看详情':button_text}\",\n" +
                "textAlign: \"center\",\n" +
                "textColor: \"#ffffff\",\n" +
                "borderRadius: \"18\",\n" +
                "textSize: \"16\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"corver_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "background: \"#CC000000\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "visibility: \"gone\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"center_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "layoutGravity: \"center\",\n" +
                "marginLeft: \"55\",\n" +
                "marginRight: \"55\",\n" +
                "alignItems: \"center\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"logo_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"70\",\n" +
                "height: \"70\",\n" +
                "marginTop: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${icon.url}\",\n" +
                "borderRadius: \"10\"\n" +
                "},\n" +
                "{\n" +
                "id: \"logo_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source==null||source==''?app.app_name:source}\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textStyle: \"bold\",\n" +
                "textSize: \"20\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\"\n" +
                "},\n" +
                "{\n" +
                "id: \"cover_content_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${title}\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"16\",\n" +
                "borderRadius: \"2\",\n" +
                "ellipsize: \"end\",\n" +
                "maxLines: \"2\",\n" +
                "alignSelf: \"center\"\n" +
                "},\n" +
                "{\n" +
                "id: \"button\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"36\",\n" +
                "text: \"${button_text==null||button_text==''?'查看详情':button_text}\",\n" +
                "paddingLeft: \"4\",\n" +
                "paddingRight: \"4\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "marginTop: \"20\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#FA6725\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"15\",\n" +
                "borderRadius: \"18\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\"\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "}";


        // landscape cardTemplates[1]
        cardTemplates[1] = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"2.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "id: \"flex_layout\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "borderRadius: \"6\",\n" +
                "background: \"#ffffff\",\n" +
                "flexDirection: \"column\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"frame_layout\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"${image_mode==5?'1.77':((image_mode==16 || image_mode==15)?'1':'1.77')}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"${image_mode==5?'1.77':'1'}\",\n" +
                "layoutGravity: \"center\",\n" +
                "visibility: \"${image_mode==15||image_mode==5? 'visible':'gone'}\",\n" +
                "coverSrc: \"${video.cover_url}\",\n" +
                "src: \"${video.video_url}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"image\",\n" +
                "name: \"Image\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"${image_mode==16?'1':'1.77'}\",\n" +
                "layoutGravity: \"center\",\n" +
                "visibility: \"${image_mode!=15&&image_mode!=5? 'visible':'gone'}\",\n" +
                "src: \"${image[0].url}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"logo_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"85\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "layoutGravity: \"left|top\",\n" +
                "marginLeft: \"17\",\n" +
                "marginTop: \"12\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"ad_logo\",\n" +
                "name: \"Image\",\n" +
                "width: \"40\",\n" +
                "height: \"17\",\n" +
                "alignSelf: \"center\",\n" +
                "flexShrink: \"0\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "scaleType: \"fitXY\",\n" +
                "visibility: \"${adx_name==null||adx_name==''?'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"adx_logo\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"17\",\n" +
                "alignSelf: \"center\",\n" +
                "flexShrink: \"0\",\n" +
                "background: \"#1F161823\",\n" +
                "visibility: \"${adx_name==null||adx_name==''?'gone':'visible'}\",\n" +
                "textSize: \"8\",\n" +
                "text: \"${adx_name}\",\n" +
                "textColor: \"#BFFFFFFF\",\n" +
                "textAlign: \"center\",\n" +
                "borderRadius: \"3\",\n" +
                "padding: \"2\"\n" +
                "},\n" +
                "{\n" +
                "id: \"mute_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"30\",\n" +
                "height: \"30\",\n" +
                "marginLeft: \"15\",\n" +
                "padding: \"7\",\n" +
                "flexShrink: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "background: \"#00222435\",\n" +
                "visibility: \"${image_mode!=15&&image_mode!=5? 'gone':'visible'}\",\n" +
                "src: \"${setting.voice_control == true ? 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png' : 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png'}\",\n" +
                "onTap: {\n" +
                "type: \"muteVideo\",\n" +
                "video_control: \"1\",\n" +
                "muteSrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png\",\n" +
                "unmuteSrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"dislike\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"反馈\",\n" +
                "marginRight: \"16\",\n" +
                "marginTop: \"12\",\n" +
                "paddingLeft: \"8\",\n" +
                "paddingRight: \"8\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "layoutGravity: \"right|top\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#1F000000\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"14\",\n" +
                "borderRadius: \"14\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"ad_title_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: \"16\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "text: \"${title}\",\n" +
                "textColor: \"#303030\",\n" +
                "textSize: \"18\",\n" +
                "textStyle: \"bold\",\n" +
                "maxLines: \"2\",\n" +
                "ellipsize: \"end\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"line_layout\",\n" +
                "name: \"Image\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"1\",\n" +
                "background: \"#16303030\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "marginTop: \"16\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"top_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: \"16\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "flexDirection: \"row\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"card_icon\",\n" +
                "name: \"Image\",\n" +
                "width: \"32\",\n" +
                "height: \"32\",\n" +
                "flexShrink: \"0\",\n" +
                "borderRadius: \"6\",\n" +
                "alignSelf: \"center\",\n" +
                "src: \"${icon.url}\",\n" +
                "scaleType: \"fitXY\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"bottom_text_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "marginLeft: \"10\",\n" +
                "justifyContent: \"space_between\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"card_title_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source==null||source==''?app.app_name:source}\",\n" +
                "textColor: \"#303030\",\n" +
                "textStyle: \"bold\",\n" +
                "textSize: \"16\",\n" +
                "ellipsize: \"end\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"card_content_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${description}\",\n" +
                "textColor: \"#66303030\",\n" +
                "textSize: \"14\",\n" +
                "maxLine: \"2\",\n" +
                "ellipsize: \"end\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"download_btn\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"44\",\n" +
                "background: \"#FA6725\",\n" +
                "marginTop: \"8\",\n" +
                "marginBottom: \"20\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "text: \"${button_text==null||button_text==''?'查看详情':button_text}\",\n" +
                "textAlign: \"center\",\n" +
                "textColor: \"#ffffff\",\n" +
                "borderRadius: \"22\",\n" +
                "textSize: \"16\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "}";

        // Left-media row: a 138-wide, 1.52-ratio frame, then a text column with flexGrow and
        // flexShrink 2 that takes the remaining width. The frame layers an image with
        // isBgGaussianBlur set, a video, the ad logo at bottom-right and a hidden play-button
        // frame. The video's pauseVideo action shows that frame, and the frame's playVideo tap
        // hides it again. The column lists the source or app name, then the title held to width
        // 200 and one ellipsized line. Last comes a row with an outlined button_text chip and the
        // dislike icon. The root background is white at alpha 0, so whatever lies behind the view
        // shows through.
        rowTemplates[0] = "{\n" +
                "  \"template_info\": {\n" +
                "    \"sdk_version\": \"2.0.0\"\n" +
                "  },\n" +
                "  \"main_template\": {\n" +
                "    \"flexDirection\": \"row\",\n" +
                "    \"width\": \"match_parent\",\n" +
                "    \"height\": \"wrap_content\",\n" +
                "    \"flexWrap\": \"nowrap\",\n" +
                "    \"justifyContent\": \"space_around\",\n" +
                "    \"alignItems\": \"flex_start\",\n" +
                "    \"paddingTop\": 16,\n" +
                "    \"paddingLeft\": 16,\n" +
                "    \"paddingBottom\": 16,\n" +
                "    \"paddingRight\": 16,\n" +
                "    \"borderWidth\": 0,\n" +
                "    \"background\": \"rgba(255, 255, 255, 0)\",\n" +
                "    \"id\": \"root\",\n" +
                "    \"name\": \"FlexLayout\",\n" +
                "    \"children\": [\n" +
                "      {\n" +
                "        \"width\": 138,\n" +
                "        \"ratio\": 1.52,\n" +
                "        \"borderColor\": \"#000000\",\n" +
                "        \"borderWidth\": 0,\n" +
                "        \"background\": \"transparent\",\n" +
                "        \"scaleType\": \"centerInside\",\n" +
                "        \"id\": \"0a961a\",\n" +
                "        \"name\": \"FrameLayout\",\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"match_parent\",\n" +
                "            \"src\": \"${image[0].url}\",\n" +
                "            \"availability\": \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available' : 'unavailable'}\",\n" +
                "            \"scaleType\": \"${image_mode == 131 || image_mode == 2 || image_mode == 4 ? 'fitCenter' : 'centerCrop'}\",\n" +
                "            \"isBgGaussianBlur\": true,\n" +
                "            \"id\": \"videoImageBudgetImage_0a961a\",\n" +
                "            \"name\": \"Image\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"match_parent\",\n" +
                "            \"availability\": \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available' : 'unavailable'}\",\n" +
                "            \"src\": \"${video.video_url}\",\n" +
                "            \"coverSrc\": \"${image[0].url}\",\n" +
                "            \"id\": \"VideoPlaceholder\",\n" +
                "            \"name\": \"VideoPlaceholder\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"pauseVideo\",\n" +
                "              \"success\": {\n" +
                "                \"type\": \"onShow\",\n" +
                "                \"nodeId\": \"convertViewShowPlayButtonFrame_0a961a\"\n" +
                "              }\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"layoutGravity\": \"bottom|right\",\n" +
                "            \"width\": 44,\n" +
                "            \"height\": 15,\n" +
                "            \"scaleType\": \"fitCenter\",\n" +
                "            \"flexShrink\": 1,\n" +
                "            \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "            \"id\": \"5d6729\",\n" +
                "            \"name\": \"Image\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"openPolicy\"\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"background\": \"#60000000\",\n" +
                "            \"visibility\": \"gone\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"match_parent\",\n" +
                "            \"id\": \"convertViewShowPlayButtonFrame_0a961a\",\n" +
                "            \"name\": \"FrameLayout\",\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"width\": 50,\n" +
                "                \"height\": 50,\n" +
                "                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_play.png\",\n" +
                "                \"scaleType\": \"fitCenter\",\n" +
                "                \"layoutGravity\": \"center\",\n" +
                "                \"id\": \"convertViewShowPlayButton_0a961a\",\n" +
                "                \"name\": \"Image\"\n" +
                "              }\n" +
                "            ],\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"playVideo\",\n" +
                "              \"success\": {\n" +
                "                \"type\": \"onDismiss\",\n" +
                "                \"nodeId\": \"convertViewShowPlayButtonFrame_0a961a\"\n" +
                "              }\n" +
                "            }\n" +
                "          }\n" +
                "        ],\n" +
                "        \"onTap\": {\n" +
                "          \"type\": \"clickEvent\"\n" +
                "        }\n" +
                "      },\n" +
                "      {\n" +
                "        \"flexDirection\": \"column\",\n" +
                "        \"width\": \"match_parent\",\n" +
                "        \"height\": \"wrap_content\",\n" +
                "        \"flexWrap\": \"nowrap\",\n" +
                "        \"justifyContent\": \"flex_start\",\n" +
                "        \"alignItems\": \"space_between\",\n" +
                "        \"borderColor\": \"#000000\",\n" +
                "        \"borderWidth\": 0,\n" +
                "        \"background\": \"transparent\",\n" +
                "        \"flexGrow\": 2,\n" +
                "        \"flexShrink\": 2,\n" +
                "        \"id\": \"4a0d34\",\n" +
                "        \"name\": \"FlexLayout\",\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"width\": \"wrap_content\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"marginTop\": 2,\n" +
                "            \"marginLeft\": 12,\n" +
                "            \"marginBottom\": 4,\n" +
                "            \"paddingTop\": 2,\n" +
                "            \"paddingBottom\": 2,\n" +
                "            \"paddingRight\": 2,\n" +
                "            \"borderColor\": \"#000000\",\n" +
                "            \"borderWidth\": 0,\n" +
                "            \"background\": \"transparent\",\n" +
                "            \"textSize\": 15,\n" +
                "            \"textColor\": \"rgba(0, 0, 0, 1)\",\n" +
                "            \"textAlign\": \"left\",\n" +
                "            \"lines\": 1,\n" +
                "            \"maxLines\": 1,\n" +
                "            \"text\": \"${source != null && source != '' ? source : app.app_name}\",\n" +
                "            \"id\": \"39ac2b\",\n" +
                "            \"name\": \"Text\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"clickEvent\"\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"width\": \"200\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"marginLeft\": 12,\n" +
                "            \"marginBottom\": 19,\n" +
                "            \"borderColor\": \"#000000\",\n" +
                "            \"borderWidth\": 0,\n" +
                "            \"background\": \"transparent\",\n" +
                "            \"textSize\": 12,\n" +
                "            \"textColor\": \"rgba(22, 24, 35, 0.34)\",\n" +
                "            \"textAlign\": \"left\",\n" +
                "            \"lines\": 1,\n" +
                "            \"maxLines\": 1,\n" +
                "            \"ellipsize\": \"end\",\n" +
                "            \"text\": \"${title}\",\n" +
                "            \"textStyle\": \"bold\",\n" +
                "            \"id\": \"727088\",\n" +
                "            \"name\": \"Text\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"clickEvent\"\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"flexDirection\": \"row\",\n" +
                "            \"flexWrap\": \"nowrap\",\n" +
                "            \"alignItems\": \"flex_start\",\n" +
                "            \"justifyContent\": \"space_between\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"id\": \"virtualRowFlexLayout_4a0d34\",\n" +
                "            \"name\": \"FlexLayout\",\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"width\": \"wrap_content\",\n" +
                "                \"height\": \"wrap_content\",\n" +
                "                \"marginLeft\": 12,\n" +
                "                \"paddingTop\": 4,\n" +
                "                \"paddingLeft\": 4,\n" +
                "                \"paddingBottom\": 4,\n" +
                "                \"paddingRight\": 4,\n" +
                "                \"borderColor\": \"#1A73E8\",\n" +
                "                \"borderWidth\": 1,\n" +
                "                \"borderRadius\": 2,\n" +
                "                \"background\": \"transparent\",\n" +
                "                \"textSize\": 12,\n" +
                "                \"textColor\": \"#1A73E8\",\n" +
                "                \"textAlign\": \"center\",\n" +
                "                \"lines\": 1,\n" +
                "                \"maxLines\": 1,\n" +
                "                \"text\": \"${button_text}\",\n" +
                "                \"flexGrow\": 0,\n" +
                "                \"flexShrink\": 2,\n" +
                "                \"id\": \"771901\",\n" +
                "                \"name\": \"Text\",\n" +
                "                \"onTap\": {\n" +
                "                  \"type\": \"clickEvent\"\n" +
                "                }\n" +
                "              },\n" +
                "              {\n" +
                "                \"width\": 11,\n" +
                "                \"height\": 11,\n" +
                "                \"marginRight\": 25,\n" +
                "                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_close_gray.png\",\n" +
                "                \"scaleType\": \"fitCenter\",\n" +
                "                \"id\": \"c2d888\",\n" +
                "                \"alignSelf\": \"center\",\n" +
                "                \"name\": \"Image\",\n" +
                "                \"onTap\": {\n" +
                "                  \"type\": \"dislike\"\n" +
                "                }\n" +
                "              }\n" +
                "            ]\n" +
                "          }\n" +
                "        ],\n" +
                "        \"onTap\": {\n" +
                "          \"type\": \"clickEvent\"\n" +
                "        }\n" +
                "      }\n" +
                "    ],\n" +
                "    \"onTap\": {\n" +
                "      \"type\": \"clickEvent\"\n" +
                "    }\n" +
                "  }\n" +
                "}";

        // Left-media row on a white background with the same media frame as rowTemplates[0], apart
        // from its node ids. The nodeId references inside it therefore point at
        // convertViewShowPlayButtonFrame_6cf38b, and they must change with those ids. The text
        // column holds a bold, one-line, ellipsized title with a 53 bottom margin. Below it, a
        // space_between row puts the source or app name on the left and the dislike icon on the
        // right. The test is source != null && source != '', so source 'X' shows 'X' and source ''
        // shows app.app_name. getTemplate returns the same content for type 4.
        rowTemplates[1] = "{\n" +
                "  \"template_info\": {\n" +
                "    \"sdk_version\": \"2.0.0\"\n" +
                "  },\n" +
                "  \"main_template\": {\n" +
                "    \"flexDirection\": \"row\",\n" +
                "    \"width\": \"match_parent\",\n" +
                "    \"height\": \"wrap_content\",\n" +
                "    \"flexWrap\": \"nowrap\",\n" +
                "    \"justifyContent\": \"space_around\",\n" +
                "    \"alignItems\": \"flex_start\",\n" +
                "    \"paddingTop\": 16,\n" +
                "    \"paddingLeft\": 16,\n" +
                "    \"paddingBottom\": 16,\n" +
                "    \"paddingRight\": 16,\n" +
                "    \"borderWidth\": 0,\n" +
                "    \"background\": \"#ffffff\",\n" +
                "    \"id\": \"root\",\n" +
                "    \"name\": \"FlexLayout\",\n" +
                "    \"children\": [\n" +
                "      {\n" +
                "        \"width\": 138,\n" +
                "        \"ratio\": 1.52,\n" +
                "        \"borderColor\": \"#000000\",\n" +
                "        \"borderWidth\": 0,\n" +
                "        \"background\": \"transparent\",\n" +
                "        \"scaleType\": \"centerInside\",\n" +
                "        \"id\": \"6cf38b\",\n" +
                "        \"name\": \"FrameLayout\",\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"match_parent\",\n" +
                "            \"src\": \"${image[0].url}\",\n" +
                "            \"availability\": \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available' : 'unavailable'}\",\n" +
                "            \"scaleType\": \"${image_mode == 131 || image_mode == 2 || image_mode == 4 ? 'fitCenter' : 'centerCrop'}\",\n" +
                "            \"isBgGaussianBlur\": true,\n" +
                "            \"id\": \"videoImageBudgetImage_6cf38b\",\n" +
                "            \"name\": \"Image\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"match_parent\",\n" +
                "            \"availability\": \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available' : 'unavailable'}\",\n" +
                "            \"src\": \"${video.video_url}\",\n" +
                "            \"coverSrc\": \"${image[0].url}\",\n" +
                "            \"id\": \"VideoPlaceholder\",\n" +
                "            \"name\": \"VideoPlaceholder\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"pauseVideo\",\n" +
                "              \"success\": {\n" +
                "                \"type\": \"onShow\",\n" +
                "                \"nodeId\": \"convertViewShowPlayButtonFrame_6cf38b\"\n" +
                "              }\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"layoutGravity\": \"bottom|right\",\n" +
                "            \"width\": 44,\n" +
                "            \"height\": 15,\n" +
                "            \"scaleType\": \"fitCenter\",\n" +
                "            \"flexShrink\": 1,\n" +
                "            \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "            \"id\": \"5b5076\",\n" +
                "            \"name\": \"Image\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"openPolicy\"\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"background\": \"#60000000\",\n" +
                "            \"visibility\": \"gone\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"match_parent\",\n" +
                "            \"id\": \"convertViewShowPlayButtonFrame_6cf38b\",\n" +
                "            \"name\": \"FrameLayout\",\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"width\": 50,\n" +
                "                \"height\": 50,\n" +
                "                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_play.png\",\n" +
                "                \"scaleType\": \"fitCenter\",\n" +
                "                \"layoutGravity\": \"center\",\n" +
                "                \"id\": \"convertViewShowPlayButton_6cf38b\",\n" +
                "                \"name\": \"Image\"\n" +
                "              }\n" +
                "            ],\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"playVideo\",\n" +
                "              \"success\": {\n" +
                "                \"type\": \"onDismiss\",\n" +
                "                \"nodeId\": \"convertViewShowPlayButtonFrame_6cf38b\"\n" +
                "              }\n" +
                "            }\n" +
                "          }\n" +
                "        ],\n" +
                "        \"onTap\": {\n" +
                "          \"type\": \"clickEvent\"\n" +
                "        }\n" +
                "      },\n" +
                "      {\n" +
                "        \"flexDirection\": \"column\",\n" +
                "        \"width\": \"match_parent\",\n" +
                "        \"height\": \"wrap_content\",\n" +
                "        \"flexWrap\": \"nowrap\",\n" +
                "        \"justifyContent\": \"flex_start\",\n" +
                "        \"alignItems\": \"flex_start\",\n" +
                "        \"borderColor\": \"#000000\",\n" +
                "        \"borderWidth\": 0,\n" +
                "        \"background\": \"transparent\",\n" +
                "        \"flexGrow\": 2,\n" +
                "        \"flexShrink\": 2,\n" +
                "        \"id\": \"6e715c\",\n" +
                "        \"name\": \"FlexLayout\",\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"width\": \"wrap_content\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"marginLeft\": 23,\n" +
                "            \"marginBottom\": 53,\n" +
                "            \"borderColor\": \"#000000\",\n" +
                "            \"borderWidth\": 0,\n" +
                "            \"background\": \"transparent\",\n" +
                "            \"textSize\": 15,\n" +
                "            \"textColor\": \"#222222\",\n" +
                "            \"textAlign\": \"left\",\n" +
                "            \"lines\": 1,\n" +
                "            \"maxLines\": 1,\n" +
                "            \"textStyle\": \"bold\",\n" +
                "            \"ellipsize\": \"end\",\n" +
                "            \"text\": \"${title}\",\n" +
                "            \"id\": \"bd5cfc\",\n" +
                "            \"name\": \"Text\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"clickEvent\"\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"flexDirection\": \"row\",\n" +
                "            \"flexWrap\": \"nowrap\",\n" +
                "            \"alignItems\": \"flex_start\",\n" +
                "            \"justifyContent\": \"space_between\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"id\": \"virtualRowFlexLayout_6e715c\",\n" +
                "            \"name\": \"FlexLayout\",\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"width\": \"wrap_content\",\n" +
                "                \"height\": \"wrap_content\",\n" +
                "                \"marginLeft\": 23,\n" +
                "                \"paddingTop\": 2,\n" +
                "                \"paddingLeft\": 2,\n" +
                "                \"paddingBottom\": 2,\n" +
                "                \"paddingRight\": 2,\n" +
                "                \"borderColor\": \"#000000\",\n" +
                "                \"borderWidth\": 0,\n" +
                "                \"background\": \"transparent\",\n" +
                "                \"textSize\": 13,\n" +
                "                \"textColor\": \"#999999\",\n" +
                "                \"textAlign\": \"left\",\n" +
                "                \"lines\": 1,\n" +
                "                \"maxLines\": 1,\n" +
                "                \"text\": \"${source != null && source != '' ? source : app.app_name}\",\n" +
                "                \"flexGrow\": 0,\n" +
                "                \"flexShrink\": 0,\n" +
                "                \"id\": \"e5a85b\",\n" +
                "                \"name\": \"Text\",\n" +
                "                \"h5_convertSource\": \"origin(e5a85b)(source)\",\n" +
                "                \"onTap\": {\n" +
                "                  \"type\": \"clickEvent\"\n" +
                "                }\n" +
                "              },\n" +
                "              {\n" +
                "                \"width\": 11,\n" +
                "                \"height\": 11,\n" +
                "                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_close_gray.png\",\n" +
                "                \"scaleType\": \"fitXY\",\n" +
                "                \"flexShrink\": \"0\",\n" +
                "                \"id\": \"c4df7f\",\n" +
                "                \"name\": \"Image\",\n" +
                "                \"alignSelf\": \"center\",\n" +
                "                \"onTap\": {\n" +
                "                  \"type\": \"dislike\"\n" +
                "                }\n" +
                "              }\n" +
                "            ]\n" +
                "          }\n" +
                "        ],\n" +
                "        \"onTap\": {\n" +
                "          \"type\": \"clickEvent\"\n" +
                "        }\n" +
                "      }\n" +
                "    ],\n" +
                "    \"onTap\": {\n" +
                "      \"type\": \"clickEvent\"\n" +
                "    }\n" +
                "  }\n" +
                "}";

        // Row with the media on the right: a 90-high text column comes first, then the 138-wide
        // media frame. The frame has flexShrink 0, so the media keeps its width and the column
        // absorbs any shortfall. The column spreads a one-line title and a row across its height
        // with space_between. That row holds a 154-wide source name with flexGrow 2 and a close
        // icon. In the frame the image always uses centerCrop whatever image_mode is, and the
        // video node sets no coverSrc. getTemplate returns this same layout as its fallback for
        // unlisted types.
        rowTemplates[2] = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"2.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "flexDirection: \"row\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexWrap: \"nowrap\",\n" +
                "justifyContent: \"space_around\",\n" +
                "alignItems: \"flex_start\",\n" +
                "paddingTop: 16,\n" +
                "paddingLeft: 16,\n" +
                "paddingBottom: 16,\n" +
                "paddingRight: 16,\n" +
                "borderWidth: 0,\n" +
                "background: \"#ffffff\",\n" +
                "id: \"root\",\n" +
                "name: \"FlexLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "flexDirection: \"column\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"90\",\n" +
                "flexWrap: \"nowrap\",\n" +
                "justifyContent: \"space_between\",\n" +
                "alignItems: \"flex_start\",\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"transparent\",\n" +
                "flexGrow: 2,\n" +
                "flexShrink: 2,\n" +
                "id: \"c54c94\",\n" +
                "name: \"FlexLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginRight: 23,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"transparent\",\n" +
                "textSize: 15,\n" +
                "textColor: \"#222222\",\n" +
                "textAlign: \"left\",\n" +
                "lines: 1,\n" +
                "maxLines: 1,\n" +
                "text: \"${title}\",\n" +
                "id: \"b0040a\",\n" +
                "name: \"Text\",\n" +
                "ellipsize: \"end\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "flexDirection: \"row\",\n" +
                "flexWrap: \"nowrap\",\n" +
                "alignItems: \"flex_start\",\n" +
                "justifyContent: \"space_between\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "id: \"virtualRowFlexLayout_c54c94\",\n" +
                "alginItems: \"center\",\n" +
                "name: \"FlexLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: \"154\",\n" +
                "height: \"wrap_content\",\n" +
                "paddingTop: 2,\n" +
                "paddingLeft: 2,\n" +
                "paddingBottom: 2,\n" +
                "paddingRight: 0,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "ellipsize: \"end\",\n" +
                "background: \"transparent\",\n" +
                "textSize: 13,\n" +
                "textColor: \"#999999\",\n" +
                "textAlign: \"left\",\n" +
                "lines: 1,\n" +
                "maxLines: 1,\n" +
                "text: \"${source != null&&source!='' ? source : app.app_name}\",\n" +
                "flexGrow: 2,\n" +
                "flexShrink: 0,\n" +
                "id: \"e6997a\",\n" +
                "name: \"Text\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "width: 15,\n" +
                "height: 11,\n" +
                "marginRight: 23,\n" +
                "paddingTop: 2,\n" +
                "paddingLeft: 4,\n" +
                "paddingBottom: 2,\n" +
                "paddingRight: 4,\n" +
                "borderColor: \"rgba(255, 255, 255, 0.2)\",\n" +
                "borderWidth: 1,\n" +
                "borderRadius: 8,\n" +
                "background: \"transparent\",\n" +
                "textSize: 10,\n" +
                "textColor: \"rgba(22, 24, 35, 0.34)\",\n" +
                "textAlign: \"center\",\n" +
                "lines: 2,\n" +
                "flexShrink: \"0\",\n" +
                "maxLines: 2,\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_close_gray.png\",\n" +
                "id: \"0f9ce8\",\n" +
                "name: \"Image\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "width: 138,\n" +
                "ratio: 1.52,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"transparent\",\n" +
                "scaleType: \"centerInside\",\n" +
                "id: \"0e525b\",\n" +
                "flexShrink: \"0\",\n" +
                "name: \"FrameLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "src: \"${image[0].url}\",\n" +
                "availability: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available':'unavailable'}\",\n" +
                "scaleType: \"centerCrop\",\n" +
                "isBgGaussianBlur: true,\n" +
                "id: \"videoImageBudgetImage_0e525b\",\n" +
                "name: \"Image\"\n" +
                "},\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "availability: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available':'unavailable'}\",\n" +
                "src: \"${video.video_url}\",\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "onTap: {\n" +
                "type: \"pauseVideo\",\n" +
                "success: {\n" +
                "type: \"onShow\",\n" +
                "nodeId: \"convertViewShowPlayButtonFrame_0e525b\"\n" +
                "}\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"6d716b\",\n" +
                "name: \"Image\",\n" +
                "width: \"44\",\n" +
                "height: \"15\",\n" +
                "marginBottom: 0,\n" +
                "marginRight: 0,\n" +
                "paddingTop: 0,\n" +
                "paddingBottom: 0,\n" +
                "layoutGravity: \"bottom|right\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "flexShrink: \"1\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "background: \"#60000000\",\n" +
                "visibility: \"gone\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "id: \"convertViewShowPlayButtonFrame_0e525b\",\n" +
                "name: \"FrameLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: 50,\n" +
                "height: 50,\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_play.png\",\n" +
                "scaleType: \"fitCenter\",\n" +
                "layoutGravity: \"center\",\n" +
                "id: \"convertViewShowPlayButton_0e525b\",\n" +
                "name: \"Image\"\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"playVideo\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"convertViewShowPlayButtonFrame_0e525b\"\n" +
                "}\n" +
                "}\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "}";

        // Live-room layout inset 12 on three sides and shaped by ratio 0.56; a top bar pairs a
        // mute toggle with a feedback chip that triggers dislike. The centre button stacks two
        // rings that pulse on an infinite loop after a 2000 ms delay. In the bottom bar, the
        // avatar source switches on image_mode 166. The title falls back from author_nickname to
        // source, then to app.app_name, then to a fixed label. The detail line shows title when
        // live_watch_count is null or '', app.comment_num when it is negative, the count itself
        // below 10000, and otherwise count/10000 followed by 'w+'. So 5000 prints as 5000, and -1
        // prints comment_num.
        centerTemplates[0] = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"2.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "id: \"ad_content\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"0.56\",\n" +
                "marginLeft: \"12\",\n" +
                "marginRight: \"12\",\n" +
                "marginTop: \"12\",\n" +
                "borderRadius: \"6\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"0.56\",\n" +
                "src: \"${image_mode==166?live_ad.live_feed_url : video.video_url}\",\n" +
                "gravity: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"top_bar\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "justifyContent: \"space_between\",\n" +
                "marginTop: \"12\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"mute_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"30\",\n" +
                "height: \"30\",\n" +
                "padding: \"7\",\n" +
                "src: \"${setting.voice_control == true ? 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png' : 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png'}\",\n" +
                "scaleType: \"fitXY\",\n" +
                "marginLeft: \"12\",\n" +
                "onTap: {\n" +
                "type: \"muteVideo\",\n" +
                "video_control: \"1\",\n" +
                "muteSrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png\",\n" +
                "unmuteSrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"feedback\",\n" +
                "name: \"Text\",\n" +
                "text: \"反馈\",\n" +
                "textSize: \"12\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "paddingLeft: \"8\",\n" +
                "paddingRight: \"8\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "background: \"#50000000\",\n" +
                "textAlign: \"center\",\n" +
                "borderRadius: \"13\",\n" +
                "marginRight: \"12\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"center_button_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"150\",\n" +
                "height: \"50\",\n" +
                "layoutGravity: \"bottom|center_horizontal\",\n" +
                "marginBottom: \"160\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"center_outer_button_bg\",\n" +
                "name: \"Image\",\n" +
                "width: \"150\",\n" +
                "height: \"50\",\n" +
                "layoutGravity: \"center\",\n" +
                "paddingLeft: \"5\",\n" +
                "paddingRight: \"5\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "background: \"#00ffffff\",\n" +
                "borderRadius: \"25\",\n" +
                "borderWidth: \"1\",\n" +
                "borderColor: \"#33FFFFFF\",\n" +
                "animatorSet: {\n" +
                "ordering: \"together\",\n" +
                "animators: [\n" +
                "{\n" +
                "duration: \"500\",\n" +
                "loop: \"infinite\",\n" +
                "loopMode: \"normal\",\n" +
                "startDelay: \"2000\",\n" +
                "type: \"scaleX\",\n" +
                "valueFrom: \"0.96\",\n" +
                "valueTo: \"1\",\n" +
                "interpolator: \"decelerate\"\n" +
                "},\n" +
                "{\n" +
                "duration: \"500\",\n" +
                "loop: \"infinite\",\n" +
                "loopMode: \"normal\",\n" +
                "startDelay: \"2000\",\n" +
                "type: \"scaleY\",\n" +
                "valueFrom: \"0.96\",\n" +
                "valueTo: \"1\",\n" +
                "interpolator: \"decelerate\"\n" +
                "},\n" +
                "{\n" +
                "duration: \"500\",\n" +
                "loop: \"infinite\",\n" +
                "loopMode: \"normal\",\n" +
                "startDelay: \"2000\",\n" +
                "type: \"alpha\",\n" +
                "valueFrom: \"0\",\n" +
                "valueTo: \"0.2\",\n" +
                "interpolator: \"decelerate\"\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"center_inline_button_bg\",\n" +
                "name: \"Image\",\n" +
                "width: \"140\",\n" +
                "height: \"40\",\n" +
                "layoutGravity: \"center\",\n" +
                "background: \"#33000000\",\n" +
                "paddingLeft: \"20\",\n" +
                "paddingRight: \"20\",\n" +
                "paddingTop: \"10\",\n" +
                "paddingBottom: \"10\",\n" +
                "borderRadius: \"20\",\n" +
                "borderWidth: \"1\",\n" +
                "borderColor: \"#66FFFFFF\",\n" +
                "animatorSet: {\n" +
                "ordering: \"together\",\n" +
                "animators: [\n" +
                "{\n" +
                "duration: \"1000\",\n" +
                "loop: \"infinite\",\n" +
                "loopMode: \"normal\",\n" +
                "startDelay: \"2000\",\n" +
                "type: \"scaleX\",\n" +
                "valueFrom: \"1\",\n" +
                "valueTo: \"0.96\",\n" +
                "interpolator: \"decelerate\"\n" +
                "},\n" +
                "{\n" +
                "duration: \"1000\",\n" +
                "loop: \"infinite\",\n" +
                "loopMode: \"normal\",\n" +
                "startDelay: \"2000\",\n" +
                "type: \"scaleY\",\n" +
                "valueFrom: \"1\",\n" +
                "valueTo: \"0.96\",\n" +
                "interpolator: \"decelerate\"\n" +
                "},\n" +
                "{\n" +
                "duration: \"500\",\n" +
                "loop: \"infinite\",\n" +
                "loopMode: \"normal\",\n" +
                "startDelay: \"2500\",\n" +
                "type: \"scaleX\",\n" +
                "valueFrom: \"0.96\",\n" +
                "valueTo: \"1\",\n" +
                "interpolator: \"decelerate\"\n" +
                "},\n" +
                "{\n" +
                "duration: \"500\",\n" +
                "loop: \"infinite\",\n" +
                "loopMode: \"normal\",\n" +
                "startDelay: \"2500\",\n" +
                "type: \"scaleY\",\n" +
                "valueFrom: \"0.96\",\n" +
                "valueTo: \"1\",\n" +
                "interpolator: \"decelerate\"\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"center_button\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"点击进入直播间\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"16\",\n" +
                "textStyle: \"bold\",\n" +
                "background: \"#00ffffff\",\n" +
                "layoutGravity: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"download_bar\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"60\",\n" +
                "marginBottom: \"20\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "flexDirection: \"row\",\n" +
                "justifyContent: \"flex_start\",\n" +
                "layoutGravity: \"left|bottom\",\n" +
                "background: \"#80000000\",\n" +
                "borderRadius: \"6\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"shop_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"34\",\n" +
                "height: \"34\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${image_mode==166 ? tpl_info.dynamic_creative.live_room_data.avata_url:icon.url}\",\n" +
                "borderRadius: \"17\",\n" +
                "marginLeft: \"8\",\n" +
                "flexShrink: \"0\",\n" +
                "alignSelf: \"center\"\n" +
                "},\n" +
                "{\n" +
                "id: \"text_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"34\",\n" +
                "marginLeft: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "flexDirection: \"column\",\n" +
                "flexShrink: \"2\",\n" +
                "flexGrow: \"2\",\n" +
                "alignSelf: \"center\",\n" +
                "justifyContent: \"space_between\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"title_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"title\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexShrink: \"2\",\n" +
                "text: \"${tpl_info.dynamic_creative.live_room_data.author_nickname==null||tpl_info.dynamic_creative.live_room_data.author_nickname==''?(source==null||source==''?(app.app_name==null||app.app_name==''?'来自抖音':app.app_name):source):tpl_info.dynamic_creative.live_room_data.author_nickname}\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"14\",\n" +
                "textStyle: \"bold\",\n" +
                "ellipsize: \"end\",\n" +
                "maxLines: \"1\"\n" +
                "},\n" +
                "{\n" +
                "id: \"ad_logo\",\n" +
                "name: \"Image\",\n" +
                "width: \"40\",\n" +
                "height: \"17\",\n" +
                "alignSelf: \"center\",\n" +
                "marginLeft: \"10\",\n" +
                "visibility: \"${adx_name==null||adx_name==''?'visible':'gone'}\",\n" +
                "flexShrink: \"0\",\n" +
                "src: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "scaleType: \"fitXY\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"adx_logo\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"17\",\n" +
                "alignSelf: \"center\",\n" +
                "flexShrink: \"0\",\n" +
                "background: \"#1F161823\",\n" +
                "marginLeft: \"10\",\n" +
                "visibility: \"${adx_name==null||adx_name==''?'gone':'visible'}\",\n" +
                "textSize: \"8\",\n" +
                "text: \"${adx_name}\",\n" +
                "textColor: \"#BFFFFFFF\",\n" +
                "textAlign: \"center\",\n" +
                "borderRadius: \"3\",\n" +
                "padding: \"2\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"detail\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${live_ad.live_watch_count==null||live_ad.live_watch_count==''?title:((live_ad.live_watch_count<0 ? app.comment_num:(live_ad.live_watch_count < 10000 ? live_ad.live_watch_count : ((live_ad.live_watch_count/10000))+'w+'))+'人在看直播 ·来自抖音')}\",\n" +
                "textColor: \"#e5FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "textStyle: \"bold\",\n" +
                "ellipsize: \"end\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"buy_button\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "paddingLeft: \"12\",\n" +
                "paddingRight: \"12\",\n" +
                "paddingTop: \"6\",\n" +
                "paddingBottom: \"6\",\n" +
                "borderRadius: \"13\",\n" +
                "background: \"#FA6725\",\n" +
                "text: \"${button_text!=null&&button_text!=''?button_text:'立即查看'}\",\n" +
                "textAlign: \"center\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"12\",\n" +
                "maxLines: \"1\",\n" +
                "flexShrink: \"0\",\n" +
                "textStyle: \"bold\",\n" +
                "marginRight: \"12\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "}";


        // Variant of centerTemplates[0] with corner radius 12 and the centre button 190 rather
        // than 160 above the bottom. Its bottom panel is a column. The header always uses
        // live_room_data.avata_url and joins author_nickname to a fixed suffix with no fallback
        // expression. The coupon card is gone when coupon is null or has_coupon is false, and
        // visible otherwise. It shows the amount beside a currency sign, the threshold inside
        // fixed text, expire_time after a fixed prefix, and coupon.button_text on the right.
        centerTemplates[1] = "{\n" +
                "  \"template_info\": {\n" +
                "    \"sdk_version\": \"2.0.0\"\n" +
                "  },\n" +
                "  \"main_template\": {\n" +
                "    \"id\": \"ad_content\",\n" +
                "    \"name\": \"FrameLayout\",\n" +
                "    \"width\": \"match_parent\",\n" +
                "    \"ratio\": \"0.56\",\n" +
                "    \"marginLeft\": \"12\",\n" +
                "    \"marginRight\": \"12\",\n" +
                "    \"marginTop\": \"12\",\n" +
                "    \"borderRadius\": \"12\",\n" +
                "    \"onTap\": {\n" +
                "      \"type\": \"clickEvent\"\n" +
                "    },\n" +
                "    \"children\": [\n" +
                "      {\n" +
                "        \"id\": \"VideoPlaceholder\",\n" +
                "        \"name\": \"VideoPlaceholder\",\n" +
                "        \"width\": \"match_parent\",\n" +
                "        \"ratio\": \"0.56\",\n" +
                "        \"src\": \"${image_mode==166?live_ad.live_feed_url : video.video_url}\",\n" +
                "        \"gravity\": \"center\",\n" +
                "        \"onTap\": {\n" +
                "          \"type\": \"clickEvent\"\n" +
                "        }\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"top_bar\",\n" +
                "        \"name\": \"FlexLayout\",\n" +
                "        \"width\": \"match_parent\",\n" +
                "        \"height\": \"wrap_content\",\n" +
                "        \"flexDirection\": \"row\",\n" +
                "        \"justifyContent\": \"space_between\",\n" +
                "        \"marginTop\": \"12\",\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"id\": \"mute_image\",\n" +
                "            \"name\": \"Image\",\n" +
                "            \"width\": \"30\",\n" +
                "            \"height\": \"30\",\n" +
                "            \"padding\": \"7\",\n" +
                "            \"src\": \"${setting.voice_control == true ? 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png' : 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png'}\",\n" +
                "            \"scaleType\": \"fitXY\",\n" +
                "            \"marginLeft\": \"12\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"muteVideo\",\n" +
                "              \"video_control\": \"1\",\n" +
                "              \"muteSrc\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png\",\n" +
                "              \"unmuteSrc\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png\"\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"id\": \"feedback\",\n" +
                "            \"name\": \"Text\",\n" +
                "            \"text\": \"反馈\",\n" +
                "            \"textSize\": \"12\",\n" +
                "            \"textColor\": \"#FFFFFF\",\n" +
                "            \"width\": \"wrap_content\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"paddingLeft\": \"8\",\n" +
                "            \"paddingRight\": \"8\",\n" +
                "            \"paddingTop\": \"5\",\n" +
                "            \"paddingBottom\": \"5\",\n" +
                "            \"background\": \"#50000000\",\n" +
                "            \"textAlign\": \"center\",\n" +
                "            \"borderRadius\": \"13\",\n" +
                "            \"marginRight\": \"12\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"dislike\"\n" +
                "            }\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"center_button_container\",\n" +
                "        \"name\": \"FrameLayout\",\n" +
                "        \"width\": \"150\",\n" +
                "        \"height\": \"50\",\n" +
                "        \"layoutGravity\": \"bottom|center_horizontal\",\n" +
                "        \"marginBottom\": \"190\",\n" +
                "        \"onTap\": {\n" +
                "          \"type\": \"clickEvent\"\n" +
                "        },\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"id\": \"center_outer_button_bg\",\n" +
                "            \"name\": \"Image\",\n" +
                "            \"width\": \"150\",\n" +
                "            \"height\": \"50\",\n" +
                "            \"layoutGravity\": \"center\",\n" +
                "            \"paddingLeft\": \"5\",\n" +
                "            \"paddingRight\": \"5\",\n" +
                "            \"paddingTop\": \"5\",\n" +
                "            \"paddingBottom\": \"5\",\n" +
                "            \"background\": \"#00ffffff\",\n" +
                "            \"borderRadius\": \"25\",\n" +
                "            \"borderWidth\": \"1\",\n" +
                "            \"borderColor\": \"#33FFFFFF\",\n" +
                "            \"animatorSet\": {\n" +
                "              \"ordering\": \"together\",\n" +
                "              \"animators\": [\n" +
                "                {\n" +
                "                  \"duration\": \"500\",\n" +
                "                  \"loop\": \"infinite\",\n" +
                "                  \"loopMode\": \"normal\",\n" +
                "                  \"startDelay\": \"2000\",\n" +
                "                  \"type\": \"scaleX\",\n" +
                "                  \"valueFrom\": \"0.96\",\n" +
                "                  \"valueTo\": \"1\",\n" +
                "                  \"interpolator\": \"decelerate\"\n" +
                "                },\n" +
                "                {\n" +
                "                  \"duration\": \"500\",\n" +
                "                  \"loop\": \"infinite\",\n" +
                "                  \"loopMode\": \"normal\",\n" +
                "                  \"startDelay\": \"2000\",\n" +
                "                  \"type\": \"scaleY\",\n" +
                "                  \"valueFrom\": \"0.96\",\n" +
                "                  \"valueTo\": \"1\",\n" +
                "                  \"interpolator\": \"decelerate\"\n" +
                "                },\n" +
                "                {\n" +
                "                  \"duration\": \"500\",\n" +
                "                  \"loop\": \"infinite\",\n" +
                "                  \"loopMode\": \"normal\",\n" +
                "                  \"startDelay\": \"2000\",\n" +
                "                  \"type\": \"alpha\",\n" +
                "                  \"valueFrom\": \"0\",\n" +
                "                  \"valueTo\": \"0.2\",\n" +
                "                  \"interpolator\": \"decelerate\"\n" +
                "                }\n" +
                "              ]\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"id\": \"center_inline_button_bg\",\n" +
                "            \"name\": \"Image\",\n" +
                "            \"width\": \"140\",\n" +
                "            \"height\": \"40\",\n" +
                "            \"layoutGravity\": \"center\",\n" +
                "            \"background\": \"#33000000\",\n" +
                "            \"paddingLeft\": \"20\",\n" +
                "            \"paddingRight\": \"20\",\n" +
                "            \"paddingTop\": \"10\",\n" +
                "            \"paddingBottom\": \"10\",\n" +
                "            \"borderRadius\": \"20\",\n" +
                "            \"borderWidth\": \"1\",\n" +
                "            \"borderColor\": \"#66FFFFFF\",\n" +
                "            \"animatorSet\": {\n" +
                "              \"ordering\": \"together\",\n" +
                "              \"animators\": [\n" +
                "                {\n" +
                "                  \"duration\": \"1000\",\n" +
                "                  \"loop\": \"infinite\",\n" +
                "                  \"loopMode\": \"normal\",\n" +
                "                  \"startDelay\": \"2000\",\n" +
                "                  \"type\": \"scaleX\",\n" +
                "                  \"valueFrom\": \"1\",\n" +
                "                  \"valueTo\": \"0.96\",\n" +
                "                  \"interpolator\": \"decelerate\"\n" +
                "                },\n" +
                "                {\n" +
                "                  \"duration\": \"1000\",\n" +
                "                  \"loop\": \"infinite\",\n" +
                "                  \"loopMode\": \"normal\",\n" +
                "                  \"startDelay\": \"2000\",\n" +
                "                  \"type\": \"scaleY\",\n" +
                "                  \"valueFrom\": \"1\",\n" +
                "                  \"valueTo\": \"0.96\",\n" +
                "                  \"interpolator\": \"decelerate\"\n" +
                "                },\n" +
                "                {\n" +
                "                  \"duration\": \"500\",\n" +
                "                  \"loop\": \"infinite\",\n" +
                "                  \"loopMode\": \"normal\",\n" +
                "                  \"startDelay\": \"2500\",\n" +
                "                  \"type\": \"scaleX\",\n" +
                "                  \"valueFrom\": \"0.96\",\n" +
                "                  \"valueTo\": \"1\",\n" +
                "                  \"interpolator\": \"decelerate\"\n" +
                "                },\n" +
                "                {\n" +
                "                  \"duration\": \"500\",\n" +
                "                  \"loop\": \"infinite\",\n" +
                "                  \"loopMode\": \"normal\",\n" +
                "                  \"startDelay\": \"2500\",\n" +
                "                  \"type\": \"scaleY\",\n" +
                "                  \"valueFrom\": \"0.96\",\n" +
                "                  \"valueTo\": \"1\",\n" +
                "                  \"interpolator\": \"decelerate\"\n" +
                "                }\n" +
                "              ]\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"id\": \"center_button\",\n" +
                "            \"name\": \"Text\",\n" +
                "            \"width\": \"wrap_content\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"text\": \"点击进入直播间\",\n" +
                "            \"textColor\": \"#FFFFFF\",\n" +
                "            \"textSize\": \"16\",\n" +
                "            \"textStyle\": \"bold\",\n" +
                "            \"background\": \"#00ffffff\",\n" +
                "            \"layoutGravity\": \"center\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"clickEvent\"\n" +
                "            }\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"download_bar\",\n" +
                "        \"name\": \"FlexLayout\",\n" +
                "        \"width\": \"match_parent\",\n" +
                "        \"height\": \"wrap_content\",\n" +
                "        \"marginBottom\": \"20\",\n" +
                "        \"marginLeft\": \"16\",\n" +
                "        \"marginRight\": \"16\",\n" +
                "        \"layoutGravity\": \"bottom\",\n" +
                "        \"flexDirection\": \"column\",\n" +
                "        \"justifyContent\": \"flex_start\",\n" +
                "        \"background\": \"#50000000\",\n" +
                "        \"borderRadius\": \"6\",\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"id\": \"download_title_container\",\n" +
                "            \"name\": \"FlexLayout\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"marginTop\": \"11\",\n" +
                "            \"marginLeft\": \"11\",\n" +
                "            \"marginRight\": \"11\",\n" +
                "            \"flexDirection\": \"row\",\n" +
                "            \"justifyContent\": \"flex_start\",\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"id\": \"shop_image\",\n" +
                "                \"name\": \"Image\",\n" +
                "                \"width\": \"34\",\n" +
                "                \"height\": \"34\",\n" +
                "                \"scaleType\": \"fitXY\",\n" +
                "                \"flexShrink\": \"0\",\n" +
                "                \"src\": \"${tpl_info.dynamic_creative.live_room_data.avata_url}\",\n" +
                "                \"borderRadius\": \"17\",\n" +
                "                \"marginLeft\": \"8\"\n" +
                "              },\n" +
                "              {\n" +
                "                \"id\": \"text_container\",\n" +
                "                \"name\": \"FlexLayout\",\n" +
                "                \"width\": \"match_parent\",\n" +
                "                \"height\": \"wrap_content\",\n" +
                "                \"marginLeft\": \"4\",\n" +
                "                \"marginRight\": \"4\",\n" +
                "                \"flexDirection\": \"row\",\n" +
                "                \"flexShrink\": \"2\",\n" +
                "                \"flexGrow\": \"2\",\n" +
                "                \"alignSelf\": \"center\",\n" +
                "                \"children\": [\n" +
                "                  {\n" +
                "                    \"id\": \"title\",\n" +
                "                    \"name\": \"Text\",\n" +
                "                    \"width\": \"wrap_content\",\n" +
                "                    \"height\": \"wrap_content\",\n" +
                "                    \"text\": \"${tpl_info.dynamic_creative.live_room_data.author_nickname + '官方直播·来自抖音'}\",\n" +
                "                    \"textColor\": \"#FFFFFF\",\n" +
                "                    \"textSize\": \"14\",\n" +
                "                    \"textStyle\": \"bold\",\n" +
                "                    \"ellipsize\": \"end\",\n" +
                "                    \"maxLines\": \"1\"\n" +
                "                  },\n" +
                "                  {\n" +
                "                    \"id\": \"ad_logo\",\n" +
                "                    \"name\": \"Image\",\n" +
                "                    \"width\": \"40\",\n" +
                "                    \"height\": \"17\",\n" +
                "                    \"alignSelf\": \"center\",\n" +
                "                    \"marginLeft\": \"10\",\n" +
                "                    \"flexShrink\": \"0\",\n" +
                "                    \"visibility\": \"${adx_name==null||adx_name==''?'visible':'gone'}\",\n" +
                "                    \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n" +
                "                    \"scaleType\": \"fitXY\",\n" +
                "                    \"onTap\": {\n" +
                "                      \"type\": \"openPolicy\"\n" +
                "                    }\n" +
                "                  },\n" +
                "                  {\n" +
                "                    \"id\": \"adx_logo\",\n" +
                "                    \"name\": \"Text\",\n" +
                "                    \"width\": \"wrap_content\",\n" +
                "                    \"height\": \"17\",\n" +
                "                    \"alignSelf\": \"center\",\n" +
                "                    \"flexShrink\": \"0\",\n" +
                "                    \"background\": \"#1F161823\",\n" +
                "                    \"marginLeft\": \"10\",\n" +
                "                    \"visibility\": \"${adx_name==null||adx_name==''?'gone':'visible'}\",\n" +
                "                    \"textSize\": \"8\",\n" +
                "                    \"text\": \"${adx_name}\",\n" +
                "                    \"textColor\": \"#BFFFFFFF\",\n" +
                "                    \"textAlign\": \"center\",\n" +
                "                    \"borderRadius\": \"3\",\n" +
                "                    \"padding\": \"2\"\n" +
                "                  }\n" +
                "                ]\n" +
                "              }\n" +
                "            ]\n" +
                "          },\n" +
                "          {\n" +
                "            \"id\": \"download_card\",\n" +
                "            \"name\": \"FrameLayout\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"64\",\n" +
                "            \"marginLeft\": \"11\",\n" +
                "            \"marginRight\": \"11\",\n" +
                "            \"marginTop\": \"11\",\n" +
                "            \"marginBottom\": \"11\",\n" +
                "            \"borderRadius\": \"6\",\n" +
                "            \"visibility\": \"${tpl_info.dynamic_creative.coupon==null||tpl_info.dynamic_creative.coupon.has_coupon==false ? 'gone':'visible'}\",\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"id\": \"coupon_bg\",\n" +
                "                \"name\": \"Image\",\n" +
                "                \"width\": \"match_parent\",\n" +
                "                \"height\": \"64\",\n" +
                "                \"scaleType\": \"fitXY\",\n" +
                "                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_coupon_bg.png\",\n" +
                "                \"gravity\": \"center\"\n" +
                "              },\n" +
                "              {\n" +
                "                \"id\": \"download_card_inner_container\",\n" +
                "                \"name\": \"FlexLayout\",\n" +
                "                \"width\": \"match_parent\",\n" +
                "                \"height\": \"wrap_content\",\n" +
                "                \"marginLeft\": \"16\",\n" +
                "                \"marginRight\": \"16\",\n" +
                "                \"flexDirection\": \"row\",\n" +
                "                \"justifyContent\": \"space_between\",\n" +
                "                \"layoutGravity\": \"center_vertical\",\n" +
                "                \"children\": [\n" +
                "                  {\n" +
                "                    \"id\": \"download_card_left\",\n" +
                "                    \"name\": \"FlexLayout\",\n" +
                "                    \"width\": \"wrap_content\",\n" +
                "                    \"height\": \"wrap_content\",\n" +
                "                    \"flexDirection\": \"row\",\n" +
                "                    \"justifyContent\": \"flex_start\",\n" +
                "                    \"children\": [\n" +
                "                      {\n" +
                "                        \"id\": \"download_card_left_text\",\n" +
                "                        \"name\": \"FlexLayout\",\n" +
                "                        \"width\": \"wrap_content\",\n" +
                "                        \"height\": \"wrap_content\",\n" +
                "                        \"flexDirection\": \"row\",\n" +
                "                        \"justifyContent\": \"flex_start\",\n" +
                "                        \"children\": [\n" +
                "                          {\n" +
                "                            \"id\": \"coupon\",\n" +
                "                            \"name\": \"Text\",\n" +
                "                            \"width\": \"wrap_content\",\n" +
                "                            \"height\": \"wrap_content\",\n" +
                "                            \"marginBottom\": \"5\",\n" +
                "                            \"text\": \"¥\",\n" +
                "                            \"textColor\": \"#FA6725\",\n" +
                "                            \"textSize\": \"14\",\n" +
                "                            \"textStyle\": \"bold\",\n" +
                "                            \"maxLines\": \"1\",\n" +
                "                            \"alignSelf\": \"flex_end\"\n" +
                "                          },\n" +
                "                          {\n" +
                "                            \"id\": \"coupon\",\n" +
                "                            \"name\": \"Text\",\n" +
                "                            \"width\": \"wrap_content\",\n" +
                "                            \"height\": \"wrap_content\",\n" +
                "                            \"text\": \"${tpl_info.dynamic_creative.coupon.amount}\",\n" +
                "                            \"textColor\": \"#FA6725\",\n" +
                "                            \"textSize\": \"34\",\n" +
                "                            \"textStyle\": \"bold\",\n" +
                "                            \"maxLines\": \"1\"\n" +
                "                          }\n" +
                "                        ]\n" +
                "                      },\n" +
                "                      {\n" +
                "                        \"id\": \"card_title_container\",\n" +
                "                        \"name\": \"FlexLayout\",\n" +
                "                        \"width\": \"wrap_content\",\n" +
                "                        \"height\": \"wrap_content\",\n" +
                "                        \"marginLeft\": \"5\",\n" +
                "                        \"flexDirection\": \"column\",\n" +
                "                        \"alignSelf\": \"center\",\n" +
                "                        \"children\": [\n" +
                "                          {\n" +
                "                            \"id\": \"preferential_title\",\n" +
                "                            \"name\": \"Text\",\n" +
                "                            \"width\": \"wrap_content\",\n" +
                "                            \"height\": \"wrap_content\",\n" +
                "                            \"text\": \"${'满'+tpl_info.dynamic_creative.coupon.threshold+'可用'}\",\n" +
                "                            \"textColor\": \"#BF5626\",\n" +
                "                            \"textSize\": \"12\",\n" +
                "                            \"textStyle\": \"bold\",\n" +
                "                            \"ellipsize\": \"end\",\n" +
                "                            \"maxLines\": \"1\"\n" +
                "                          },\n" +
                "                          {\n" +
                "                            \"id\": \"ad_validity\",\n" +
                "                            \"name\": \"Text\",\n" +
                "                            \"width\": \"wrap_content\",\n" +
                "                            \"height\": \"wrap_content\",\n" +
                "                            \"marginTop\": \"5\",\n" +
                "                            \"text\": \"${'有效期至'+tpl_info.dynamic_creative.coupon.expire_time}\",\n" +
                "                            \"textColor\": \"#6aBF5626\",\n" +
                "                            \"textSize\": \"10\",\n" +
                "                            \"textStyle\": \"bold\",\n" +
                "                            \"textAlign\": \"center\",\n" +
                "                            \"borderWidth\": \"1\",\n" +
                "                            \"borderColor\": \"#12FFFFFF\",\n" +
                "                            \"ellipsize\": \"end\",\n" +
                "                            \"maxLines\": \"1\"\n" +
                "                          }\n" +
                "                        ]\n" +
                "                      }\n" +
                "                    ]\n" +
                "                  },\n" +
                "                  {\n" +
                "                    \"id\": \"download_text\",\n" +
                "                    \"name\": \"Text\",\n" +
                "                    \"width\": \"wrap_content\",\n" +
                "                    \"height\": \"wrap_content\",\n" +
                "                    \"text\": \"${tpl_info.dynamic_creative.coupon.button_text}\",\n" +
                "                    \"textColor\": \"#FA6725\",\n" +
                "                    \"textSize\": \"14\",\n" +
                "                    \"textStyle\": \"bold\",\n" +
                "                    \"marginRight\": \"10\",\n" +
                "                    \"textAlign\": \"center\",\n" +
                "                    \"alignSelf\": \"center\"\n" +
                "                  }\n" +
                "                ]\n" +
                "              }\n" +
                "            ]\n" +
                "          }\n" +
                "        ]\n" +
                "      }\n" +
                "    ]\n" +
                "  }\n" +
                "}";
    }

    /**
     * 按模板编号获取模板字符串
     */
    @Override
    public String getTemplate(AdContext adContext, int categoryId, int templateId) {
        // The result depends only on templateId; adContext and categoryId are never consulted, so
        // calls with the same templateId and different contexts return the same string. For
        // example, templateId 4 yields the quoted-key left-media row, and templateId 9 yields the
        // default title-left row. None of the static arrays is read on this path.
        return getTemplate(templateId);
    }

    // Returns the layout JSON for the given type; types without their own layout use the title-left, image-right row.
    private String getTemplate(int type) {
        // Fallback layout, returned unchanged when no case below matches, as for type 0, 1, 23,
        // 107 or 7. It is a white row with a 90-high title and source column on the left and the
        // 138-wide media frame on the right, and its text matches rowTemplates[2]. Every
        // alternative below is also a compile-time constant literal, so assigning one allocates no
        // new string on each call.
        String layout = "{\ntemplate_info: {\nsdk_version: \"2.0.0\"\n},\nmain_template: {\nflexDirection: \"row\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nflexWrap: \"nowrap\",\njustifyContent: \"space_around\",\nalignItems: \"flex_start\",\npaddingTop: 16,\npaddingLeft: 16,\npaddingBottom: 16,\npaddingRight: 16,\nborderWidth: 0,\nbackground: \"#ffffff\",\nid: \"root\",\nname: \"FlexLayout\",\nchildren: [\n{\nflexDirection: \"column\",\nwidth: \"match_parent\",\nheight: \"90\",\nflexWrap: \"nowrap\",\njustifyContent: \"space_between\",\nalignItems: \"flex_start\",\nborderColor: \"#000000\",\nborderWidth: 0,\nbackground: \"transparent\",\nflexGrow: 2,\nflexShrink: 2,\nid: \"c54c94\",\nname: \"FlexLayout\",\nchildren: [\n{\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nmarginRight: 23,\nborderColor: \"#000000\",\nborderWidth: 0,\nbackground: \"transparent\",\ntextSize: 15,\ntextColor: \"#222222\",\ntextAlign: \"left\",\nlines: 1,\nmaxLines: 1,\ntext: \"${title}\",\nid: \"b0040a\",\nname: \"Text\",\nellipsize: \"end\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nflexDirection: \"row\",\nflexWrap: \"nowrap\",\nalignItems: \"flex_start\",\njustifyContent: \"space_between\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nid: \"virtualRowFlexLayout_c54c94\",\nalginItems: \"center\",\nname: \"FlexLayout\",\nchildren: [\n{\nwidth: \"154\",\nheight: \"wrap_content\",\npaddingTop: 2,\npaddingLeft: 2,\npaddingBottom: 2,\npaddingRight: 0,\nborderColor: \"#000000\",\nborderWidth: 0,\nellipsize: \"end\",\nbackground: \"transparent\",\ntextSize: 13,\ntextColor: \"#999999\",\ntextAlign: \"left\",\nlines: 1,\nmaxLines: 1,\ntext: \"${source != null&&source!='' ? source : app.app_name}\",\nflexGrow: 2,\nflexShrink: 0,\nid: \"e6997a\",\nname: \"Text\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nwidth: 15,\nheight: 11,\nmarginRight: 23,\npaddingTop: 2,\npaddingLeft: 4,\npaddingBottom: 2,\npaddingRight: 4,\nborderColor: \"rgba(255, 255, 255, 0.2)\",\nborderWidth: 1,\nborderRadius: 8,\nbackground: \"transparent\",\ntextSize: 10,\ntextColor: \"rgba(22, 24, 35, 0.34)\",\ntextAlign: \"center\",\nlines: 2,\nflexShrink: \"0\",\nmaxLines: 2,\nsrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_close_gray.png\",\nid: \"0f9ce8\",\nname: \"Image\",\nonTap: {\ntype: \"dislike\"\n}\n}\n]\n}\n],\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nwidth: 138,\nratio: 1.52,\nborderColor: \"#000000\",\nborderWidth: 0,\nbackground: \"transparent\",\nscaleType: \"centerInside\",\nid: \"0e525b\",\nflexShrink: \"0\",\nname: \"FrameLayout\",\nchildren: [\n{\nwidth: \"match_parent\",\nheight: \"match_parent\",\nsrc: \"${image[0].url}\",\navailability: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available':'unavailable'}\",\nscaleType: \"centerCrop\",\nisBgGaussianBlur: true,\nid: \"videoImageBudgetImage_0e525b\",\nname: \"Image\"\n},\n{\nwidth: \"match_parent\",\nheight: \"match_parent\",\navailability: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available':'unavailable'}\",\nsrc: \"${video.video_url}\",\nid: \"VideoPlaceholder\",\nname: \"VideoPlaceholder\",\nonTap: {\ntype: \"pauseVideo\",\nsuccess: {\ntype: \"onShow\",\nnodeId: \"convertViewShowPlayButtonFrame_0e525b\"\n}\n}\n},\n{\nid: \"6d716b\",\nname: \"Image\",\nwidth: \"44\",\nheight: \"15\",\nmarginBottom: 0,\nmarginRight: 0,\npaddingTop: 0,\npaddingBottom: 0,\nlayoutGravity: \"bottom|right\",\nscaleType: \"fitXY\",\nsrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\nflexShrink: \"1\",\nonTap: {\ntype: \"openPolicy\"\n}\n},\n{\nbackground: \"#60000000\",\nvisibility: \"gone\",\nwidth: \"match_parent\",\nheight: \"match_parent\",\nid: \"convertViewShowPlayButtonFrame_0e525b\",\nname: \"FrameLayout\",\nchildren: [\n{\nwidth: 50,\nheight: 50,\nsrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_play.png\",\nscaleType: \"fitCenter\",\nlayoutGravity: \"center\",\nid: \"convertViewShowPlayButton_0e525b\",\nname: \"Image\"\n}\n],\nonTap: {\ntype: \"playVideo\",\nsuccess: {\ntype: \"onDismiss\",\nnodeId: \"convertViewShowPlayButtonFrame_0e525b\"\n}\n}\n}\n],\nonTap: {\ntype: \"clickEvent\"\n}\n}\n],\nonTap: {\ntype: \"clickEvent\"\n}\n}\n}";
        // Dispatches on the exact int value and has no default branch. Any type other than 3, 4,
        // 5, 15 or 16, negative values included, leaves the fallback in place. Every group of
        // labels ends in break, so at most one reassignment runs per call.
        switch (type) {
            // Labels 3, 5 and 16 share one branch through fall-through; the first two have no
            // statement of their own.
            case 3:
            // Falls through together with 3 into the shared single-column assignment.
            case 5:
            // Last label of the shared group. All three types receive the same string, and the
            // image_mode expressions inside it choose image or video at render time.
            case 16:
                // Single-column card with the same content as templates[0], declaring sdk_version
                // 1.0.0. The image and video blocks test image_mode in opposite ways: image_mode
                // 50 shows the 235-high video frame and hides the image, while image_mode 16 shows
                // the image. The type passed in and image_mode are separate values, so type 16
                // with image_mode 5 still shows the video frame.
                layout = "{\ntemplate_info: {\nsdk_version: \"1.0.0\"\n},\nmain_template: {\nid: \"flex_layout\",\nname: \"FlexLayout\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nmarginTop: \"0\",\nflexDirection: \"column\",\nbackground: \"#ffffff\",\nonTap: {\ntype: \"clickEvent\"\n},\nchildren: [\n{\nid: \"bg_image\",\nname: \"Image\",\nwidth: \"match_parent\",\nheight: \"235\",\nmarginTop: \"10\",\nmarginLeft: \"10\",\nmarginRight: \"10\",\nscaleType: \"fitXY\",\nsrc: \"${image[0].url}\",\ngravity: \"center\",\nvisibility: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nid: \"frame_layout\",\nname: \"FrameLayout\",\nwidth: \"match_parent\",\nheight: \"235\",\nmarginTop: \"10\",\nmarginLeft: \"10\",\nmarginRight: \"10\",\nvisibility: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}\",\nonTap: {\ntype: \"clickEvent\"\n},\nchildren: [\n{\nid: \"VideoPlaceholder\",\nname: \"VideoPlaceholder\",\nwidth: \"match_parent\",\nheight: \"match_parent\"\n},\n{\nid: \"corver_container\",\nname: \"FrameLayout\",\nwidth: \"match_parent\",\nheight: \"235\",\nmarginTop: \"0\",\nvisibility: \"gone\",\nbackground: \"#50000000\",\nonTap: {\ntype: \"clickEvent\"\n},\nchildren: [\n{\nid: \"center_container\",\nname: \"FlexLayout\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\nflexDirection: \"column\",\nlayoutGravity: \"center\",\nalignItems: \"center\",\nchildren: [\n{\nid: \"logo_image\",\nname: \"Image\",\nwidth: \"48\",\nheight: \"48\",\nmarginTop: \"0\",\nscaleType: \"fitXY\",\nsrc: \"${icon.url}\",\nborderRadius: \"24\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nid: \"logo_text\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \"${source!=null && source!='' ? source : app.app_name}\",\npaddingLeft: \"2\",\npaddingRight: \"2\",\npaddingTop: \"2\",\npaddingBottom: \"2\",\nmarginTop: \"12\",\ntextColor: \"#ffffff\",\ntextAlign: \"center\",\ntextSize: \"10\",\nborderRadius: \"2\",\nmaxLines: \"1\",\nalignSelf: \"center\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nid: \"button\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \"${button_text}\",\npaddingLeft: \"4\",\npaddingRight: \"4\",\npaddingTop: \"5\",\npaddingBottom: \"5\",\nmarginTop: \"20\",\ntextColor: \"#ffffff\",\nbackground: \"#1A73E8\",\ntextAlign: \"center\",\ntextSize: \"13\",\nborderRadius: \"2\",\nmaxLines: \"1\",\nalignSelf: \"center\",\nonTap: {\ntype: \"clickEvent\"\n}\n}\n]\n}\n]\n}\n]\n},\n{\nid: \"title\",\nname: \"Text\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\ntext: \"${title}\",\nmarginTop: \"10\",\nmarginLeft: \"10\",\nmarginRight: \"10\",\ntextColor: \"#000000\",\nbackground: \"#ffffff\",\ntextAlign: \"left\",\ntextSize: \"14\",\nmaxLines: \"1\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nid: \"bottom_container\",\nname: \"FrameLayout\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nflexDirection: \"row\",\nmarginLeft: \"10\",\nmarginTop: \"10\",\nmarginRight: \"10\",\nmarginBottom: \"10\",\nonTap: {\ntype: \"clickEvent\"\n},\nchildren: [\n{\nid: \"logo_icon\",\nname: \"Image\",\nwidth: \"44\",\nheight: \"17\",\nmarginLeft: \"0\",\nmarginTop: \"0\",\nlayoutGravity: \"left|center_vertical\",\nscaleType: \"fitXY\",\nsrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\nalignSelf: \"center\",\nonTap: {\ntype: \"openPolicy\"\n}\n},\n{\nid: \"source\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \"${source!=null && source!='' ? source : app.app_name}\",\nmarginLeft: \"46\",\nmarginTop: \"0\",\nlayoutGravity: \"left|center_vertical\",\npaddingLeft: \"2\",\npaddingRight: \"2\",\npaddingTop: \"2\",\npaddingBottom: \"2\",\ntextColor: \"#161823\",\nbackground: \"#ffffff\",\ntextAlign: \"center\",\ntextSize: \"12\",\nalignSelf: \"center\",\nmaxLines: \"1\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nid: \"close\",\nname: \"Image\",\nwidth: \"13\",\nheight: \"13\",\nalignSelf: \"center\",\nmarginRight: \"0\",\nmarginTop: \"0\",\nlayoutGravity: \"right|center_vertical\",\nscaleType: \"fitXY\",\nsrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_mpNativebanner_close.png\",\nonTap: {\ntype: \"dislike\"\n}\n}\n]\n}\n]\n}\n}\n";
                // Without this break, control would fall into case 4 and replace the column layout
                // with the row layout, so types 3, 5 and 16 would all receive the row.
                break;
            // Type 4 alone selects the quoted-key left-media row.
            case 4:
                // Same content as rowTemplates[1]: media on the left, a bold title, then the
                // source name and a close icon. The image uses fitCenter when image_mode is 131, 2
                // or 4 and centerCrop otherwise, so type 4 with image_mode 2 shows a fitted image.
                layout = "{\n  \"template_info\": {\n    \"sdk_version\": \"2.0.0\"\n  },\n  \"main_template\": {\n    \"flexDirection\": \"row\",\n    \"width\": \"match_parent\",\n    \"height\": \"wrap_content\",\n    \"flexWrap\": \"nowrap\",\n    \"justifyContent\": \"space_around\",\n    \"alignItems\": \"flex_start\",\n    \"paddingTop\": 16,\n    \"paddingLeft\": 16,\n    \"paddingBottom\": 16,\n    \"paddingRight\": 16,\n    \"borderWidth\": 0,\n    \"background\": \"#ffffff\",\n    \"id\": \"root\",\n    \"name\": \"FlexLayout\",\n    \"children\": [\n      {\n        \"width\": 138,\n        \"ratio\": 1.52,\n        \"borderColor\": \"#000000\",\n        \"borderWidth\": 0,\n        \"background\": \"transparent\",\n        \"scaleType\": \"centerInside\",\n        \"id\": \"6cf38b\",\n        \"name\": \"FrameLayout\",\n        \"children\": [\n          {\n            \"width\": \"match_parent\",\n            \"height\": \"match_parent\",\n            \"src\": \"${image[0].url}\",\n            \"availability\": \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available' : 'unavailable'}\",\n            \"scaleType\": \"${image_mode == 131 || image_mode == 2 || image_mode == 4 ? 'fitCenter' : 'centerCrop'}\",\n            \"isBgGaussianBlur\": true,\n            \"id\": \"videoImageBudgetImage_6cf38b\",\n            \"name\": \"Image\"\n          },\n          {\n            \"width\": \"match_parent\",\n            \"height\": \"match_parent\",\n            \"availability\": \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available' : 'unavailable'}\",\n            \"src\": \"${video.video_url}\",\n            \"coverSrc\": \"${image[0].url}\",\n            \"id\": \"VideoPlaceholder\",\n            \"name\": \"VideoPlaceholder\",\n            \"onTap\": {\n              \"type\": \"pauseVideo\",\n              \"success\": {\n                \"type\": \"onShow\",\n                \"nodeId\": \"convertViewShowPlayButtonFrame_6cf38b\"\n              }\n            }\n          },\n          {\n            \"layoutGravity\": \"bottom|right\",\n            \"width\": 44,\n            \"height\": 15,\n            \"scaleType\": \"fitCenter\",\n            \"flexShrink\": 1,\n            \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\n            \"id\": \"5b5076\",\n            \"name\": \"Image\",\n            \"onTap\": {\n              \"type\": \"openPolicy\"\n            }\n          },\n          {\n            \"background\": \"#60000000\",\n            \"visibility\": \"gone\",\n            \"width\": \"match_parent\",\n            \"height\": \"match_parent\",\n            \"id\": \"convertViewShowPlayButtonFrame_6cf38b\",\n            \"name\": \"FrameLayout\",\n            \"children\": [\n              {\n                \"width\": 50,\n                \"height\": 50,\n                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_play.png\",\n                \"scaleType\": \"fitCenter\",\n                \"layoutGravity\": \"center\",\n                \"id\": \"convertViewShowPlayButton_6cf38b\",\n                \"name\": \"Image\"\n              }\n            ],\n            \"onTap\": {\n              \"type\": \"playVideo\",\n              \"success\": {\n                \"type\": \"onDismiss\",\n                \"nodeId\": \"convertViewShowPlayButtonFrame_6cf38b\"\n              }\n            }\n          }\n        ],\n        \"onTap\": {\n          \"type\": \"clickEvent\"\n        }\n      },\n      {\n        \"flexDirection\": \"column\",\n        \"width\": \"match_parent\",\n        \"height\": \"wrap_content\",\n        \"flexWrap\": \"nowrap\",\n        \"justifyContent\": \"flex_start\",\n        \"alignItems\": \"flex_start\",\n        \"borderColor\": \"#000000\",\n        \"borderWidth\": 0,\n        \"background\": \"transparent\",\n        \"flexGrow\": 2,\n        \"flexShrink\": 2,\n        \"id\": \"6e715c\",\n        \"name\": \"FlexLayout\",\n        \"children\": [\n          {\n            \"width\": \"wrap_content\",\n            \"height\": \"wrap_content\",\n            \"marginLeft\": 23,\n            \"marginBottom\": 53,\n            \"borderColor\": \"#000000\",\n            \"borderWidth\": 0,\n            \"background\": \"transparent\",\n            \"textSize\": 15,\n            \"textColor\": \"#222222\",\n            \"textAlign\": \"left\",\n            \"lines\": 1,\n            \"maxLines\": 1,\n            \"textStyle\": \"bold\",\n            \"ellipsize\": \"end\",\n            \"text\": \"${title}\",\n            \"id\": \"bd5cfc\",\n            \"name\": \"Text\",\n            \"onTap\": {\n              \"type\": \"clickEvent\"\n            }\n          },\n          {\n            \"flexDirection\": \"row\",\n            \"flexWrap\": \"nowrap\",\n            \"alignItems\": \"flex_start\",\n            \"justifyContent\": \"space_between\",\n            \"width\": \"match_parent\",\n            \"height\": \"wrap_content\",\n            \"id\": \"virtualRowFlexLayout_6e715c\",\n            \"name\": \"FlexLayout\",\n            \"children\": [\n              {\n                \"width\": \"wrap_content\",\n                \"height\": \"wrap_content\",\n                \"marginLeft\": 23,\n                \"paddingTop\": 2,\n                \"paddingLeft\": 2,\n                \"paddingBottom\": 2,\n                \"paddingRight\": 2,\n                \"borderColor\": \"#000000\",\n                \"borderWidth\": 0,\n                \"background\": \"transparent\",\n                \"textSize\": 13,\n                \"textColor\": \"#999999\",\n                \"textAlign\": \"left\",\n                \"lines\": 1,\n                \"maxLines\": 1,\n                \"text\": \"${source != null && source != '' ? source : app.app_name}\",\n                \"flexGrow\": 0,\n                \"flexShrink\": 0,\n                \"id\": \"e5a85b\",\n                \"name\": \"Text\",\n                \"h5_convertSource\": \"origin(e5a85b)(source)\",\n                \"onTap\": {\n                  \"type\": \"clickEvent\"\n                }\n              },\n              {\n                \"width\": 11,\n                \"height\": 11,\n                \"src\": \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_close_gray.png\",\n                \"scaleType\": \"fitXY\",\n                \"flexShrink\": \"0\",\n                \"id\": \"c4df7f\",\n                \"name\": \"Image\",\n                \"alignSelf\": \"center\",\n                \"onTap\": {\n                  \"type\": \"dislike\"\n                }\n              }\n            ]\n          }\n        ],\n        \"onTap\": {\n          \"type\": \"clickEvent\"\n        }\n      }\n    ],\n    \"onTap\": {\n      \"type\": \"clickEvent\"\n    }\n  }\n}";
                // Stops fall-through into case 15, which would otherwise overwrite this row with
                // the portrait card.
                break;
            // Type 15 selects the portrait video card.
            case 15:
                // Portrait card with the structure of cardTemplates[0], its labels written as
                // Unicode escapes. A 0.56-ratio video uses video.cover_url as its cover. The logo
                // row swaps ad_logo and adx_logo on adx_name, so adx_name 'X' shows adx_logo and
                // hides ad_logo. A legacy block appears only when interaction_type is 4 and the
                // developer and version fields are non-empty. A bottom card shows the icon, name
                // and title, plus a button whose text falls back to a fixed label when button_text
                // is null or ''.
                layout = "{\ntemplate_info: {\nsdk_version: \"2.0.0\"\n},\nmain_template: {\nid: \"frame_layout\",\nname: \"FrameLayout\",\nwidth: \"match_parent\",\nbackground: \"44ffa000\",\nborderRadius: \"6\",\nheight: \"wrap_content\",\nonTap: {\ntype: \"clickEvent\"\n},\nchildren: [\n{\nid: \"VideoPlaceholder\",\nname: \"VideoPlaceholder\",\nwidth: \"match_parent\",\nratio: \"0.56\",\nlayoutGravity: \"center\",\ncoverSrc: \"${video.cover_url}\",\nsrc: \"${video.video_url}\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nid: \"logo_container\",\nname: \"FlexLayout\",\nwidth: \"80\",\nheight: \"wrap_content\",\nflexDirection: \"row\",\nlayoutGravity: \"left|top\",\nmarginLeft: \"17\",\nmarginTop: \"12\",\nchildren: [\n{\nid: \"ad_logo\",\nname: \"Image\",\nwidth: \"40\",\nheight: \"17\",\nflexShrink: \"0\",\nalignSelf: \"center\",\nsrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_logoAd.png\",\nscaleType: \"fitXY\",\nvisibility: \"${adx_name==null||adx_name==''?'visible':'gone'}\",\nonTap: {\ntype: \"openPolicy\"\n}\n},\n{\nid: \"adx_logo\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"17\",\nalignSelf: \"center\",\nflexShrink: \"0\",\nbackground: \"#1F161823\",\nvisibility: \"${adx_name==null||adx_name==''?'gone':'visible'}\",\ntextSize: \"8\",\ntext: \"${adx_name}\",\ntextColor: \"#BFFFFFFF\",\ntextAlign: \"center\",\nborderRadius: \"3\",\npadding: \"2\"\n},\n{\nid: \"mute_image\",\nname: \"Image\",\nwidth: \"30\",\nheight: \"30\",\nmarginLeft: \"15\",\npadding: \"7\",\nflexShrink: \"0\",\nscaleType: \"fitXY\",\nbackground: \"#00222435\",\nsrc: \"${setting.voice_control == true ? 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png' : 'https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png'}\",\nonTap: {\ntype: \"muteVideo\",\nvideo_control: \"1\",\nmuteSrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice_silent.png\",\nunmuteSrc: \"https://sf3-fe-tos.pglstatp-toutiao.com/obj/csj-sdk-static/resources/bu_voice.png\"\n}\n}\n]\n},\n{\nid: \"dislike\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \"\u53cd\u9988\",\nmarginRight: \"16\",\nmarginTop: \"12\",\npaddingLeft: \"8\",\npaddingRight: \"8\",\npaddingTop: \"5\",\npaddingBottom: \"5\",\nlayoutGravity: \"right|top\",\ntextColor: \"#ffffff\",\nbackground: \"#50000000\",\ntextAlign: \"center\",\ntextSize: \"14\",\nborderRadius: \"14\",\nmaxLines: \"1\",\nonTap: {\ntype: \"dislike\"\n}\n},\n{\nid: \"legacy_container\",\nname: \"FlexLayout\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nmarginLeft: \"16\",\nflexDirection: \"column\",\nvisibility: \"${interaction_type!=4||tpl_info.dynamic_creative.developer_name==null||dynamic_creative.developer_name==''||tpl_info.dynamic_creative.app_version==null||tpl_info.dynamic_creative.app_version==''?'gone':'visible'}\",\nmarginTop: \"50\",\nchildren: [\n{\nid: \"developer_name\",\nname: \"Text\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\ntext: \"${tpl_info.dynamic_creative.developer_name}\",\ntextColor: \"#FFFFFF\",\ntextSize: \"10\",\nshadowColor: \"#26000000\",\nshadowRadius: \"2\",\nshadowDx: \"0\",\nshadowDy: \"2\",\nmaxLines: \"1\"\n},\n{\nid: \"flex_legacy_container\",\nname: \"FlexLayout\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nmarginTop: \"7\",\nflexDirection: \"row\",\nchildren: [\n{\nid: \"function_desc\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \"\u529f\u80fd\",\ntextColor: \"#FFFFFF\",\ntextSize: \"10\",\nshadowColor: \"#26000000\",\nshadowRadius: \"2\",\nshadowDx: \"0\",\nshadowDy: \"2\",\nonTap: {\ntype: \"openAppFunctionDesc\"\n}\n},\n{\nid: \"split_line_01\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \" | \",\ntextColor: \"#FFFFFF\",\ntextSize: \"10\",\nshadowColor: \"#26000000\",\nshadowRadius: \"2\",\nshadowDx: \"0\",\nshadowDy: \"2\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nid: \"permission\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \"\u6743\u9650\",\ntextColor: \"#FFFFFF\",\ntextSize: \"10\",\nshadowColor: \"#26000000\",\nshadowRadius: \"2\",\nshadowDx: \"0\",\nshadowDy: \"2\",\nonTap: {\ntype: \"openAppPermission\"\n}\n},\n{\nid: \"split_line_02\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \" | \",\ntextColor: \"#FFFFFF\",\ntextSize: \"10\",\nshadowColor: \"#26000000\",\nshadowRadius: \"2\",\nshadowDx: \"0\",\nshadowDy: \"2\",\nonTap: {\ntype: \"clickEvent\"\n}\n},\n{\nid: \"privacy_policy\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \"\u9690\u79c1\",\ntextColor: \"#FFFFFF\",\ntextSize: \"10\",\nonTap: {\ntype: \"openAppPolicy\"\n}\n},\n{\nid: \"privacy_policy\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\nmarginLeft: \"8\",\ntext: \"${'\u7248\u672c\u53f7:' + tpl_info.dynamic_creative.app_version}\",\ntextColor: \"#FFFFFF\",\ntextSize: \"10\",\nshadowColor: \"#26000000\",\nshadowRadius: \"2\",\nshadowDx: \"0\",\nshadowDy: \"2\",\nonTap: {\ntype: \"clickEvent\"\n}\n}\n]\n}\n]\n},\n{\nid: \"bottom_card_container\",\nname: \"FlexLayout\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nlayoutGravity: \"bottom\",\nbackground: \"#57000000\",\nborderRadius: \"5\",\nmarginLeft: \"16\",\nmarginRight: \"16\",\nmarginBottom: \"16\",\nflexDirection: \"column\",\nchildren: [\n{\nid: \"top_container\",\nname: \"FlexLayout\",\nwidth: \"match_parent\",\nheight: \"70\",\nmarginTop: \"16\",\nmarginLeft: \"16\",\nmarginRight: \"16\",\nflexDirection: \"row\",\nchildren: [\n{\nid: \"card_icon\",\nname: \"Image\",\nwidth: \"70\",\nheight: \"70\",\nflexShrink: \"0\",\nborderRadius: \"10\",\nsrc: \"${icon.url}\",\nscaleType: \"fitXY\"\n},\n{\nid: \"bottom_text_container\",\nname: \"FlexLayout\",\nwidth: \"match_parent\",\nheight: \"70\",\nflexDirection: \"column\",\nmarginLeft: \"5\",\njustifyContent: \"space_between\",\nchildren: [\n{\nid: \"text_top_container\",\nname: \"FlexLayout\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nflexDirection: \"row\",\nchildren: [\n{\nid: \"card_title_text\",\nname: \"Text\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\ntext: \"${source==null||source==''?app.app_name:source}\",\ntextColor: \"#FFFFFF\",\ntextStyle: \"bold\",\ntextSize: \"18\",\nellipsize: \"end\",\nmaxLines: \"1\"\n}\n]\n},\n{\nid: \"card_content_text\",\nname: \"Text\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\ntext: \"${title}\",\ntextColor: \"#FFFFFF\",\ntextSize: \"14\",\nmaxLine: \"2\",\nellipsize: \"end\"\n}\n]\n}\n]\n},\n{\nid: \"card_download_btn\",\nname: \"Text\",\nwidth: \"match_parent\",\nheight: \"36\",\nbackground: \"#FA6725\",\nmarginTop: \"8\",\nmarginBottom: \"16\",\nmarginLeft: \"16\",\nmarginRight: \"16\",\ntext: \"${button_text==null||button_text==''?'\u67e5\u770b\u8be6\u60c5':button_text}\",\ntextAlign: \"center\",\ntextColor: \"#ffffff\",\nborderRadius: \"18\",\ntextSize: \"16\"\n}\n]\n},\n{\nid: \"corver_container\",\nname: \"FrameLayout\",\nwidth: \"match_parent\",\nheight: \"match_parent\",\nbackground: \"#CC000000\",\nonTap: {\ntype: \"clickEvent\"\n},\nvisibility: \"gone\",\nchildren: [\n{\nid: \"center_container\",\nname: \"FlexLayout\",\nwidth: \"match_parent\",\nheight: \"wrap_content\",\nflexDirection: \"column\",\nlayoutGravity: \"center\",\nmarginLeft: \"55\",\nmarginRight: \"55\",\nalignItems: \"center\",\nchildren: [\n{\nid: \"logo_image\",\nname: \"Image\",\nwidth: \"70\",\nheight: \"70\",\nmarginTop: \"0\",\nscaleType: \"fitXY\",\nsrc: \"${icon.url}\",\nborderRadius: \"10\"\n},\n{\nid: \"logo_text\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \"${source==null||source==''?app.app_name:source}\",\npaddingLeft: \"2\",\npaddingRight: \"2\",\npaddingTop: \"2\",\npaddingBottom: \"2\",\nmarginTop: \"12\",\ntextColor: \"#ffffff\",\ntextAlign: \"center\",\ntextStyle: \"bold\",\ntextSize: \"20\",\nborderRadius: \"2\",\nmaxLines: \"1\",\nalignSelf: \"center\"\n},\n{\nid: \"cover_content_text\",\nname: \"Text\",\nwidth: \"wrap_content\",\nheight: \"wrap_content\",\ntext: \"${title}\",\npaddingLeft: \"2\",\npaddingRight: \"2\",\npaddingTop: \"2\",\npaddingBottom: \"2\",\nmarginTop: \"12\",\ntextColor: \"#ffffff\",\ntextAlign: \"center\",\ntextSize: \"16\",\nborderRadius: \"2\",\nellipsize: \"end\",\nmaxLines: \"2\",\nalignSelf: \"center\"\n},\n{\nid: \"button\",\nname: \"Text\",\nwidth: \"match_parent\",\nheight: \"36\",\ntext: \"${button_text==null||button_text==''?'\u67e5\u770b\u8be6\u60c5':button_text}\",\npaddingLeft: \"4\",\npaddingRight: \"4\",\npaddingTop: \"5\",\npaddingBottom: \"5\",\nmarginTop: \"20\",\ntextColor: \"#ffffff\",\nbackground: \"#FA6725\",\ntextAlign: \"center\",\ntextSize: \"15\",\nborderRadius: \"18\",\nmaxLines: \"1\",\nalignSelf: \"center\"\n}\n]\n}\n]\n}\n]\n}\n}";
                // Last case, so nothing follows it. With this break in place, a case added below
                // cannot be reached by fall-through from 15.
                break;
        }

        // Never null, because the variable starts as a literal and every branch assigns another
        // literal. The same type therefore always yields an equal string.
        return layout;
    }
}
