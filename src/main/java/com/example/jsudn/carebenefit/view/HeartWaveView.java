/*
 * Draws a circle that fills with a sine wave up to a percent level, with optional title and
 * subtitle text centered on it. The constructor reads XML attributes into colors, sizes and
 * paints. Each size change then rebuilds the circle path, the fillable height and the gradient
 * shaders, and when smooth it starts an animator that raises the level from 0 to percent. Every
 * onDraw shifts the wave 5 px sideways and calls postInvalidate, so the view redraws continuously
 * while shown. Setters update fields and repaint, but A, durationTime and the gradients only take
 * effect on the next frame, animation or size change.
 */
package com.example.jsudn.carebenefit.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.example.jsudn.carebenefit.R;

public class HeartWaveView extends View {

    private Path lovePath;
    private Paint mHeartPaint;
    private int mHeartColor;
    private int mHeartBackgroundColor;



    private Paint mWaveBackgroundPaint;


    private Paint wavePaint;
    private int mWaveColor;
    private int[] waveGradientColor;
    private int[] waveBgGradientColor;
    /**
     * Two sine tables with one value per pixel column: mYPositions holds the shape, and
     * mResetOneYPositions holds the copy rotated by mXOneOffset that onDraw draws. Both are sized
     * to the width in initData.
     */
    float[] mYPositions;
    private float[] mResetOneYPositions;
    /**
     * Angular step per pixel, 2π divided by the width, so exactly one sine period spans the view.
     */
    float mCycleFactorW;
    /**
     * Sideways shift in pixels, raised by 5 each frame and reset to 0 once it reaches the width.
     */
    int mXOneOffset;



    private boolean mShowTitle;
    private String mTitleText;
    private int mTitleColor;
    private float mTitleSize;
    private TextPaint mTitleTextPaint;
    private boolean mShowSubtitle;
    private String mSubtitleText;
    private int mSubtitleColor;
    private float mSubtitleSize;
    private TextPaint mSubTextPaint;

    /**
     * Read from an attribute in the constructor, but onSizeChanged overwrites it with 150 px
     * scaled by width/1080. A value from setTitleSubtitleSpace lasts only until the next size
     * change.
     */
    private float mTitleSubtitleSpace;

    private final int DEFAULT_WAVE_PAINT_COLOR = 0xFFEF5755;
    private final int COLOR_TRANSPARENT = 0;
    private static int DEFAULT_TITLE_COLOR = Color.RED;
    private static int DEFAULT_SUBTITLE_COLOR = Color.RED;
    private static float DEFAULT_TITLE_SIZE = 40f;
    private static float DEFAULT_SUBTITLE_SIZE = 35f;
    private static String DEFAULT_TITLE = "Title";
    private static String DEFAULT_SUBTITLE = "Subtitle";
    private static boolean DEFAULT_SHOW_TITLE = false;
    private static float DEFAULT_TITLE_SUBTITLE_SPACE = 20f;

    private static float DEFAULT_DURATION = 2000f;

    int mHeight;
    int mWidth;
    /**
     * Half the smaller side; loveViewHeight below is the fillable height measured from the
     * circle's top and is set in initPath.
     */
    float mCircleRadius;
    float loveViewHeight;
    private int DEFAULT_PERCENT = 50;

    private float durationTime = DEFAULT_DURATION; //time in ms
    private int strokeWidth = 0;

    /**
     * Delegates with null attrs, so every attribute falls back to its default.
     */
    public HeartWaveView(Context context) {
        this(context,null);
    }

