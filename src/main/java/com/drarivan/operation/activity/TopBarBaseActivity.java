/*
 * Puts a shared top bar (back button, title, right text or image button, scrolling notice strip)
 * above whatever layout a subclass supplies. initView binds the bar layout, inflates the subclass
 * layout into its content slot and then calls initContentView. initData calls initContentData and
 * then wires the bar's clicks to overridable hooks. The notice strip reads the application-wide
 * message list each time: with more than one message it scrolls and shows a count, otherwise a
 * single static line is shown. Both the bar and the content binding are held in fields that every
 * helper here dereferences.
 */
package com.drarivan.operation.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.drarivan.operation.MyApplication;
import com.drarivan.operation.R;
import com.drarivan.operation.databinding.ActivityTopBarBaseBinding;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.StatusBarUtils;
import com.drarivan.operation.utils.StringUtils;
import com.drarivan.operation.widget.VerticalTextview;

import java.util.ArrayList;
import java.util.List;

public abstract class TopBarBaseActivity extends BaseActivity {

    private ActivityTopBarBaseBinding activityTopBarBaseBinding;

    /**
     * Layout resource for the subclass's own screen, inflated under the bar.
     */
    public abstract int getContentView();

    /**
     * Binding of the subclass layout; its concrete type depends on getContentView(), so it is kept
     * as the base type and cast on demand.
     */
    private ViewDataBinding contentViewBinding;

