/*
 * Wraps a RecyclerView inside a SmartRefreshLayout, inflated from a layout resource, and registers
 * that inflated view with LoadSir so it can be swapped between loading, empty and content states.
 * Pull-to-refresh and load-more gestures are forwarded to a RecyclerViewEventListener. The host
 * fetches the data and hands it back through addItems, which clears or appends to the
 * MultiTypeAdapter and then ends the matching refresh or load-more animation. Item clicks reach
 * the same listener through the adapter, while a LoadSir reload tap goes to a separate
 * ReLoadListener. Glide image requests are paused while a fling settles and resumed when scrolling
 * stops.
 */
package com.drarivan.operation.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.MultiTypeAdapter;
import com.drarivan.operation.callback.EmptyCallback;
import com.drarivan.operation.callback.LoadingCallback;
import com.drarivan.operation.utils.LoadSirUtil;

import java.util.List;

/**
 * 公共 RecyclerView
 * 提供了下拉刷新和上拉加载更多
 */
public class MyRecyclerview extends LinearLayout {

    private MultiTypeAdapter adapter;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView      recyclerView;

    /**
     * Both flags start false, so init disables refresh and load-more until the host turns them on;
     * setEnableRefresh and setEnableLoadMore keep these flags in step with the refresh layout.
     */
    private boolean           loadMore    = false, pullRefresh = false;

    /**
     * Receives clicks, refresh requests and load-more requests; while it is null those events are
     * silently dropped.
     */
    private RecyclerViewEventListener eventListener;

    /**
     * Consulted only when the user taps LoadSir's reload target; a null value makes the tap do
     * nothing.
     */
    private ReLoadListener mListener;

    /**
     * Every show* method and both setNoData* setters route through this service, which is created
     * at the end of init.
     */
    private LoadService loadService;

    public MyRecyclerview(Context context) {
        super(context);
        init(context);
    }