    public HeartWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);


        mTitleSubtitleSpace = DEFAULT_TITLE_SUBTITLE_SPACE ;
        mHeartColor = DEFAULT_WAVE_PAINT_COLOR;
        mHeartBackgroundColor = COLOR_TRANSPARENT;
        mWaveColor = DEFAULT_WAVE_PAINT_COLOR;
        waveGradientColor = null;
        waveBgGradientColor = null;
        mTitleColor = DEFAULT_TITLE_COLOR;
        mTitleSize = DEFAULT_TITLE_SIZE;
        mShowTitle = DEFAULT_SHOW_TITLE;
        mShowSubtitle = DEFAULT_SHOW_TITLE;
        mTitleText = DEFAULT_TITLE;
        mSubtitleText = DEFAULT_SUBTITLE;
        mSubtitleColor = DEFAULT_SUBTITLE_COLOR;
        mSubtitleSize = DEFAULT_SUBTITLE_SIZE;

        // Default wave amplitude in pixels, so the sine ranges from -20 to 20.
        A = 20;



        TypedArray waveArray = context.obtainStyledAttributes(attrs,R.styleable.HeartWaveView );
        // Setting either text attribute also turns its line on; without them no text is drawn.
        if (waveArray.hasValue(R.styleable.HeartWaveView_hw_title)) {
            mShowTitle = true;
            mTitleText = waveArray.getString(R.styleable.HeartWaveView_hw_title);
        }
        if (waveArray.hasValue(R.styleable.HeartWaveView_hw_subTitle)) {
            mShowSubtitle = true;
            mSubtitleText = waveArray.getString(R.styleable.HeartWaveView_hw_subTitle);
        }
        mSubtitleColor = waveArray.getColor(R.styleable.HeartWaveView_hw_subTitleColor, DEFAULT_SUBTITLE_COLOR);
        mSubtitleSize = waveArray.getDimension(R.styleable.HeartWaveView_hw_subTitleSize, DEFAULT_SUBTITLE_SIZE);

        mWaveColor = waveArray.getColor(R.styleable.HeartWaveView_hw_waveColor, DEFAULT_WAVE_PAINT_COLOR);


        // The stroke color falls back to the wave color when the attribute is not set.
        mHeartColor = waveArray.getColor(R.styleable.HeartWaveView_hw_heartColor, mWaveColor);
        isSmoothWave = waveArray.getBoolean(R.styleable.HeartWaveView_hw_isSmoothWave,true);
        strokeWidth = waveArray.getInteger(R.styleable.HeartWaveView_hw_strokeWidth,0);
        mTitleColor = waveArray.getColor(R.styleable.HeartWaveView_hw_titleColor, DEFAULT_TITLE_COLOR);
        mTitleSize = waveArray.getDimension(R.styleable.HeartWaveView_hw_titleSize, DEFAULT_TITLE_SIZE);
        mHeartBackgroundColor = waveArray.getColor(R.styleable.HeartWaveView_hw_heartBackColor,COLOR_TRANSPARENT);
        mTitleSubtitleSpace = waveArray.getFloat(R.styleable.HeartWaveView_hw_titleSubtitleSpace, DEFAULT_TITLE_SUBTITLE_SPACE);
        durationTime = waveArray.getFloat(R.styleable.HeartWaveView_hw_waveDuration, DEFAULT_DURATION);
        // Percent of the circle's height to fill, 0 empty to 100 full; the value is used as given.
        percent = waveArray.getInteger(R.styleable.HeartWaveView_hw_percent, DEFAULT_PERCENT);
        waveArray.recycle();




        // This paint outlines the circle, and its width is also added to the measured size in
        // onMeasure.
        mHeartPaint = new Paint();
        mHeartPaint.setColor(mHeartColor);
        mHeartPaint.setAntiAlias(true);
        mHeartPaint.setStrokeCap(Paint.Cap.ROUND);
        mHeartPaint.setStyle(Paint.Style.STROKE);
        mHeartPaint.setStrokeWidth(strokeWidth);
        // isShowStroke is still its default true at this point, so this branch never runs during
        // construction; setShowStroke repaints the stroke.
        if (!isShowStroke){
            mHeartPaint.setColor(COLOR_TRANSPARENT);
        }

        mTitleTextPaint = new TextPaint();
        mTitleTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTitleTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTitleTextPaint.setTextAlign(Paint.Align.CENTER);
        mTitleTextPaint.setLinearText(true);
        mTitleTextPaint.setColor(mTitleColor);
        mTitleTextPaint.setTextSize(mTitleSize);

        mSubTextPaint = new TextPaint();
        mSubTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mSubTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mSubTextPaint.setTextAlign(Paint.Align.CENTER);
        mSubTextPaint.setLinearText(true);
        mSubTextPaint.setColor(mSubtitleColor);
        mSubTextPaint.setTextSize(mSubtitleSize);



        wavePaint = new Paint();
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//设置画笔的抗锯齿为true
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wavePaint.setColor(mWaveColor);

        // Fills the circle behind the wave; it is transparent unless a back color attribute is
        // set.
        mWaveBackgroundPaint = new Paint();
        mWaveBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//设置画笔的抗锯齿为true
        mWaveBackgroundPaint.setColor(mHeartBackgroundColor);
        mWaveBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        // Created empty here and filled on each size change by initPath.
        lovePath = new Path();

    }


    /**
     * 重新计算控件的高宽 以适应PathView中心对齐
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each side is 100 px unless the parent gives an exact size or a smaller limit, and then
        // the stroke width is added: with AT_MOST 300 and stroke 4 the view measures 104.
        int width = measureDimension(100, widthMeasureSpec);
        int height = measureDimension(100, heightMeasureSpec);


        setMeasuredDimension(width + strokeWidth, height + strokeWidth);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        // 按宽缩放比例  基准图width 1080
        float scale = (float) w / 1080f;


        // For a 540 px wide view the space is 150 × 0.5 = 75 px.
        mTitleSubtitleSpace = 150f*scale;


        initData();

    }

    /**
     *  定义ymax=A
     *  w=2*pi/T=2*pi/mWidth
     *
     * */
    private void initData() {

        // Fresh arrays restart the wave from a flat line, because the first resetY copies the
        // zeroed table before refilling it.
        mYPositions = new float[mWidth];
        mResetOneYPositions = new float[mWidth];
        mCycleFactorW = (float) (2 * Math.PI / mWidth);  //w=2*pi/T=2*pi/mWidth
        // Integer division happens before the float conversion, so a 300 by 201 view gets radius
        // 100.
        mCircleRadius = Math.min(mWidth, mHeight) / 2;






        initPath();


    }

    /**
     * 创建圆形Path，再取一个矩形区域和这个Path相交，用交集的边界计算波浪区域的高度
     */
    private void initPath() {
        // Every size change draws the circle afresh.
        lovePath.reset();
        lovePath.moveTo(0, 0);
        lovePath.addCircle(0, 0, mCircleRadius, Path.Direction.CCW);

        Region mergeRgn = new Region();
        // Intersecting the circle with the top-left quadrant yields its top bound, -radius. For a
        // 200x200 view, loveViewHeight = 100 + 100 = 200, the full fillable height, the circle's
        // diameter.
        Region rgn = new Region(new Rect(-mWidth/2, -mHeight/2, 0, 0));
        mergeRgn.setPath(lovePath, rgn);

        Rect rectInt = mergeRgn.getBounds();
        loveViewHeight = Math.abs(rectInt.top) + mCircleRadius;


        // Recomputes waveBeginY for the new height. When smooth, the animator started below soon
        // replaces it, starting from 0 percent.
        initPercent(percent);


        //如果设置了波浪渐变颜色 则有渐变色来实现波浪颜色的升级 此处是种渐变颜色的算法
        float rGradient = (waveBeginY+(loveViewHeight-waveBeginY)*2/3);
        // Both gradients center two thirds of the way from the wave top to the bottom of the fill,
        // with a radius twice that center's y: for waveBeginY 100 and height 200 the center is at
        // 166.7 and the radius 333.3. The shaders are built only here, so gradient colors set
        // later show after the next size change.
        if (waveGradientColor != null) {

            RadialGradient radialGradient = new RadialGradient(mWidth/2, (waveBeginY+(loveViewHeight-waveBeginY)*2/3), rGradient *2,
                    waveGradientColor[0], waveGradientColor[1],
                    Shader.TileMode.REPEAT);
            wavePaint.setShader(radialGradient);

        }

        if (waveBgGradientColor != null) {
            RadialGradient radialGradient = new RadialGradient(mWidth/2, (waveBeginY+(loveViewHeight-waveBeginY)*2/3), rGradient *2,
                    waveBgGradientColor[0], waveBgGradientColor[1],
                    Shader.TileMode.REPEAT);
            mWaveBackgroundPaint.setShader(radialGradient);
        }

        //如果设置了动画 则开启动画
        if (isSmoothWave) {
            // Restarts the rise from empty on every size change.
            startSmooth();
        }

    }

    /**
     * 确定控件的高宽
     *
     * @param defaultSize 默认宽或高
     * @param measureSpec 系统相关的MeasureSpec
     * @return
     */
 /*
 specMode可以分为三种类型EXACTLY 、 AT_MOST 、UNSPECIFIED
 EXACTLY:父View希望子View的大小是确定的，由specSize决定；
 AT_MOST:父View希望子View的大小最多是specSize指定的值；
 UNSPECIFIED：父View完全依据子View的设计值来决定；系统内部多次Measure；
  */
    private int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // With EXACTLY 250 the result is 250, with AT_MOST 80 it is 80, and with AT_MOST 300 it is
        // the default 100.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        } else {
            result = defaultSize;
        }
        return result;
    }

    /**
     *  我们Y值要能够随时控制 每次重新计算
     *
     * */
    int A ;
    /**
     * 为了适应百分比 做的改变
     * 开始的位置不再为0,根据百分比指定
     *
     * */
    float waveBeginY = 0;
    /**
     * Maps percent to the wave top's offset below the circle's top: with loveViewHeight 200,
     * percent 30 gives (1 − 0.3) × 200 = 140, and 100 gives 0. Before the first size change
     * loveViewHeight is 0, so the offset stays 0.
     */
    public void initPercent(int percent){
        waveBeginY = (1-(float) percent/100) * loveViewHeight;


    }

    /**
     * Target fill level, read by initPath, startSmooth and setPercent.
     */
    int percent = DEFAULT_PERCENT;
    /**
     * 绘图
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);



        // Moves the origin to the view's center, where the circle path sits.
        canvas.translate(mWidth / 2, mHeight / 2);
        // The stroke is drawn before clipping, so the half of the stroke outside the circle's edge
        // is not cut off.
        canvas.drawPath(lovePath, mHeartPaint);
        canvas.drawPath(lovePath, mWaveBackgroundPaint);


        // The clip comes before save, so the restore below keeps it and the titles are clipped to
        // the circle too.
        canvas.clipPath(lovePath);
        canvas.save();


        // With loveViewHeight equal to the diameter, this moves up by the radius to the circle's
        // top and left to the view's edge. The next step moves down by waveBeginY to the wave's
        // level.
        canvas.translate(-mWidth/2, -(loveViewHeight-mCircleRadius));
        canvas.translate(0, waveBeginY);

        // Rotates the table for this frame's offset before the lines are drawn.
        resetY();

        for (int i = 0; i < mYPositions.length; i++) {

            // One vertical line per pixel column, from the wave's height there down to mHeight,
            // which reaches past the circle; the clip trims what falls outside.
            canvas.drawLine(i, mResetOneYPositions[i], i, mHeight, wavePaint);

        }
        // At 5 px per frame, a 500 px wide view repeats its wave every 100 frames.
        mXOneOffset += 5;
        if (mXOneOffset >= mWidth) {
            mXOneOffset = 0;
        }
        canvas.restore();

        // ascent is negative, so this is the height above the baseline less the descent; placing
        // the baseline that far below the center puts the title's top near the center line.
        int mTextHeight = (int) -(mTitleTextPaint.descent() + mTitleTextPaint.ascent());
        if(mShowTitle) {
            canvas.drawText(mTitleText, 0, mTextHeight, mTitleTextPaint);
        }
        if(mShowSubtitle) {
            // The subtitle's baseline sits a further 20 px plus mTitleSubtitleSpace below the
            // title's.
            canvas.drawText(mSubtitleText, 0, mTextHeight+20+mTitleSubtitleSpace, mSubTextPaint) ;
        }


        //刷新
        postInvalidate();
    }
    /**
     * Fills mResetOneYPositions with mYPositions rotated right by mXOneOffset, then refills
     * mYPositions from A: for width 4 and offset 1 the result is [y3, y0, y1, y2]. Because the
     * copy comes first, a change to A shows one frame later. With offset 0 the first copy moves
     * nothing and the second copies the whole table.
     */
    private void resetY() {
        int leftInterval = mYPositions.length - mXOneOffset;
        // 把mYPositions最后mXOneOffset个值保存到mResetOneYPositions的前半部分
        System.arraycopy(mYPositions, leftInterval, mResetOneYPositions, 0, mXOneOffset);
        // 把mYPositions前leftInterval个值保存到mResetOneYPositions的后半部分
        System.arraycopy(mYPositions, 0, mResetOneYPositions, mXOneOffset, leftInterval);
        for (int i = 0; i < mWidth; i++) {
            mYPositions[i] = (float) (A * Math.sin(mCycleFactorW * i));
        }
    }



    /**
     * When false, invalidatePaints makes the stroke paint transparent.
     */
    boolean isShowStroke = true;

    /**
     * Animates the level from 0 to percent over durationTime ms at constant speed and sets
     * waveBeginY on each step; onDraw picks it up on the next frame. Each call builds and starts a
     * new animator.
     */
    private void startSmooth() {
        //波浪上升为百分比
        ValueAnimator waveAnimator = ValueAnimator.ofInt(0, percent);
        waveAnimator.setDuration((long)durationTime);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mOffset = (int) animation.getAnimatedValue();

                initPercent(mOffset);
                postInvalidate();
            }
        });
        waveAnimator.start();
    }

    /**
     * Reapplies the stored colors to the paints, with the stroke following isShowStroke; the
     * shaders set in initPath are left as they are.
     */
    private void invalidatePaints() {
        wavePaint.setColor(mWaveColor);
        mHeartPaint.setColor(isShowStroke ? mHeartColor : COLOR_TRANSPARENT);
        mWaveBackgroundPaint.setColor(mHeartBackgroundColor);
        invalidate();
    }
    /**
     * Reapplies text colors and sizes; the show flags are not changed here.
     */
    private void invalidateTextPaints() {
        mTitleTextPaint.setColor(mTitleColor);
        mTitleTextPaint.setTextSize(mTitleSize);
        mSubTextPaint.setColor(mSubtitleColor);
        mSubTextPaint.setTextSize(mSubtitleSize);
        invalidate();
    }








    /**
     * Read only when initPath or setPercent runs, so changing it does not stop a rise already
     * running.
     */
    boolean isSmoothWave = true;
    public boolean isSmoothWave() {
        return isSmoothWave;
    }

    public void setSmoothWave(boolean smoothWave) {
        isSmoothWave = smoothWave;
    }

    public boolean isShowStroke() {
        return isShowStroke;
    }

    public void setShowStroke(boolean showStroke) {
        isShowStroke = showStroke;
        invalidatePaints();
    }

    public float getDurationTime() {
        return durationTime;
    }

    /**
     * Used by the next startSmooth; an animation already running keeps its duration.
     */
    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public int getHeartColor() {
        return mHeartColor;
    }

    public void setHeartColor(int mHeartColor) {
        this.mHeartColor = mHeartColor;
        invalidatePaints();
    }


    public int getHeartBackgroundColor() {
        return mHeartBackgroundColor;
    }
    public void setHeartBackgroundColor(int mHeartBackgroundColor) {
        this.mHeartBackgroundColor = mHeartBackgroundColor;
        invalidatePaints();
    }


    public int getWaveColor() {
        return mWaveColor;
    }

    public void setWaveColor(int mWaveColor) {
        this.mWaveColor = mWaveColor;
        invalidatePaints();
    }

    public int[] getWaveGradientColor() {
        return waveGradientColor;
    }

    /**
     * initPath reads two colors, at indexes 0 and 1, and builds the shader there, so these colors
     * show after the next size change; invalidatePaints only repaints the solid colors.
     */
    public void setWaveGradientColor(int[] waveGradientColor) {
        this.waveGradientColor = waveGradientColor;
        invalidatePaints();
    }

    public int[] getWaveBgGradientColor() {
        return waveBgGradientColor;
    }

    public void setWaveBgGradientColor(int[] waveBgGradientColor) {
        this.waveBgGradientColor = waveBgGradientColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Repaints the stroke and measures the view again, as its size includes the stroke.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        mHeartPaint.setStrokeWidth(strokeWidth);
        requestLayout();
    }

    public int getTitleColor() {
        return mTitleColor;
    }
    public void setTitleColor(int mTitleColor) {
        this.mTitleColor = mTitleColor;
        invalidateTextPaints();
    }

    public float getTitleSize() {
        return mTitleSize;
    }

    public void setTitleSize(float mTitleSize) {
        this.mTitleSize = mTitleSize;
        invalidateTextPaints();

    }

    public String getTitleText() {
        return mTitleText;
    }

    /**
     * Setting the text also turns the title line on.
     */
    public void setTitleText(String mTitleText) {
        this.mTitleText = mTitleText;
        mShowTitle = true;
        invalidateTextPaints();
    }

    public float getTitleSubtitleSpace() {
        return mTitleSubtitleSpace;
    }

    public void setTitleSubtitleSpace(float titleSubtitleSpace) {
        mTitleSubtitleSpace = titleSubtitleSpace;
        invalidateTextPaints();
    }

    public int getSubtitleColor() {
        return mSubtitleColor;
    }

    public void setSubtitleColor(int subtitleColor) {
        mSubtitleColor = subtitleColor;
        invalidateTextPaints();
    }

    public float getSubtitleSize() {
        return mSubtitleSize;
    }

    public void setSubtitleSize(float subtitleSize) {
        mSubtitleSize = subtitleSize;
        invalidateTextPaints();
    }

    public String getSubtitleText() {
        return mSubtitleText;
    }

    /**
     * Also turns the subtitle line on; only invalidate is needed because the paint itself is
     * unchanged.
     */
    public void setSubtitleText(String subtitle) {
        mShowSubtitle = true;
        mSubtitleText = subtitle;
        invalidate();
    }



    public int getA() {
        return A;
    }

    /**
     * Amplitude in pixels, read by resetY on each frame.
     */
    public void setA(int a) {
        A = a;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Shows the new percent at once: the wave rises to it again when isSmoothWave, else it jumps.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        if (isSmoothWave) {
            startSmooth();
        } else {
            initPercent(percent);
        }
        invalidate();
    }

    /**
     * 心形下的阴影（阴影需要软件绘制）
     */
    public void setShowShadow(boolean showShadow) {
        // A 10 px blur offset 5 px downward in translucent black; turning it off returns the view
        // to the default layer type.
        setLayerType(showShadow ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_NONE, null);
        if (showShadow) {
            mHeartPaint.setShadowLayer(10, 0, 5, 0x66000000);
        } else {
            mHeartPaint.clearShadowLayer();
        }
        invalidate();
    }
}
