/*
 * Shows a list of KaiZhaBean entries for one car park and lets the user send a kaiZha request for
 * any entry. initData calls getParkList, which fetches the account's parks, stores the first one
 * in parkId and parkName, and then chains into kaiZhaList for that park. Later reloads go through
 * getList, which reuses the stored parkId and parkName. The host changes the park through
 * YckzListener and returns the choice to onActivityResult. Each row opens a KaiZhaDialog, and a
 * successful kaiZha reloads the list.
 */
package com.drarivan.operation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivan.operation.R;
import com.drarivan.operation.activity.BaseFragment;
import com.drarivan.operation.adapter.KaiZhaItem;
import com.drarivan.operation.adapter.MultiTypeAdapter;
import com.drarivan.operation.bean.BaseReq;
import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.bean.KaiZhaBean;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.databinding.FragmentYckzBinding;
import com.drarivan.operation.dialog.KaiZhaDialog;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.utils.DensityUtil;
import com.drarivan.operation.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * *********************异常开闸**********************
 */
public class YckzFragment extends BaseFragment {

    /**
     * Assigned in initView and used by initData and by every network callback below.
     */
    private FragmentYckzBinding binding;
    private CarPark mPark;
    /**
     * Host callback for park selection; while it is null, tapping rlSelect does nothing.
     */
    private YckzListener mListener;

