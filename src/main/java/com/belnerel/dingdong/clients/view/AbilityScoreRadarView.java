/*
 * Draws a six-axis radar chart with these layers: a white circle outline, a white hexagon, a
 * filled polygon whose corners sit at each axis's percentage, spokes from the center, a center
 * bitmap, and one icon per axis outside the hexagon. onSizeChanged sets the center and radius, and
 * every draw step reads them through getPoint, which turns an axis index 0–5 and a scale into a
 * screen point. drawIcon records each icon's top-left corner in points and its size in
 * iconWidth/iconHeight, and onTouchEvent uses these as hit boxes, so touches are ignored until the
 * first draw. A touch updates iconSelecteMap and the two selection flags, which choose the normal
 * or selected bitmaps on the next draw, and a release notifies the OnItemClickListener.
 */
package com.belnerel.dingdong.clients.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 得分详情—能力得分
 */
public class AbilityScoreRadarView extends View {
    private Paint mainPaint;        //蜘蛛网主题画笔
    private Paint circlePaint;      //白线
    private Paint iconPaint;        //图标
    private Paint valuePaint;      //填充
    private Paint bgPaint;          //蜘蛛网背景色
    /**
     * Must stay 6: getPoint only has cases 0–5, and both icon arrays hold six entries.
     */
    private int dataCount = 6;      //数据个数
    /**
     * Angle between neighbouring axes, 2π/6, which is 60° in radians.
     */
    private float radian;           //度数
    private float radius;           //图形的半径
    private int centerX;            //中心点位置
    private int centerY;
    private int []icons;            //图标——默认
    private int []selectedicons;    //图标——被选中
    private int iconWidth, iconHeight;
    /**
     * Top-left corner of each drawn icon, in axis order. It is rebuilt on every drawIcon call and
     * read as hit boxes by onTouchEvent.
     */
    private List<Integer[]> points;
    /**
     * Axis index mapped to whether the latest touch fell on that icon. It is cleared at the start
     * of every touch event.
     */
    private SparseBooleanArray iconSelecteMap;
    private OnItemClickListener onItemClickListener;
    /**
     * Each entry scales an axis's distance from the center: 1 puts the corner on the hexagon and 0
     * at the center. drawRegion reads indices 0–5.
     */
    private float []percentData;      //百分比数据
    private int radarMargin;         //图标与雷达图的间距
    /**
     * Set from the last loop pass in onTouchEvent. Together with isCenterSelected it picks which
     * bitmaps show as selected.
     */
    private boolean isIconSelected;
    /**
     * Starts true, so the center bitmap starts highlighted and every icon starts unselected.
     */
    private boolean isCenterSelected;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AbilityScoreRadarView(Context context) {
        this(context, null);
    }

