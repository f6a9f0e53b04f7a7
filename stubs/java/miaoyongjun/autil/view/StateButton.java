/*
 * Stand-in for miaoyongjun.autil.view.StateButton of the app maker's own view library: a button
 * whose background (fill colour and stroke) and text colour differ between its normal and pressed
 * states, each set in code; drawn with a StateListDrawable of two GradientDrawables.
 */
package miaoyongjun.autil.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class StateButton extends AppCompatButton {

    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_NORMAL = {};

    private final GradientDrawable normalBackground = new GradientDrawable();
    private final GradientDrawable pressedBackground = new GradientDrawable();
    private int normalStrokeWidth;
    private int normalStrokeColor;
    private int pressedStrokeWidth;
    private int pressedStrokeColor;
    private int normalTextColor;
    private int pressedTextColor;

    public StateButton(Context context) {
        super(context);
        init();
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        normalTextColor = getCurrentTextColor();
        pressedTextColor = normalTextColor;
        StateListDrawable background = new StateListDrawable();
        background.addState(STATE_PRESSED, pressedBackground);
        background.addState(STATE_NORMAL, normalBackground);
        setBackgroundDrawable(background);
    }

    public void setNormalBackgroundColor(int color) {
        normalBackground.setColor(color);
    }

    public void setPressedBackgroundColor(int color) {
        pressedBackground.setColor(color);
    }

    public void setNormalStrokeColor(int color) {
        normalStrokeColor = color;
        normalBackground.setStroke(normalStrokeWidth, normalStrokeColor);
    }

    public void setPressedStrokeColor(int color) {
        pressedStrokeColor = color;
        pressedBackground.setStroke(pressedStrokeWidth, pressedStrokeColor);
    }

    public void setNormalStrokeWidth(int width) {
        normalStrokeWidth = width;
        normalBackground.setStroke(normalStrokeWidth, normalStrokeColor);
    }

    public void setPressedStrokeWidth(int width) {
        pressedStrokeWidth = width;
        pressedBackground.setStroke(pressedStrokeWidth, pressedStrokeColor);
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        updateTextColor();
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
        updateTextColor();
    }

    private void updateTextColor() {
        setTextColor(new ColorStateList(new int[][]{STATE_PRESSED, STATE_NORMAL},
                new int[]{pressedTextColor, normalTextColor}));
    }
}
