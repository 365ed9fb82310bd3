/*
 * Draws a progress gauge as an open arc: the full unfinished arc spans arcAngle degrees, a
 * finished arc covers the share progress/max of it, and the progress appears as a percent label
 * near the end of the finished arc. Colours, sizes, angle, max and progress come from
 * CircleProgress XML attributes, which fall back to resource or literal defaults. These values are
 * kept across state saves through a Bundle. onMeasure fixes the arc bounds that onDraw uses, so
 * setters that change stroke width or text size request a new layout. Every invalidate rebuilds
 * both paints from the current fields.
 */
package com.zalbenix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zalbenix.app.R;

public class CircleProgress extends View {

    private float textSize;
    private int finishedStrokeColor;
    private float strokeWidth;
    private float arcAngle;
    private int unfinishedStrokeColor;
    private int max;
    /**
     * Rectangle the arcs are drawn in; onMeasure fills it and onDraw only reads it, so it stays
     * empty until the first measure.
     */
    private RectF arcBounds = new RectF();
    protected Paint textPaint;
    private Paint arcPaint;
    private int textColor;

    /**
     * setProgress only limits this from above by wrapping values greater than max; negative values
     * are stored as given.
     */
    private int progress = 0;
    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The only constructor that assigns the final default fields; the other two delegate here, so
     * each final field is assigned exactly once.
     */
    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        defaultFinishedStrokeColor = Color.WHITE;
        defaultUnfinishedStrokeColor = Color.rgb(72,106,176);
        defaultTextColor = Color.rgb(66,145,241);
        defaultMax = 100;
        defaultArcAngle = 288;
        defaultTextSize = getResources().getDimension(R.dimen.default_text_size);
        minSize = getResources().getDimensionPixelOffset(R.dimen.min_size);
        defaultTextSize = getResources().getDimensionPixelOffset(R.dimen.default_text_size);
        defaultStrokeWidth = getResources().getDimension(R.dimen.default_stroke_width);

        // Values set in XML take precedence over the defStyleAttr style, and parseAttributes falls
        // back to the defaults above when neither gives one.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleProgress, defStyleAttr, 0);

