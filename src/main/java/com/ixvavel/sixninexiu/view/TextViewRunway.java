/*
 * Scrolls short broadcast messages across a horizontal strip as a marquee by driving a
 * RunwayHandler message loop. addMessage and addCompactMessage keep a bounded queue, rebuild the
 * TextViews through setStringList and then call rebuildLayout. rebuildLayout puts a spacer as wide
 * as the view in front of the texts and restarts the loop. Each tick shifts the first child
 * LinearLayout by 3 px until everything has passed, then clears the queue and tells the
 * DismissListener. Tapping a text opens that message's room, which needs initWith to have supplied
 * a holder.
 */
package com.ixvavel.sixninexiu.view;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.statistics.EventTracker;
import app.util.RoomInfoHolder;
import com.ixvavel.sixninexiu.common.util.RunwayHandler;
import com.ixvavel.sixninexiu.common.util.BitmapCapture;

import java.util.ArrayList;
import java.util.List;

public class TextViewRunway extends HorizontalScrollView implements  RunwayHandler.MessageListener {
	private static final String TAG = "TextViewRunway";
	/**
	 * Set only by initWith or initWithSpeed and used when starting a room; null before that.
	 */
	private Context context;
	private List<CharSequence> texts = new ArrayList<CharSequence>();
	private List<TextView> mViews;
	private LinearLayout container;
	private int screenWidth;
	private int wholeWidth;
	private int currentX = 0;
	/**
	 * Selects the extra message startScroll sends after starting the scroll loop.
	 */
	private int mode = 0;
	private List<ChatMessage> messageList = new ArrayList<ChatMessage>();
	private boolean next = true;
	private RunwayHandler handler = null;
	private int scrollSpeed;
	private RoomInfoHolder holder = null;

	private DismissListener listener;

	public TextViewRunway(Context context) {
		super(context);
		// The context must be an Activity, or this cast throws.
		this.screenWidth = getScreenWidth((Activity) getContext());
	}

	public TextViewRunway(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.screenWidth = getScreenWidth((Activity) getContext());
	}

	public TextViewRunway(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.screenWidth = getScreenWidth((Activity) getContext());
	}


	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

			case 1:
				if (texts != null && texts.size() > 0) {
					// The first text's width is subtracted so the remaining texts keep their
					// screen position once it is removed.
					currentX -= mViews.get(0).getWidth();

					if ((1) == texts.size()) {
						reset();
						if (listener != null) {
							listener.onDismiss();
						}
						return;
					}
					texts.remove(0);
					messageList.remove(0);
					this.setStringList(texts);
					rebuildLayout();
				}
				break;

