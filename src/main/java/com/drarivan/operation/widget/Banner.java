package com.drarivan.operation.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.drarivan.operation.R;
import com.drarivan.operation.bean.NoticeBean;
import com.drarivan.operation.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页公告: the notices' titles, one at a time, rotating upward; a tap reports the position of
 * the notice shown.
 */
public class Banner extends VerticalTextview {

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(16, DensityUtil.dp2px(context, 12), ContextCompat.getColor(context, R.color.black2));
    }

    public void loadData(List<NoticeBean> notices) {
        ArrayList<String> titles = new ArrayList<>();
        for (NoticeBean bean : notices) {
            titles.add(bean.noticeTitle);
        }
        setTextList(titles);
    }

    public void display() {
        startAutoScroll();
    }

    public void setBannerClicklistener(BannerClicklistener listener) {
        setOnItemClickListener(listener::onClickListener);
    }

    public interface BannerClicklistener {
        void onClickListener(int position);
    }
}
