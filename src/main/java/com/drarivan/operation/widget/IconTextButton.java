package com.drarivan.operation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivan.operation.R;
import com.drarivan.operation.utils.DensityUtil;

/**
 * 图标按钮: the icon (android:src in the layout) with the name under it.
 */
public class IconTextButton extends LinearLayout {
    private TextView mName;

    public IconTextButton(Context context) {
        this(context, null);
    }

    public IconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        icon.setImageDrawable(a.getDrawable(0));
        a.recycle();
        mName = new TextView(context);
        mName.setGravity(Gravity.CENTER);
        mName.setTextSize(12);
        mName.setTextColor(ContextCompat.getColor(context, R.color.black2));
        mName.setPadding(0, DensityUtil.dp2px(context, 4), 0, 0);
        addView(icon);
        addView(mName);
    }

    public void setName(String name) {
        mName.setText(name);
    }
}