			case 0:
				container.scrollTo(currentX, 0);
				int containerWidth = container.getWidth();
				// About 3 px every 30 ms: a 1980 px container is passed after 661 ticks, roughly
				// 20 seconds.
				currentX += 3;
				if (currentX > containerWidth) {
					reset();
					if (listener != null) {
						listener.onDismiss();
					}
					return;
				}
				if(next)
				{
					// Each rebuild sends message 0 again, so pending ticks are removed first to
					// keep a single loop running.
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0,30);
 				}
				break;

			case 3:
				currentX = 0;
				mode = 0;
				if (texts != null)
					texts.clear();
				if (messageList != null)
					messageList.clear();
				if (mViews != null) {
					for (int i = 0; i < mViews.size(); i++) {
						mViews.get(i).setVisibility(View.GONE);
					}
				}
				if (container != null) {
					container.removeAllViews();
					container.scrollTo(currentX, 0);
				}
				break;
		}

	}
	
	public void setIsScrollable(boolean scrollable) {
		next = scrollable;
	}

	/**
	 * 重新坐标重新布局传进来的数据
	 */
	@SuppressWarnings("deprecation")
	public void rebuildLayout() {
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The first child must be a LinearLayout, or this cast throws.
		container = (LinearLayout) this.getChildAt(0);
		container.removeAllViews();
		container.setOrientation(LinearLayout.HORIZONTAL);
		// The view's measured width is used, falling back to the screen width before layout, and
		// is re-read while it still equals the screen width.
		if (wholeWidth == 0 || wholeWidth == screenWidth) {
			wholeWidth = this.getMeasuredWidth();
			if (wholeWidth == 0) {
				wholeWidth = screenWidth;
			}
		}
		// The spacer makes the texts start just past the right edge.
		LayoutParams params = new FrameLayout.LayoutParams(wholeWidth,
				LayoutParams.MATCH_PARENT);
		LinearLayout layout = new LinearLayout(this.getContext());
		layout.setLayoutParams(params);
		container.addView(layout);

		if (mViews != null) {
			for (int i = 0; i < mViews.size(); i++) {
				container.addView(mViews.get(i));
			}
		}
		setIsScrollable(true);
		startScroll();
	}

	public int getType() {
		return mode;
	}

	public void setType(int type) {
		this.mode = type;
	}

	private void reset() {
		setIsScrollable(false);
		currentX = 0;
		mode = 0;
		if (texts != null)
			texts.clear();
		if (messageList != null)
			messageList.clear();
		if (mViews != null)
			mViews.clear();
		if (container != null) {
			container.removeAllViews();
			container.scrollTo(currentX, 0);
		}
	}

	/**
	 * 添加进用于跑马灯的消息列表，最多保留5条
	 */
	public void addMessage(CharSequence charSequence, ChatMessage message) {
		if (texts != null) {
			// At most 5 entries, dropping the oldest; both lists change together so their indexes
			// stay aligned.
			if (texts.size() >= 5) {
				texts.remove(0);
				messageList.remove(0);
			}
			texts.add(charSequence);
			messageList.add(message);
			this.setStringList(texts);
			rebuildLayout();
		}
	}

	/**
	 * 聊天内容跑马灯，最多保留3条
	 */
	public void addCompactMessage(CharSequence msg, ChatMessage message) {
		if (texts != null) {
			if (texts.size() >= 3) {
				texts.remove(0);
				messageList.remove(0);
			}
			texts.add(msg);
			messageList.add(message);
			this.setStringList(texts);
			rebuildLayout();
		}
	}

	/**
	 * 开始播放跑马灯
	 */
	private void startScroll() {
		if (handler == null) {
			handler = new RunwayHandler(this);
		}
		handler.sendEmptyMessage(0);
		switch (mode) {
			case 1:
				handler.sendEmptyMessage(1);
				break;
			case 3:
				handler.sendEmptyMessage(3);
				break;
		}
	}

	/**
	 * messageList is read by the same index, so it must hold at least as many entries as
	 * stringList.
	 */
	public void setStringList(List<CharSequence> stringList) {
		List<TextView> textViews = new ArrayList<TextView>();
		for (int i = 0; i < stringList.size(); i++) {
			TextView textView = new TextView(getContext());

			ChatMessage message = messageList.get(i);

			textView.append(stringList.get(i));
			textView.setGravity(Gravity.CENTER);
			// The 60 px right padding is the gap between consecutive messages.
			textView.setPadding(0, 0, 60, 0);
			textView.setSingleLine();
			textView.setTextColor(this.getResources().getColor(R.color.white));
			textView.setOnClickListener(new RunwayClickListener(message));
			textViews.add(textView);
		}
		mViews = textViews;
	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	private class RunwayClickListener implements View.OnClickListener {
		private String roomId;
		private int roomType;
		private String gamename;
		private ChatMessage messagemodel;

		public RunwayClickListener(ChatMessage imessage) {
			messagemodel = imessage;
			roomId = imessage.getRid();
			roomType = imessage.getRoomType();
			gamename = imessage.getGameName();
		}

		@Override
		public void onClick(View v) {
			// Taps do nothing until a holder has been set, and prompt a login when there is no
			// current user.
			if (holder != null) {
				if (ZalvoTiaApplication.currentUser == null) {
					BitmapCapture.showToast((Activity) v.getContext(),
							getResources().getString(R.string.live_login_game));
					return;
				}

				// 广播消息点击进房间
				EventTracker.trackEvent("92902");
				// Messages with an empty room id, "0" or the excluded id are tracked but open no
				// room.
				if (!TextUtils.isEmpty(roomId) && !"0".equals(roomId)
						&& !"99001".equals(messagemodel.getRid())) {
					BitmapCapture.startLiveRoom(context, holder.getRoomInfo(), roomType, roomId, 1, "");
				}

			}
		}
	}

	public interface DismissListener {
		void onDismiss();
	}

	public void setDismissListenner(DismissListener listener) {
		this.listener = listener;
	}

	/**
	 * 跑马灯初始化
	 * @param context
	 * @param holder
	 */
	public void initWith(Context context,RoomInfoHolder holder)
	{
		this.context = context;
		this.holder = holder;
	}

	public void initWithSpeed(Context context,RoomInfoHolder holder,int speed)
	{
		this.context = context;
		scrollSpeed = speed;
		this.holder = holder;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// resolveMeasureSize makes both dimensions take the full spec size under EXACTLY or
		// AT_MOST, and 0 under UNSPECIFIED.
		setMeasuredDimension(resolveMeasureSize(widthMeasureSpec), resolveMeasureSize(heightMeasureSpec));
	}

	public int resolveMeasureSize(int measureSpec) {
		int resultSize = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY) {
			resultSize = size;
		} else if (mode == MeasureSpec.AT_MOST) {
			resultSize = size;
		} else if (mode == MeasureSpec.UNSPECIFIED) {
			resultSize = 0;
		}
		return resultSize;
	}

	public void stopScroll()
	{
		// Stops the loop by dropping all pending messages but keeps the content and scroll
		// position.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}

}