    /**
     * Current park sent with every kaiZhaList call; set from the first fetched park in getParkList
     * or from the picked CarPark in onActivityResult.
     */
    String parkId;
    String parkName;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_yckz;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = getViewDataBinding();
    }

    @Override
    public void initData(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Draws a 1dp line between rows, inset 12dp on both sides, with no line above the first
        // row and one below the last.
        RecycleViewDivider divider = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.line_color))
                .thickness(DensityUtil.dp2px(mContext, 1))
                .paddingStart(DensityUtil.dp2px(mContext, 12))
                .paddingEnd(DensityUtil.dp2px(mContext, 12))
                .firstLineVisible(false)
                .lastLineVisible(true)
                .create();
        binding.rvData.setItemDecoration(divider);
        // The empty view stays until the first list response replaces it.
        binding.rvData.showNoDataView();

        getParkList();


        binding.rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.selectPark();
                }
            }
        });

    }


    /**
     * Chains two requests: the park list, then the kaiZhaList for the park chosen from it, with
     * one loading dialog covering both.
     */
    private void getParkList() {
        showLoadingDialog();
        LoginBean loginBean = AccountManager.getInstance().getLoginBean();
        HttpManager.getInstance(mContext).getParkList(loginBean.getUserId(), loginBean.getUserType(), null, 1, 20)
                .doOnNext(carParks -> {
                    // This return only leaves the doOnNext lambda, so flatMap still runs with
                    // whatever parkId and parkName already held.
                    if (carParks == null || carParks.size() == 0) {
                        return;
                    }
                    // Written here, before flatMap, because the flatMap lambda reads these fields
                    // when it builds the second request.
                    parkId = carParks.get(0).parkId;
                    parkName = carParks.get(0).parkName;
                    binding.tvSelectName.setText(carParks.get(0).parkName);
                })
                .flatMap(carParks -> HttpManager.getInstance(mContext).kaiZhaList(new BaseReq().userId, new BaseReq().userType, parkId, parkName))
                .subscribe(new FilterSubscriber<List<KaiZhaBean>>(mContext) {
                    @Override
                    public void onNext(List<KaiZhaBean> list) {
                        hideLoadingDialog();
                        binding.rvData.finish();
                        binding.rvData.showSuccess();
                        // A non-empty response replaces every row; an empty one switches to the
                        // empty view.
                        if (list != null && list.size() != 0) {
                            binding.rvData.getAdapter().clearItems();
                            List<MultiTypeAdapter.IItem> items = new ArrayList<>();
                            for (KaiZhaBean it : list) {
                                // Each listener captures its own KaiZhaBean, so the dialog opened
                                // from a row always acts on that row's equipId.
                                items.add(new KaiZhaItem(it, new KaiZhaItem.KaiZhaListener() {
                                    @Override
                                    public void kaizha() {
                                        KaiZhaDialog dialog = new KaiZhaDialog(mContext);
                                        dialog.show();
                                        dialog.setKaizhaListener(new KaiZhaDialog.KaizhaListener() {
                                            @Override
                                            public void kaizha(String sfz) {
                                                // Sends the string returned by the dialog together
                                                // with the row's equipId.
                                                kaiZha(it.equipId, sfz);
                                            }
                                        });
                                    }
                                }));
                            }
                            binding.rvData.addNormal(false, items);
                        } else {
                            binding.rvData.showNoDataView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent handler runs first; then the dialog is hidden and the message
                        // is shown, while the list keeps its current state.
                        super.onError(e);
                        hideLoadingDialog();
                        showMessage(error);
                    }
                });

    }


    /**
     * Reloads the rows for the stored parkId and parkName, rendering them the same way as
     * getParkList; unlike that path, it does not call rvData.finish().
     */
    private void getList() {
        showLoadingDialog();
        HttpManager.getInstance(mContext).kaiZhaList(new BaseReq().userId, new BaseReq().userType, parkId, parkName)
                .subscribe(new FilterSubscriber<List<KaiZhaBean>>(mContext) {
                    @Override
                    public void onNext(List<KaiZhaBean> list) {
                        hideLoadingDialog();
                        binding.rvData.showSuccess();
                        if (list != null && list.size() != 0) {
                            binding.rvData.getAdapter().clearItems();
                            List<MultiTypeAdapter.IItem> items = new ArrayList<>();
                            for (KaiZhaBean it : list) {
                                items.add(new KaiZhaItem(it, new KaiZhaItem.KaiZhaListener() {
                                    @Override
                                    public void kaizha() {

                                        KaiZhaDialog dialog = new KaiZhaDialog(mContext);
                                        dialog.show();
                                        dialog.setKaizhaListener(new KaiZhaDialog.KaizhaListener() {
                                            @Override
                                            public void kaizha(String sfz) {
                                                kaiZha(it.equipId, sfz);
                                            }
                                        });
                                    }
                                }));
                            }
                            binding.rvData.addNormal(false, items);
                        } else {
                            binding.rvData.showNoDataView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        showMessage(error);
                        // A failed reload switches to the empty view, whereas a failure in
                        // getParkList leaves the list unchanged.
                        binding.rvData.showNoDataView();

                    }
                });
    }

    /**
     * Sends the kaiZha request for one device, identified by equipId, together with the string
     * entered in the dialog.
     */
    public void kaiZha(String equipId, String sfz) {
        showLoadingDialog();
        HttpManager.getInstance(mContext).kaiZha(new BaseReq().userId, new BaseReq().userType, equipId, sfz)
                .subscribe(new FilterSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        hideLoadingDialog();
                        showMessage("开闸成功");
                        // The list is fetched again only on success, so the rows reflect the state
                        // after the kaiZha request; on failure it is not reloaded.
                        getList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        showMessage(error);
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that carries no Intent is ignored.
        if (data == null) {
            return;
        }
        // Only request code 1 is handled: the CarPark parcel under "data" becomes the current
        // park, its name is shown, and the list is reloaded. A null parcel changes nothing.
        if (requestCode == 1) {
            CarPark carPark = data.getExtras().getParcelable("data");
            if (carPark != null) {
                binding.tvSelectName.setText(carPark.parkName);
                this.parkName = carPark.parkName;
                this.parkId = carPark.parkId;
                getList();
            }
        }
    }

    /**
     * Registers the host that reacts when rlSelect is tapped.
     */
    public void setYckzListener(YckzListener listener) {
        this.mListener = listener;
    }

    /**
     * Implemented by the host to start park selection, whose result is expected back in
     * onActivityResult.
     */
    public interface YckzListener {
        void selectPark();
    }
}