        parseAttributes(attributes);
        attributes.recycle();
        // parseAttributes already triggered initPaints through setMax and setProgress, but that
        // happened before strokeWidth was read. This call builds the paints with the parsed stroke
        // width.
        initPaints();
    }
    /**
     * Creates fresh paints from the current fields. arcPaint starts in the default unfinished
     * colour, which onDraw replaces with the real colour before each arc.
     */
    protected void initPaints() {

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setColor(defaultUnfinishedStrokeColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        // STROKE draws only the arc's outline, and the ROUND cap gives both ends a rounded tip.
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }
    protected void parseAttributes(TypedArray attributes) {
        finishedStrokeColor = attributes.getColor(R.styleable.CircleProgress_c_finished_stroke_color, defaultFinishedStrokeColor);
        unfinishedStrokeColor = attributes.getColor(R.styleable.CircleProgress_c_unfinished_stroke_color, defaultUnfinishedStrokeColor);

        textColor = attributes.getColor(R.styleable.CircleProgress_c_text_color, defaultTextColor);
        textSize = attributes.getDimension(R.styleable.CircleProgress_c_text_size, defaultTextSize);

        arcAngle = attributes.getFloat(R.styleable.CircleProgress_c_arc_angle, defaultArcAngle);
        // setMax runs before setProgress, so the attribute progress wraps against the attribute
        // max and not against the field's initial zero.
        setMax(attributes.getInt(R.styleable.CircleProgress_c_max, defaultMax));
        setProgress(attributes.getInt(R.styleable.CircleProgress_c_progress, 0));
        strokeWidth = attributes.getDimension(R.styleable.CircleProgress_c_stroke_width, defaultStrokeWidth);

    }
    public float getArcAngle() {
        return arcAngle;
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Both minimum sizes return minSize, the resource-based floor used when the view has no fixed
     * size.
     */
    @Override
    protected int getSuggestedMinimumHeight() {
        return minSize;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return minSize;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Get progress text size.
     *
     * @return progress text size.
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * The color of the unfinished stroke
     *
     * @return Color of unfinished stroke
     */
    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }
    /**
     * Every setter ends here, so the paints are recreated on each redraw request; this keeps
     * textPaint and the stroke width in step with the fields.
     */
    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Canvas angles run clockwise from three o'clock, so centring the arc on 270 (twelve
        // o'clock) puts the gap at the bottom. With 288 degrees the arc starts at 126 and ends at
        // 54, leaving a 72-degree gap around 90.
        float startAngle = 270 - arcAngle / 2f;
        // Example: progress 50 of max 100 with arcAngle 288 sweeps 0.5 × 288 = 144 degrees. The
        // float casts avoid integer division, which would give 0 for any progress below max.
        float sweepAngle = (float) progress / (float) getMax() * arcAngle;
        float baseAngle = 0.01f;
        float finishedStartAngle = startAngle;
        if (progress == 0){
            finishedStartAngle = baseAngle;
        }
        // The unfinished arc is drawn first over the whole angle, so the finished arc paints on
        // top of it; both arcs share arcPaint and only its colour changes.
        arcPaint.setColor(unfinishedStrokeColor);
        canvas.drawArc(arcBounds, startAngle, arcAngle, false, arcPaint);
        arcPaint.setColor(finishedStrokeColor);
        canvas.drawArc(arcBounds, finishedStartAngle, sweepAngle, false, arcPaint);
        String text = getProgress() + "%";
        if (!TextUtils.isEmpty(text)) {

            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Place the text at the end of the finished arc
            float cX = (float) ((getWidth()/2f - textSize)*(1-Math.cos(Math.PI*(sweepAngle - (90-(360-arcAngle)/2f))/180)) + textSize);
            float cY = (float) (textSize * 1.3f + (getWidth()/2f - textSize) * (1- Math.sin((Math.PI)*(sweepAngle - ((arcAngle / 2f) - 90))/180)));

            canvas.drawText(text, cX, cY, textPaint);
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content and an unspecified mode take minSize, within what the parent allows.
        setMeasuredDimension(resolveSize(minSize, widthMeasureSpec), resolveSize(minSize, heightMeasureSpec));
        // Each side is inset by half the stroke, so the stroke stays inside the view, plus 2.2
        // text sizes for the label. For example, width 300, stroke 10 and text 20 give left 49 and
        // right 251. Width and height are inset separately, so a non-square view gets an oval arc.
        final int width = getMeasuredWidth();
        float left = strokeWidth / 2f + textSize * 2.2f;// text의 크기까지 보이게 하기 위해서 그리는 영역 줄임
        float right = width - strokeWidth / 2f - textSize * 2.2f;
        float bottom = getMeasuredHeight() - strokeWidth / 2f - textSize * 2.2f;
        float top = strokeWidth / 2f + textSize * 2.2f;
        arcBounds.set(left, top, right, bottom);

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle made by onSaveInstanceState is unpacked here; any other state goes
        // straight to the superclass.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            strokeWidth = bundle.getFloat("stroke_width");
            textSize = bundle.getFloat("text_size");
            textColor = bundle.getInt("text_color");
            // max is restored before progress, so progress wraps against the saved max. setMax
            // ignores zero or negative values and keeps the current max.
            setMax(bundle.getInt("max"));
            setProgress(bundle.getInt("progress"));
            finishedStrokeColor = bundle.getInt("finished_stroke_color");
            unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");
            arcAngle = bundle.getFloat("circle_angle");
            initPaints();
            // The superclass gets back its own state, which was nested under "saved_instance".
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // These keys must match the ones read in onRestoreInstanceState; the arc angle is stored
        // under "circle_angle".
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putFloat("stroke_width", getStrokeWidth());
        bundle.putFloat("text_size", getTextSize());
        bundle.putInt("text_color", getTextColor());
        bundle.putInt("progress", getProgress());
        bundle.putInt("max", getMax());
        bundle.putInt("finished_stroke_color", getFinishedStrokeColor());
        bundle.putInt("unfinished_stroke_color", getUnfinishedStrokeColor());
        bundle.putFloat("circle_angle", getArcAngle());
        return bundle;
    }

    //Width and height: in case the value is wrap_content
    private final int minSize;

    //Default value for stroke width. Can be overwritten with c_stroke_width in the xml
    private final float defaultStrokeWidth;

    //Default text size. Can be overwritten with c_text_size in the xml
    private float defaultTextSize;

    //Default arc angle. Can be overwritten with c_arc_angle in the xml
    private final float defaultArcAngle;

    //Default value for max. Can be overwritten with c_max in the xml
    private final int defaultMax;

    //Default color for the text. Can be overwritten with c_text_color in the xml
    private final int defaultTextColor;

    //Default color for the unfinished stroke. Can be overwritten with c_unfinished_stroke_color in the xml
    private final int defaultUnfinishedStrokeColor;

    //Default color for the finished stroke. Can be overwritten with c_finished_stroke_color in the xml
    private final int defaultFinishedStrokeColor;

    /**
     * The arc angle is only used while drawing, so a redraw is enough and no layout is requested.
     */
    public void setArcAngle(float value) {
        this.arcAngle = value;
        invalidate();
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();

    }

    public void setMax(int max) {
        // Zero or negative values are ignored and leave max unchanged; onDraw divides by max and
        // setProgress takes a remainder by it.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.progress > getMax()) {
            // Values above max wrap by remainder: with max 100, 250 becomes 50 and 200 becomes 0,
            // while exactly 100 is kept.
            this.progress %= getMax();
        }
        invalidate();

    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // The arc bounds leave room for the stroke and the text; onMeasure computes them again.
        requestLayout();
        invalidate();
    }

    /**
     *
     * @param textColor
     *            progress text color
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     *
     * @param textSize
     *            progress text size
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // The arc bounds are inset by 2.2 text sizes, so a new text size needs a new measure as
        // well as a redraw.
        requestLayout();
        invalidate();

    }
    /**
     * @param unfinishedStrokeColor
     *            color of the unfinished stroke
     */
    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }
}