    public MyRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated without a parent and then added with MATCH_PARENT params, so its root
     * fills this LinearLayout regardless of its own layout params.
     */
    private void init(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_recyclerview, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerContext);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Must run before setAdapter below, otherwise the RecyclerView would receive a null
        // adapter.
        initAdapter();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only SETTLING pauses and only IDLE resumes; DRAGGING matches no case, so images
                // keep loading while the finger is still on the list.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(context).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //由于惯性滑动或者RecyclerView的scrollToPosition和smoothScrollToPosition方法引起的滚动时暂停图片的加载请求
                        Glide.with(context).pauseRequests();
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });

        // Applies the false defaults, so a freshly built view accepts neither gesture until it is
        // enabled.
        setEnableLoadMore(loadMore);
        setEnableRefresh(pullRefresh);

        // Blocks touches on the list while a refresh or load-more animation is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        // Registering the inflated view, which is already attached to this layout, lets LoadSir
        // cover it with the callback layouts; the returned service is kept for later state
        // switches.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reLoadData();
            }
        });
    }

    //设置text
    public void setNoDataText(final String s) {
        // The transport finds tv_empty inside the EmptyCallback's view; setNoDataImg targets the
        // same callback but touches img_empty instead.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView textView = (TextView) view.findViewById(R.id.tv_empty);
                textView.setText(s);
            }
        });
    }

    //设置Img
    public void setNoDataImg(final int res) {
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ImageView imageView = (ImageView) view.findViewById(R.id.img_empty);
                imageView.setImageResource(res);
            }
        });
    }

    public boolean autoRefresh() {
        return refreshLayout.autoRefresh();
    }

    /**
     * These overrides act on the inner RecyclerView, not on this LinearLayout; the null check
     * covers calls made before init has assigned recyclerView, such as those from the superclass
     * constructor.
     */
    @Override
    public void setClipToPadding(boolean clipToPadding) {
        if (null != recyclerView) {
            recyclerView.setClipToPadding(clipToPadding);
        }
    }

    @Override
    public void setClipChildren(boolean clipChildren) {
        if (null != recyclerView) {
            recyclerView.setClipChildren(clipChildren);
        }
    }

    /**
     * Left, right and bottom padding are reset to 0, so any padding set earlier on those sides is
     * lost.
     */
    public void setPaddingTop(int top) {
        if (null != recyclerView) {
            recyclerView.setPadding(0, top, 0, 0);
        }
    }

    /**
     * A null manager is ignored, which keeps the vertical LinearLayoutManager installed in init.
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        if (null != recyclerView && null != manager) {
            recyclerView.setLayoutManager(manager);
        }
    }

    /**
     * 显示无数据来源布局
     */
    public void showNoDataView() {
        // Each show* method passes LoadSirUtil a delay of 0 together with the target callback
        // class, or with success.
        LoadSirUtil.postCallbackDelayed(loadService, EmptyCallback.class, 0);
    }

    /**
     * 显示加载中布局
     */
    public void showLoadingView() {
        LoadSirUtil.postCallbackDelayed(loadService, LoadingCallback.class, 0);
    }

    /**
     * 显示成功加载数据
     */
    public void showSuccess() {
        LoadSirUtil.postSuccessDelayed(loadService, 0);
    }

    /**
     * The field is read at click time, so a listener set after construction still receives clicks.
     */
    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (eventListener != null) {
                    eventListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * With isLoadMore false the list is cleared first: 10 items shown plus 5 new gives 5 after a
     * refresh, but 15 after a load-more. Either path finishes with notifyDataSetChanged and ends
     * the matching animation as successful.
     */
    public void addItems(boolean isLoadMore, List<MultiTypeAdapter.IItem> data) {
        if (!isLoadMore) {
            adapter.clearItems();
        }
        addDataItems(data);
        if (isLoadMore) {
            loadMoreDataOver();
        } else {
            refreshDataOver();
        }
    }

    /**
     * Behaves exactly like addItems.
     */
    public void addNormal(boolean isLoadMore, List<MultiTypeAdapter.IItem> data) {
        addItems(isLoadMore, data);
    }

    private void addDataItems(List<MultiTypeAdapter.IItem> data) {
        adapter.addItems(data);
    }

    /**
     * 在 {@code position}前插入一个数据.
     *
     * @param position 数据插入的位置.
     * @param item     插入的数据.
     */
    public void addItem(int position, MultiTypeAdapter.IItem item) {
        // The item goes in before position and only that slot is notified; passing the current
        // item count appends it, which is what the single-argument overload does (count 4 puts the
        // item at index 4).
        adapter.addItem(item, position);
        adapter.notifyItemInserted(position);
    }

    public void addItem(MultiTypeAdapter.IItem item) {
        addItem(adapter.getItemCount(), item);
    }

    /**
     * Replaces the item in place and redraws only that row.
     */
    public void refreshItem(int position, MultiTypeAdapter.IItem item) {
        adapter.setItem(item, position);
        adapter.notifyItemChanged(position);
    }

    /**
     * The adapter's data must already be shorter when notifyItemRemoved runs, so the removal has
     * to come first.
     */
    public void removeItem(int position) {
        adapter.removeItem(position);
        adapter.notifyItemRemoved(position);
    }

    private void loadMoreData() {
        if (eventListener != null) {
            eventListener.onLoadMoreData();
        }
    }

    private void reLoadData() {
        if (mListener != null) {
            mListener.reLoad();
        }
    }

    private void loadMoreDataOver() {
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore(true);
    }

    private void refreshData() {
        if (eventListener != null) {
            eventListener.onRefreshData();
        }
    }

    private void refreshDataOver() {
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(true);
    }

    /**
     * Stops both animations without touching the adapter, for a request that ends without calling
     * addItems.
     */
    public void finish() {
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    public void setEnableRefresh(boolean enable) {
        pullRefresh = enable;
        refreshLayout.setEnableRefresh(enable);
    }

    public void setEnableLoadMore(boolean enable) {
        loadMore = enable;
        refreshLayout.setEnableLoadMore(enable);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * Decorations accumulate, so each call adds another one on top of those already present.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Callbacks for item clicks, pull-to-refresh and load-more; the refresh and load-more events
     * fire only while those gestures are enabled.
     */
    public interface RecyclerViewEventListener {

        void onItemClick(int position);

        void onRefreshData();

        void onLoadMoreData();
    }

    public void setEventListener(RecyclerViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setReLoadListener(ReLoadListener listener){
        mListener = listener;
    }

    public interface ReLoadListener{
        void reLoad();
    }
}
