/*
 * Draws a full-screen overlay with a clear circular hole over a camera preview, plus two coloured
 * rings and a yellow scan line that sweeps down through the circle. initView works out every
 * radius and coordinate once, from the display metrics. onDraw paints the frame and posts the
 * runnable, which moves the line and calls invalidate. That starts the next onDraw, so the
 * animation keeps itself going at about 30 ms per step.
 */
package com.lorvenix.earlyeducation.view.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class CameraScreenView extends View {

    int width;
    int height;
    // 内圈半径相对屏幕宽度的比例
    private double ratio = 0.75;
    // 内圈半径
    int radius = 350;
    // view 损失半径
    int actulRadius = 0;
    /**
     * Width of the overlay ring's stroke, set so it covers everything outside the hole.
     */
    int strokeWidth = 0;
    // 中心点坐标
    int radiusX = 0, radiusY = 0;
    // 扫描线坐标
    int lineY = 0;
    int lineX = 0;
    int lineWidth = 0;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (lineY < radiusY + radius) {
                lineY += 20;
                // Half the chord length, found by Pythagoras from the line's vertical distance to
                // the centre.
                lineWidth = (int) Math.sqrt(radius * radius - (radiusY - lineY) * (radiusY - lineY));
                lineX = width / 2 - lineWidth;
                lineWidth = lineWidth * 2;
            } else {
                lineY = radiusY - radius;
            }
            invalidate();
        }
    };
    Handler handler = new Handler();
    private Paint paint;
    DisplayMetrics metrics = new DisplayMetrics();

    public CameraScreenView(Context context) {
        super(context);
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.YELLOW);
        paint.setTextSize(52);
        initView();
    }

    public CameraScreenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(52);
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRound(canvas);
        drawLine(canvas);
        // Posting another step on every draw keeps the scan animation running.
        handler.postDelayed(runnable, 30);
    }

    /**
     * 绘制黄色扫描线
     */
    private void drawLine(Canvas canvas) {
        paint.setStrokeWidth(2);
        paint.setColor(Color.YELLOW);
        canvas.drawLine(lineX, lineY, lineX + lineWidth, lineY, paint);
    }

    /**
     * 绘制圆形框区域
     *
     * @param canvas
     */
    private void drawRound(Canvas canvas) {
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStrokeWidth(strokeWidth);
        // The stroke is centred on actulRadius, so it reaches inward exactly to radius.
        canvas.drawCircle(radiusX, radiusY, actulRadius, paint);
        paint.setColor(Color.parseColor("#f0f0f0"));
        paint.setStrokeWidth(10);
        canvas.drawCircle(radiusX, radiusY, radius+2, paint);
        paint.setColor(Color.parseColor("#a1c7f3"));
        paint.setStrokeWidth(10);
        canvas.drawCircle(radiusX, radiusY, radius+20, paint);

    }


    private void initView() {
        radiusX = metrics.widthPixels / 2;
        radiusY = metrics.heightPixels / 2;
        width = metrics.widthPixels;//获取屏幕宽度
        height = metrics.heightPixels;///获取屏幕高度
        // With a 1080 px width and ratio 0.75, radius = 405.
        if (width != 0) radius = (int) (width * ratio / 2);
        // Twice the gap between the centre-to-corner distance and the radius. For 1080x1920:
        // sqrt(960² + 540²) = 1101, and (1101 - 405) * 2 = 1392.
        strokeWidth = ((int) Math.sqrt((metrics.heightPixels - radiusY) * (metrics.heightPixels - radiusY) + metrics.widthPixels / 2 * metrics.widthPixels / 2) - radius) * 2;//镂空区域宽度
        // 696 + 405 = 1101, the distance to the corner. The stroke then spans 405 to 1797 and
        // covers the whole screen outside the circle.
        actulRadius = strokeWidth / 2 + radius;
        lineY = radiusY - radius;
        lineX = radiusX;
        lineWidth = 0;
    }

    public int getRadius() {
        return radius;
    }

    public int getRadiusX() {
        return radiusX;
    }

    public int getRadiusY() {
        return radiusY;
    }
}