    @Override
    public void initData(Bundle bundle) {
        // Subclass data setup runs before the bar listeners are attached.
        initContentData(bundle);
        initListener();
        activityTopBarBaseBinding.tvTips.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps on the scrolling strip are ignored while the shared message list is empty,
                // so messageClick only fires when there is something to show.
                if (MyApplication.getInstance().getMessages().size() == 0) return;
                messageClick();
            }
        });
        // With one message only tvTips1 is shown (see setTips); a tap on it does the same.
        activityTopBarBaseBinding.tvTips1.setOnClickListener(v -> {
            if (MyApplication.getInstance().getMessages().size() > 0) messageClick();
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This must run first because every other method here dereferences
        // activityTopBarBaseBinding. Its type holds only while getLayoutId() returns
        // activity_top_bar_base.
        activityTopBarBaseBinding = getViewDataBinding();
        activityTopBarBaseBinding.topLine.setBackgroundResource(getTopLineColor());
        // Passing true attaches the inflated content to viewContent, so it sits under the bar.
        contentViewBinding = DataBindingUtil.inflate(LayoutInflater.from(this), getContentView(), activityTopBarBaseBinding.viewContent, true);
        if (isFitsSystemWindows()) {
            // Only the toolbar is resized, and only when isFitsSystemWindows() is true.
            StatusBarUtils.changeHeight(getToolBar());
        }
        // Runs after contentViewBinding is set, so subclasses can call getContentViewBinding()
        // here.
        initContentView(savedInstanceState);
    }

    /**
     * Overridable hook; the value must be a resource id because it goes to setBackgroundResource.
     */
    public int getTopLineColor() {
        return R.color.light_gray;
    }

    public abstract void initContentView(final Bundle savedInstanceState);

    public abstract void initContentData(final Bundle savedInstanceState);

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_bar_base;
    }

    public Button getLeftView() {
        return activityTopBarBaseBinding.btnBack;
    }

    public ImageView getRightImage() {
        return activityTopBarBaseBinding.btnRightImg;
    }

    public ViewGroup getToolBar() {
        return activityTopBarBaseBinding.toolbar;
    }


    /**
     * Unchecked cast to whatever the caller assigns it to; a type that does not match
     * getContentView()'s layout fails with ClassCastException at that assignment.
     */
    public <T extends ViewDataBinding> T getContentViewBinding() {
        return (T) contentViewBinding;
    }

    public void setTitle(String title) {
        // An empty title leaves the previous one in place; the text is parsed as HTML, so tags
        // render and entities such as &amp; are decoded.
        if (!StringUtils.isEmpty(title)) {
            activityTopBarBaseBinding.tvTitle.setText(Html.fromHtml(title));
        }

    }

    public void setTopBarTextColor(int textColor) {
        // Takes a resolved color value, not a resource id, unlike setTopRightButton(String, int).
        activityTopBarBaseBinding.tvTitle.setTextColor(textColor);

    }

    /**
     * 设置工具栏显示或隐藏
     */
    public void setTopBarBarVisible(boolean visible) {
        if (!visible) {
            activityTopBarBaseBinding.toolbar.setVisibility(View.GONE);
        } else {
            activityTopBarBaseBinding.toolbar.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        activityTopBarBaseBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftMenuClick(v);
            }
        });
        // The text and image right buttons both go to onRightMenuClick; an override can tell them
        // apart by targetView.
        activityTopBarBaseBinding.btnRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightMenuClick(v);
            }
        });
        activityTopBarBaseBinding.btnRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightMenuClick(v);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Both the default back handling and RouterManager.goBack run, in that order.
        super.onBackPressed();
        RouterManager.goBack(this);
    }

    /**
     * Empty hook, reached from either notice view only when at least one message exists.
     */
    public void messageClick() {

    }

    public void setMessageList(List<String> messages) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException.
        activityTopBarBaseBinding.tvTips.setTextList((ArrayList<String>) messages);
        // onResume resets this still time to 3000, so the value that holds is whichever of the two
        // ran last.
        activityTopBarBaseBinding.tvTips.setTextStillTime(5000);
        activityTopBarBaseBinding.tvTips.setAnimTime(1000);
        activityTopBarBaseBinding.tvTips.setText(22, 0, ContextCompat.getColor(mContext,R.color.black2));
        activityTopBarBaseBinding.tvTips.startAutoScroll();
    }

    @Override
    public void setTitle(@StringRes int resId) {
        activityTopBarBaseBinding.tvTitle.setText(resId);
    }

    /**
     * 设置标题栏左侧按钮显示或隐藏
     */
    protected void setTopLeftMenuVisible(boolean visible) {
        if (visible) {
            activityTopBarBaseBinding.btnBack.setVisibility(View.VISIBLE);
        } else {
            activityTopBarBaseBinding.btnBack.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides both right views together, whereas each setTopRightButton overload shows one
     * and hides the other.
     */
    protected void setTopRightMenuVisible(boolean visible) {
        if (visible) {
            activityTopBarBaseBinding.btnRightText.setVisibility(View.VISIBLE);
            activityTopBarBaseBinding.btnRightImg.setVisibility(View.VISIBLE);
        } else {
            activityTopBarBaseBinding.btnRightText.setVisibility(View.GONE);
            activityTopBarBaseBinding.btnRightImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题栏左侧按钮图片
     *
     * @param resId 资源ID
     */
    protected void setTopLeftButton(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing for a drawable with no bounds, so its minimum size is
        // set first; the icon sits left of the button text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        activityTopBarBaseBinding.btnBack.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置标题栏右侧按钮文字
     *
     * @param text 字符串
     */
    protected void setTopRightButton(String text) {
        activityTopBarBaseBinding.btnRightText.setText(text);
        activityTopBarBaseBinding.btnRightText.setVisibility(View.VISIBLE);
        activityTopBarBaseBinding.btnRightImg.setVisibility(View.GONE);
    }

    /**
     * 设置标题栏右侧按钮文字和颜色
     *
     * @param text        字符串
     * @param textColorId 颜色资源ID
     */
    protected void setTopRightButton(String text, int textColorId) {
        activityTopBarBaseBinding.btnRightText.setText(text);
        // textColorId is a color resource, resolved here through ContextCompat.
        activityTopBarBaseBinding.btnRightText.setTextColor(ContextCompat.getColor(this, textColorId));
        activityTopBarBaseBinding.btnRightText.setVisibility(View.VISIBLE);
        activityTopBarBaseBinding.btnRightImg.setVisibility(View.GONE);
    }

    /**
     * 设置标题栏右侧按钮图片
     *
     * @param resId 资源ID
     */
    protected void setTopRightButton(int resId) {
        activityTopBarBaseBinding.btnRightImg.setImageResource(resId);
        activityTopBarBaseBinding.btnRightImg.setVisibility(View.VISIBLE);
        activityTopBarBaseBinding.btnRightText.setVisibility(View.GONE);
    }

    /**
     * 单击标题栏左侧图片时回调函数
     */
    public void onLeftMenuClick(View targetView) {
        // Default left action; WebActivity overrides it to walk page history first.
        RouterManager.goBack(this);
    }

    /**
     * 单击标题栏右侧图片或文字时回调函数
     */
    public void onRightMenuClick(View targetView) {

    }

    /**
     * 工具栏是否显示通告
     */
    public void isShowTips(boolean isShow) {
        if (isShow) {
            activityTopBarBaseBinding.llTips.setVisibility(View.VISIBLE);
        } else {
            activityTopBarBaseBinding.llTips.setVisibility(View.GONE);

        }
    }

    public void setTips(String tips) {
        // The text always goes to the single-line view, even when that view is hidden below.
        activityTopBarBaseBinding.tvTips1.setText(tips);
        // Example: with 3 messages the scrolling view and a count of "3" appear and the list is
        // handed to setMessageList; with 0 or 1 the count and scroller are hidden and only the
        // single line shows.
        if (MyApplication.getInstance().getMessages().size() > 1) {
            activityTopBarBaseBinding.tvTips.setVisibility(View.VISIBLE);
            activityTopBarBaseBinding.tvTips1.setVisibility(View.GONE);
            activityTopBarBaseBinding.tvCount.setVisibility(View.VISIBLE);
            activityTopBarBaseBinding.tvCount.setText(MyApplication.getInstance().getMessages().size() + "");
            setMessageList(MyApplication.getInstance().getMessages());
        } else {
            activityTopBarBaseBinding.tvCount.setVisibility(View.GONE);
            activityTopBarBaseBinding.tvTips.setVisibility(View.GONE);
            activityTopBarBaseBinding.tvTips1.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public View getLoadSirView() {
        // Returns the root of the subclass layout rather than the whole bar layout.
        return contentViewBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activityTopBarBaseBinding.tvTips.setTextStillTime(3000);
        // Scrolling resumes only when more than one message exists, matching setTips; otherwise it
        // is stopped.
        if (MyApplication.getInstance().getMessages().size() > 1) {
            activityTopBarBaseBinding.tvTips.startAutoScroll();
        } else {
            activityTopBarBaseBinding.tvTips.stopAutoScroll();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Scrolling is halted while the screen is not in the foreground; onResume restarts it when
        // needed.
        activityTopBarBaseBinding.tvTips.stopAutoScroll();
    }
}
