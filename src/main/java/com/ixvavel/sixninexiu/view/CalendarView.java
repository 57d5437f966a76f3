/*
 * Draws a sign-in month calendar on a 42-cell grid of six weeks, Sunday first, with a row of week
 * names above it, and reports taps on days waiting to be signed. layoutDays fills dayNumbers and
 * the month bounds from currentDate. onMeasure picks the height, onLayout turns it into cell
 * metrics in CalendarStyle, and onDraw paints only the shown month's cells from signData,
 * signStatus and currentDay. The shared calendar field is set to a date before each use. When the
 * month's first row would be all previous-month cells, sixRows moves both drawing and hit-testing
 * up one row.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvavel.sixninexiu.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

	private static final String TAG = "CalendarView";

	// 日历样式
	private CalendarStyle style;

	// 日期选择监听器
	private OnItemClickListener itemClickListener;

	/**
	 * Day number of each cell, with index = row * 7 + column; cells before firstDayOffset and from
	 * lastDayIndex on hold the neighbouring months' days.
	 */
	private int[] dayNumbers = new int[42];
	private Date selectedDate;
	private Date releasedDate;
	private Date currentDate;
	private Calendar calendar;
	private int selectedIndex;
	private int releasedIndex;
	private int firstDayOffset;
	private int lastDayIndex;
	private Bitmap signBitmap;
	private Bitmap signedBitmap;
	private Bitmap missedBitmap;
	private Bitmap signingBitmap;
	/**
	 * Keyed by the zero-based day of month as a string, "0" for day 1; the values read are -1, 0
	 * and 1, see onDraw.
	 */
	private Map<String, Integer> signData = new HashMap<String, Integer>();
	private int signStatus;
	private int currentDay;
	private boolean sixRows = false;// 是否六行

	public CalendarView(Context context) {
		super(context);
		initResources();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources();
	}

	/**
	 * 上个月
	 */
	public String previousMonth() {
		// Moves currentDate one month back, rebuilds the grid and redraws; the label returned
		// comes from getYearAndmonth.
		calendar.setTime(currentDate);
		calendar.add(Calendar.MONTH, -1);
		currentDate = calendar.getTime();
		layoutDays();
		invalidate();
		return getYearAndmonth();
	}

	/**
	 * 下个月
	 */
	public String nextMonth() {
		calendar.setTime(currentDate);
		calendar.add(Calendar.MONTH, 1);
		currentDate = calendar.getTime();
		layoutDays();
		invalidate();
		return getYearAndmonth();
	}

	public void setSignData(Map<String, Integer> signMap, int signstatus,
			int currentday) {
		// The entries are copied, so later changes to signMap are not seen; nothing is redrawn
		// here, and the new data shows on the next draw.
		signData.clear();
		signData.putAll(signMap);
		currentDay = currentday;
		signStatus = signstatus;
	}

	public void getCalendatData() {
		Date nowDate = calendar.getTime();
	}

	public String getYearAndmonth() {
		calendar.setTime(currentDate);
		// Calendar months are zero-based, hence the + 1; the month has no zero padding, so March
		// gives a month part of 3.
		return calendar.get(Calendar.YEAR) + "-"
				+ (calendar.get(Calendar.MONTH) + 1);
	}

	public void setCurrentDay(int currentday) {
		currentDay = currentday;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// draw week names
		float baseline = style.gridTop
				+ (style.headerHeight + style.weekTextSize) / 2;
		for (int i = 0; i < style.weekNames.length; i++) {
			float offset = (style.cellWidth - style.weekPaint
					.measureText(style.weekNames[i])) / 2;
			canvas.drawText(style.weekNames[i], style.cellWidth * i + offset,
					baseline, style.weekPaint);
		}

		int todayIndex = -1;
		calendar.setTime(currentDate);
		// Year and month are joined only to test whether the shown month is the system's current
		// month; if not, todayIndex stays -1 and neither branch below draws any day.
		String current = "" + calendar.get(Calendar.YEAR)
				+ calendar.get(Calendar.MONTH);
		calendar.setTime(new Date());
		String system = "" + calendar.get(Calendar.YEAR)
				+ calendar.get(Calendar.MONTH);
		if (current.equals(system)) {
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			// Example: a month starting on Wednesday has offset 3, so the 10th gives todayIndex
			// 12, second row, sixth column.
			todayIndex = firstDayOffset + dayOfMonth - 1;
		}

		int currentDays = currentDay;

		for (int i = 0; i < 42; i++) {
			int color = style.redColor;
			if (isBeforeMonth(i) || isAfterMonth(i)) {
				continue;
			}

			// Past days: the sign value picks the icon; -1 and 1 also draw a gray number, 0 draws
			// its icon only, and a day missing from the map draws nothing.
			if (todayIndex != -1 && i < todayIndex) {
				color = style.grayColor;
				if (signData.get("" + (dayNumbers[i] - 1)) != null) {
					if (signData.get("" + (dayNumbers[i] - 1)) == -1) {
						drawBitmapCell(canvas, i, "" + dayNumbers[i],
								missedBitmap);
						drawTextCell(canvas, i, "" + dayNumbers[i],
								color);
					} else if (signData.get("" + (dayNumbers[i] - 1)) == 1) {
						drawBitmapCell(canvas, i, "" + dayNumbers[i],
								signedBitmap);
						drawTextCell(canvas, i, "" + dayNumbers[i],
								color);
					} else if (signData.get("" + (dayNumbers[i] - 1)) == 0) {
						drawBitmapCell(canvas, i, "" + dayNumbers[i],
								signingBitmap);
					}
				}
			} else if (todayIndex != -1 && i >= todayIndex) {
				// Today and later: only the cell equal to currentDay gets an icon, picked by
				// signStatus with 1 meaning signed; every other cell gets a dark gray number.
				if (dayNumbers[i] == currentDays) {
					if (signStatus != 1) {
						color = style.darkGrayColor;
						drawBitmapCell(canvas, i, "" + dayNumbers[i],
								signBitmap);

					} else {
						color = style.grayColor;
						drawBitmapCell(canvas, i, "" + dayNumbers[i],
								signedBitmap);
					}

				} else {
					color = style.darkGrayColor;
				}

				drawTextCell(canvas, i, "" + dayNumbers[i], color);
			}

		}

		super.onDraw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Cell metrics and paints depend on style.width and style.height from onMeasure, so they
		// are rebuilt only when the bounds change; onDraw needs this to have run.
		if (changed) {
			style.initPaints();
		}

		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		style.width = MeasureSpec.getSize(widthMeasureSpec);
		if (sixRows) {
			// Height is a fraction of the screen height in integer math: a 1920 px screen gives
			// 768 px normally and 658 px in six-row mode.
			style.height = getResources().getDisplayMetrics().heightPixels * 12 / 35;
		} else {
			style.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
		}
		// Width follows the parent's spec, while height is forced to the exact value above.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(style.height,
				MeasureSpec.EXACTLY);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// 按下记录日期，抬起时若为同一天且待签到则回调
	public boolean onTouchEvent(MotionEvent me) {
		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN:
			updateSelectedDate(me.getX(), me.getY());
			break;
		case MotionEvent.ACTION_UP:
			updateReleasedDate(me.getX(), me.getY());
			if (selectedDate != null && releasedDate != null) {
				// A tap counts only when press and release land on the same day of month and that
				// day's sign value is 0; the listener is required by then.
				if (selectedDate.getDate() == releasedDate.getDate()) {
					if (signData != null) {
						if (signData.get("" + (releasedDate.getDate() - 1)) != null) {
							if (signData.get("" + (releasedDate.getDate() - 1)) == 0) {
								itemClickListener.onDayClick(releasedDate
										.getDate());
							}
						}
					}
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Only the year and month of date matter to layoutDays, which starts from day 1.
	 */
	public void setCalendarData(Date date) {
		calendar.setTime(date);
		currentDate = date;
		layoutDays();
		invalidate();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
		// dayNumbers and the month bounds are filled here and on each month change. Until one of
		// them runs, lastDayIndex is 0, so every cell counts as after the month and nothing is
		// drawn.
		layoutDays();
	}

	private void layoutDays() {
		calendar.setTime(currentDate);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday; after this mapping a month starting
		// Monday puts day 1 at index 1, and one starting Sunday at index 7, which pushes it to row
		// two and sets sixRows.
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		if (day == 1) {
			day = 7 + 1;
		}
		day = day - 1;
		firstDayOffset = day;
		sixRows = day == 7;
		dayNumbers[day] = 1;

		if (firstDayOffset > 0) {
			// Day 0 rolls back to the last day of the previous month, which then counts down
			// leftward: offset 3 and a 30-day previous month fill cells 2, 1, 0 with 30, 29, 28.
			calendar.set(Calendar.DAY_OF_MONTH, 0);
			int start = calendar.get(Calendar.DAY_OF_MONTH);

			for (int i = firstDayOffset - 1; i >= 0; i--) {
				dayNumbers[i] = start--;
			}
		}

		calendar.setTime(currentDate);
		// Adding a month and taking day 0 gives this month's length: with offset 3 and 31 days,
		// cells 4 to 33 get 2 to 31 and lastDayIndex is 34.
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DAY_OF_MONTH, 0);
		int monthDayNumbers = calendar.get(Calendar.DAY_OF_MONTH);
		for (int i = 1; i < monthDayNumbers; i++) {
			dayNumbers[(day + i)] = (i + 1);
		}

		lastDayIndex = (firstDayOffset + monthDayNumbers);
		// The remaining cells count up from 1 as next month's days, so cells 34 to 41 hold 1 to 8.
		for (int i = lastDayIndex; i < dayNumbers.length; i++) {
			dayNumbers[i] = (i - lastDayIndex + 1);
		}

		calendar.setTime(currentDate);
	}

	private void drawBitmapCell(Canvas canvas, int i, String text, Bitmap bitmap) {
		int column = columnOf(i);
		int row = rowOf(i);

		// Centers the bitmap in its cell, offset by padding; in six-row mode, row - 2 moves every
		// cell up one row so the empty first row takes no space.
		float x = (column - 1) * style.cellWidth + style.padding
				+ style.cellWidth / 2 - bitmap.getWidth() / 2.0f;
		float y;
		if (sixRows) {
			y = style.gridTop + style.headerHeight + (row - 2)
					* style.cellHeight + style.padding + style.cellHeight / 2
					- bitmap.getHeight() / 2.0f;
		} else {
			y = style.gridTop + style.headerHeight + (row - 1)
					* style.cellHeight + style.padding + style.cellHeight / 2
					- bitmap.getHeight() / 2.0f;
		}

		canvas.drawBitmap(bitmap, x, y, null);
	}

	private void drawTextCell(Canvas canvas, int i, String text, int color) {
		int column = columnOf(i);
		int row = rowOf(i);
		style.dayPaint.setColor(color);

		// Text is centered horizontally by its measured width; the baseline sits dayTextSize below
		// the top of a dayTextSize-high box centered in the cell.
		float x = (column - 1) * style.cellWidth
				+ (style.cellWidth - style.dayPaint.measureText(text)) / 2;
		float y;
		if (sixRows) {
			y = style.gridTop + style.headerHeight + (row - 2)
					* style.cellHeight + style.dayTextSize
					+ (style.cellHeight - style.dayTextSize) / 2;
		} else {
			y = style.gridTop + style.headerHeight + (row - 1)
					* style.cellHeight + style.dayTextSize
					+ (style.cellHeight - style.dayTextSize) / 2;
		}

		canvas.drawText(text, x, y, style.dayPaint);
	}

	private int columnOf(int i) {
		return i % 7 + 1;
	}

	private int rowOf(int i) {
		return i / 7 + 1;
	}

	private void initResources() {
		// Each drawable is cast to BitmapDrawable, so all four resources must be bitmaps.
		BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(
				R.drawable.sign_chapter); // 绘制签到
		BitmapDrawable bdsigned = (BitmapDrawable) getResources().getDrawable(
				R.drawable.signed_chapter); // 已签到
		BitmapDrawable bdmissed = (BitmapDrawable) getResources().getDrawable(
				R.drawable.signbu_chapter); // 已错过补签
		BitmapDrawable bdsigning = (BitmapDrawable) getResources().getDrawable(
				R.drawable.signeding_chapter); // 待签到页面
		signBitmap = bd.getBitmap();
		signedBitmap = bdsigned.getBitmap();
		missedBitmap = bdmissed.getBitmap();
		signingBitmap = bdsigning.getBitmap();
		currentDate = new Date();
		calendar = Calendar.getInstance();
		// currentDay starts as today's day of month until setSignData or setCurrentDay replaces
		// it.
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.setTime(currentDate);
		style = new CalendarStyle();
		style.density = getResources().getDisplayMetrics().density;
		setBackgroundColor(style.whiteColor);
	}

	private boolean isBeforeMonth(int index) {
		return index < firstDayOffset;
	}

	private boolean isAfterMonth(int index) {
		return index >= lastDayIndex;
	}

	private void updateSelectedDate(float x, float y) {
		selectedDate = null;

		// Touches on the week-name header select nothing.
		if (y <= style.gridTop + style.headerHeight)
			return;
		// Reverses the cell layout with 1-based column and row, and six-row mode adds 7 to undo
		// the upward shift used in drawing. Example: a touch in the third column of the first
		// visible row gives index 2, or 9 in six-row mode.
		int column = (int) (Math.floor(x / style.cellWidth) + 1);
		int row = (int) (Math.floor((y - (style.gridTop + style.headerHeight))
				/ Float.valueOf(style.cellHeight)) + 1);

		if (sixRows) {
			selectedIndex = (column + row * 7) - 1;
		} else {
			selectedIndex = (column + (row - 1) * 7) - 1;
		}

		calendar.setTime(currentDate);
		// Cells of neighbouring months leave selectedDate null, so the release is then ignored.
		if (isBeforeMonth(selectedIndex) || isAfterMonth(selectedIndex))
			return;

		calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[selectedIndex]);
		selectedDate = calendar.getTime();
	}

	private void updateReleasedDate(float x, float y) {
		releasedDate = null;

		if (y <= style.gridTop + style.headerHeight)
			return;
		int column = (int) (Math.floor(x / style.cellWidth) + 1);
		int row = (int) (Math.floor((y - (style.gridTop + style.headerHeight))
				/ Float.valueOf(style.cellHeight)) + 1);

		if (sixRows) {
			releasedIndex = (column + row * 7) - 1;
		} else {
			releasedIndex = (column + (row - 1) * 7) - 1;
		}

		calendar.setTime(currentDate);
		if (isBeforeMonth(releasedIndex) || isAfterMonth(releasedIndex))
			return;

		if (releasedIndex < dayNumbers.length) {
			calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[releasedIndex]);
			releasedDate = calendar.getTime();
		}

	}

	/**
	 * Holds the sizes, colors and paints that drawing and hit-testing share; the sizes are
	 * recomputed by initPaints.
	 */
	public class CalendarStyle {
		public int width;
		public int height;
		public float gridTop;
		public float dayTextSize;
		public float headerHeight;
		public float weekTextSize;
		public float cellHeight;
		public float cellWidth;
		public float padding;
		public int whiteColor = Color.parseColor("#FFFFFF");
		private int redColor = Color.parseColor("#ff2f58");
		private int grayColor = Color.parseColor("#999999");
		private int darkGrayColor = Color.parseColor("#666666");
		private int lightRedColor = Color.parseColor("#F24949");
		public String[] weekNames = { "SU", "MO", "TU", "WE", "TH", "FA", "SA" };
		public Paint dayPaint;
		public Paint weekPaint;
		public Paint borderPaint;
		public Paint fillPaint;
		public float density;

		private CalendarStyle() {
		}

		public void initPaints() {
			float weekCount;

			if (sixRows) {
				weekCount = 6;
			} else {
				weekCount = 7; // 日历行数
			}

			cellHeight = ((height - gridTop - headerHeight) / weekCount);
			// gridTop is always 0, so the header starts at the view's top.
			gridTop = (height / weekCount * 0);
			// headerHeight works out to 0.91 of height / weekCount: a 768 px view with seven rows
			// gives about 99.8 px.
			headerHeight = ((float) ((height / weekCount + height / weekCount
					* 0.3f) * 0.7));
			cellWidth = (width / 7.0f);

			borderPaint = new Paint();
			borderPaint.setColor(lightRedColor);
			borderPaint.setStyle(Paint.Style.STROKE);
			// Padding is half a density unit but at least 1 px.
			padding = ((float) (density * 0.5));

			if (padding < 1) {
				padding = 1;
			}

			weekPaint = new Paint();
			weekPaint.setColor(redColor);
			weekPaint.setAntiAlias(true);
			// Text sizes scale with the layout: week names take 55 % of the header height, day
			// numbers 40 % of the cell height.
			weekTextSize = (headerHeight * 0.55f);
			weekPaint.setTextSize(weekTextSize);
			weekPaint.setTypeface(Typeface.DEFAULT);

			dayPaint = new Paint();
			dayPaint.setColor(redColor);
			dayPaint.setAntiAlias(true);
			dayTextSize = (cellHeight * 0.4f);
			dayPaint.setTextSize(dayTextSize);
			dayPaint.setTypeface(Typeface.DEFAULT);

			fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			fillPaint.setStyle(Paint.Style.FILL);
		}
	}

	public static abstract interface OnItemClickListener {
		public abstract void onDayClick(int day);
	}
}
