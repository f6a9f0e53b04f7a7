/*
 * Builds a row of a 60 by 60 check icon followed by a fixed text label, and setCheck swaps both
 * between a selected and an unselected look. Only the attribute-set constructor creates the two
 * children, so setCheck relies on the view being built that way, as it is when inflated from
 * layout XML.
 */
package com.example.jsudn.carebenefit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;

public class AddressView extends LinearLayout {
    ImageView imageView;
    TextView textView;
    public AddressView(Context context) {
        super(context);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageView = new ImageView(context);
        textView = new TextView(context);
        imageView.setBackgroundResource(R.mipmap.red_check_light);
        imageView.setLayoutParams(new LayoutParams(60,60));
        textView.setText("默认地址");
        addView(imageView);
        addView(textView);
        // addView gave the text the layout's own default LayoutParams, so the cast holds, and the
        // 10 px left margin spaces the label from the icon.
        LayoutParams layoutParams= (LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(10,0,0,0);
        textView.setLayoutParams(layoutParams);



    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Selected uses the light icon and accent text color; unselected uses the dark icon and gray
     * text.
     */
    public void setCheck(boolean isCheck){
        imageView.setBackgroundResource(isCheck?R.mipmap.red_check_light:R.mipmap.red_check_drak);
        textView.setTextColor(getResources().getColor(isCheck?R.color.colorAccent:R.color.gray));
    }
}