    public AbilityScoreRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbilityScoreRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radian = (float) (Math.PI * 2 / dataCount);
        // Array index matches the getPoint position, so entry 0 is drawn at the top and the rest
        // go clockwise.
        icons = new int[]{R.drawable.icon_mathgame_evaluation_5_math,//数学能力
                R.drawable.icon_mathgame_evaluation_0_amount,//数量能力
                R.drawable.icon_mathgame_evaluation_1_shape,//形状能力
                R.drawable.icon_mathgame_evaluation_2_time,//时间能力
                R.drawable.icon_mathgame_evaluation_3_space,//空间能力
                R.drawable.icon_mathgame_evaluation_4_aggregate};//聚合能力
        selectedicons = new int[]{R.drawable.icon_mathgame_evaluation_5_math_selected,//数学能力
                R.drawable.icon_mathgame_evaluation_0_amount_selected,//数量能力
                R.drawable.icon_mathgame_evaluation_1_shape_selected,//形状能力
                R.drawable.icon_mathgame_evaluation_2_time_selected,//时间能力
                R.drawable.icon_mathgame_evaluation_3_space_selected,//空间能力
                R.drawable.icon_mathgame_evaluation_4_aggregate_selected};//聚合能力
        percentData = new float[]{0,0,0,0,0,0};
        // Icons sit 38dp beyond the hexagon corners, on the same axis lines.
        radarMargin = DisplayUtil.dp2px(getContext(), 38);
        isCenterSelected = true;
        init();
    }

    /**
     * 画笔
     */
    private void init() {
        iconSelecteMap = new SparseBooleanArray();
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);   //抗锯齿
        mainPaint.setStrokeWidth(DisplayUtil.dp2px(getContext(), 1));
        mainPaint.setColor(Color.WHITE);
        mainPaint.setStyle(Paint.Style.STROKE);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(DisplayUtil.dp2px(getContext(), 3));
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.STROKE);
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);//抗锯齿
        valuePaint.setColor(getContext().getResources().getColor(R.color.blue_button_nor));
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
    }

    /**
     * 获取半径
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer arithmetic runs left to right. For w=720, h=853: 720/2=360, 360*215=77400,
        // 77400/360=215, so the radius is 215.
        radius = Math.min(h, w) / 2*215/360;
        LogUtil.d("AbilityScoreRadarView","radius:"+radius);
        centerX = w / 2;
        // The center is moved 20dp below the middle of the view.
        centerY = h / 2+DisplayUtil.dp2px(getContext(), 20);
        LogUtil.d("AbilityScoreRadarView","centerX: " + centerX + "centerY: "+centerY+"h/2: "+h/2);
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores the height spec and keeps an 853:720 ratio to the width, e.g. 720→853
        // and 1080→1279 after integer division.
        int h = w * 853/720;
        setMeasuredDimension(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Layers are painted in this order, and each covers the ones before it. Spokes go over the
        // score polygon, and icons go last.
        super.draw(canvas);
        drawCircle(canvas);
        drawPolygon(canvas);
        drawFillBg(canvas);
        drawRegion(canvas);
        drawLines(canvas);
        drawScore(canvas);
        drawIcon(canvas);
    }

    /**
     * 绘制背景图
     * @param canvas
     */
    private void drawBg(Canvas canvas) {
        // Scales the bitmap to the screen width and to the same 853:720 ratio that onMeasure uses.
        Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mathgame_evaluation_radar_bg);
        int oriWidth = bgBitmap.getWidth();
        int oriHeight = bgBitmap.getHeight();
        //屏幕宽度
        int Width = BaseApplication.screenWidth;
        //维持原宽高比例
        int dstWidth = Width;
        int dstHeight = Width * 853/720;

        Matrix matrix = new Matrix();
        matrix.postScale((float)dstWidth / (float)oriWidth, (float)dstHeight / (float)oriHeight);
        canvas.drawBitmap(Bitmap.createBitmap(bgBitmap, 0, 0, oriWidth, oriHeight, matrix, true), 0 , 0, iconPaint);

    }

    /**
     * 绘制外圈圆
     *
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        // The radius is 1dp larger so the circle's stroke runs just outside the hexagon corners.
        canvas.drawCircle(centerX, centerY, radius + DisplayUtil.dp2px(getContext(), 1), circlePaint);
    }

    /**
     * 绘制多边形
     *
     * @param canvas
     */
    private void drawPolygon(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < dataCount; i++) {
            if (i == 0) {
                // The first corner starts the path and the others extend it. close() joins the
                // last corner back to the top one.
                path.moveTo(getPoint(i).x, getPoint(i).y);
            } else {
                path.lineTo(getPoint(i).x, getPoint(i).y);
            }
        }
        path.close();
        canvas.drawPath(path, mainPaint);
    }

    /**
     * 绘制多边形背景颜色
     *
     * @param canvas
     */
    private void drawFillBg(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < dataCount; i++) {
            int x = getPoint(i).x;
            int y = getPoint(i).y;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, bgPaint);
    }

    /**
     * 绘制中心到各顶点的连线
     *
     * @param canvas
     */
    private void drawLines(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < dataCount; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo(getPoint(i).x, getPoint(i).y);
            canvas.drawPath(path, circlePaint);
        }

    }

    /**
     * 绘制分数区域
     *
     * @param canvas
     */
    private void drawRegion(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < dataCount; i++) {
            // Each corner is moved toward the center by its percentage. For example, 0.5 at index
            // 0 gives y = centerY - radius*0.5.
            int x = getPoint(i, 0, percentData[i]).x;
            int y = getPoint(i, 0, percentData[i]).y;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }

        }
        path.close();
        // The same path is drawn as an outline and then filled. valuePaint is left in
        // FILL_AND_STROKE style.
        valuePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, valuePaint);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, valuePaint);
    }

    /**
     * 中心得分
     * @param canvas
     */
    private void drawScore(Canvas canvas) {
        // The selected center bitmap shows only when the center was hit and no icon was. The
        // bitmap is decoded again on every draw.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                (isCenterSelected && !isIconSelected) ?
                        R.drawable.icon_mathgame_evaluation_total_selected :
                        R.drawable.icon_mathgame_evaluation_total);
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        canvas.drawBitmap(bitmap, centerX - width / 2, centerY - height / 2, iconPaint);
    }

    /**
     * 绘制icon
     * @param canvas
     */
    private void drawIcon(Canvas canvas) {
        // A new list replaces the old one on each draw, so the hit boxes always match the icons
        // last drawn.
        points = new ArrayList<>();
        for (int i = 0; i < dataCount; i++) {
            int x = getPoint(i, radarMargin).x;
            int y = getPoint(i, radarMargin).y;
            boolean isSelected = false;
            // When the view is not clickable, every icon is drawn in its normal form whatever the
            // map holds.
            if (iconSelecteMap != null && isClickable()) {
                isSelected= iconSelecteMap.get(i);
            }
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    (isSelected && !isCenterSelected) ? selectedicons[i] : icons[i]);
            // These fields are overwritten for each icon, so the last icon's size remains.
            // onTouchEvent uses that size for every hit box, including the center one.
            iconHeight = bitmap.getHeight();
            iconWidth = bitmap.getWidth();
            int left = x - iconWidth / 2;
            int top = y - iconHeight / 2;
            points.add(new Integer[]{left, top});
            canvas.drawBitmap(bitmap, left, top, iconPaint);
        }

    }

    /**
     * 点击事件监听
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // The center hit box is centered on the chart center but sized from the icon dimensions,
        // not from the center bitmap.
        int scoreLeft = centerX-iconWidth/2;
        int scoreTop = centerY-iconHeight/2;
        // The map is cleared before the early returns, so any touch removes the icon highlight.
        iconSelecteMap.clear();
        if (points == null) {
            return super.onTouchEvent(event);
        }
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        for (int i = 0; i < points.size(); i++) {
            int left = points.get(i)[0];
            int top = points.get(i)[1];
            // Edges are inclusive: a touch exactly at left + iconWidth still counts as a hit.
            isIconSelected = x >= left && x <= (left + iconWidth) &&
                    y >= top && y <= (top + iconHeight);

            // Recomputed on every pass with the same touch point, so each pass yields the same
            // result.
            isCenterSelected = (x >= scoreLeft && x <= (iconWidth+scoreLeft)) &&
                    (y >= scoreTop && y <= (iconHeight+scoreTop));

            iconSelecteMap.put(i, isIconSelected);
            if (onItemClickListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (isIconSelected) {
                    onItemClickListener.onItemClick(i);
                }
                // The i == 0 check makes onCenterClick fire once per release instead of once per
                // icon.
                if (isCenterSelected && i == 0) {
                    onItemClickListener.onCenterClick();
                }
            }
            // Redraws only when the touch hits something, so the new selection state shows.
            if (isIconSelected || isCenterSelected) {
                invalidate();
            }

        }
        // Listeners fire only on release inside a hit box.
        return super.onTouchEvent(event);
    }

    /**
     * 获取某一点点位置
     * @param position
     * @return
     */
    private Point getPoint(int position) {
        return getPoint(position, 0, 1);
    }

    /**
     * 获取某一点点位置
     * @param position
     * @return
     */
    private Point getPoint(int position, int margin) {
        return getPoint(position, margin, 1);
    }

    /**
     * 获取多边形顶点坐标
     * @param position
     * @param length
     * @return
     */
    private Point getPoint(int position, int margin, float length /*length 数据百分比 */) {
        // Places a point at distance (radius + margin) * length along axis position. Axes run
        // clockwise from the top in 60° steps, and screen y grows downward, so subtracting moves
        // up. Example: radius 215, margin 0, length 1, position 1 gives x = centerX + 215*sin60 ≈
        // centerX + 186 and y = centerY - 215*cos60 ≈ centerY - 107. Any position outside 0–5
        // returns (0, 0).
        int x = 0;
        int y = 0;
        switch (position) {
            case 0:
                x = centerX;
                y = (int) (centerY - (radius + margin) * length);
                break;
            case 1:
                x = (int) (centerX + (radius + margin) * Math.sin(radian) * length);
                y = (int) (centerY - (radius + margin) * Math.cos(radian) * length);
                break;
            // 120° is reached by reusing sin and cos of 60° and flipping the y sign. Positions 4
            // and 5 mirror 2 and 1 by flipping x.
            case 2:
                x = (int) (centerX + (radius + margin) * Math.sin(radian) * length);
                y = (int) (centerY + (radius + margin) * Math.cos(radian) * length);
                break;
            case 3:
                x = centerX;
                y = (int) (centerY + (radius + margin) * length);
                break;
            case 4:
                x = (int) (centerX - (radius + margin) * Math.sin(radian) * length);
                y = (int) (centerY + (radius + margin) * Math.cos(radian) * length);
                break;
            case 5:
                x = (int) (centerX - (radius + margin) * Math.sin(radian) * length);
                y = (int) (centerY - (radius + margin) * Math.cos(radian) * length);
                break;
        }
        return new Point(x, y);
    }

    /**
     * 设置数据百分比
     * @param percentData
     */
    public void setPercentData(float[] percentData) {
        // The array is kept as passed, with no copy. Any length is stored, but a redraw is
        // requested only for six entries, and drawRegion reads indices 0–5 on the next draw.
        this.percentData = percentData;
        if (this.percentData.length == 6) {
            invalidate();
        }
    }

    /**
     * 点击监听事件
     */
    public interface OnItemClickListener {
        /**
         * position is the axis index 0–5, in the same order as the icons array.
         */
        void onItemClick(int position);
        void onCenterClick();
    }
}
