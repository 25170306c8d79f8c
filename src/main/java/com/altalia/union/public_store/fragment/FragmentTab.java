/*
 * A bottom navigation tab made of an icon stacked above a title. The title is read once from XML
 * attributes when the tab is constructed, and the pager reads it through getTitle when reporting a
 * page change.
 */
package com.altalia.union.public_store.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.altalia.union.R;

/**
 * 底部tab：上方图标，下方标题。The title comes from the tabTitle attribute. setSelected reaches
 * both children, so the title turns red while the tab is selected.
 */
public class FragmentTab extends LinearLayout {
    private ImageView icon;
    private TextView titleView;
    private String title;

    public FragmentTab(Context context) {
        this(context, null);
    }

    public FragmentTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The attributes are recycled right after the title is read, because a TypedArray is a
        // shared resource that must be returned.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FragmentTab);
        title = array.getString(R.styleable.FragmentTab_tabTitle);
        array.recycle();

        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // In a ColorStateList the first matching state set wins. The empty set matches every
        // state, so it must stay after the selected entry or the title would always be black.
        titleView = new TextView(context);
        // 选中时红色，未选中时黑色
        titleView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{ContextCompat.getColor(context, R.color.red),
                        ContextCompat.getColor(context, R.color.text_black_333)}));
        titleView.setText(title);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Null for a tab built in code, which has no attributes.
     */
    public String getTitle() {
        return title;
    }
}
