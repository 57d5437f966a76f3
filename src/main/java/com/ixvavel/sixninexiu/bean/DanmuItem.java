/*
 * Carries one on-screen danmu or fly-screen entry as public fields that callers set and read
 * directly. These cover text and colours, poster details, content and head segment lists,
 * background images, offsets and a jump target.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, any field change alters the derived id and breaks reading
 * older serialized copies.
 */
public class DanmuItem implements Serializable {

  public String postContent;
  public String postContentColor;
  public String posterName;
  public String posterNameColor;
  public int position;
  public String key;
  public int type;
  public int isAnchor;
  public int viewType;
  public List<DanmuContent> contentList;
  public List<DanmuContent> headList;
  // 半厚之前的大飞屏和小飞屏需要的字段
  public String userId;
  public int actFlag; // 0 参与 1发起 2管理
  public int wealthlevel;
  public String posterAvatarUrl;
  // 新飞屏，全服飞屏和vip瞬间需要的字段
  public String toName;
  public String toAvatarUrl;
  public int bgLeftMargin;   // 背景左边最大Margin 值

  public float startXOffset; // 起始点的偏移量

  public String generalFlyScreenBgHead;
  public String generalFlyScreenBgMiddle;
  public String generalFlyScreenBgEnd;

  public String app_svga;
  public CommonJumpBean jumpInfo;


  public String noble_badge;


}
