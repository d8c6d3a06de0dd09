/*
 * Row item for one CarPark on the item_home_leader layout, driving the sign and XunChang buttons
 * from the park's isSign and isCheck flags and the logged-in user's level. onBinding rewrites
 * every view it touches on each bind, and both buttons forward the park to the ItemListener.
 */
package com.drarivan.operation.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.drarivan.operation.R;
import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.databinding.ItemHomeLeaderBinding;
import com.drarivan.operation.manager.AccountManager;

public class QianDaoItem extends BaseItem {
    private CarPark data;
    private LoginBean loginBean;
    private ItemHomeLeaderBinding mBinding;
    private ItemListener mListener;

    public QianDaoItem(CarPark data, ItemListener listener) {
        // The login bean is read once when the item is created, so a later change of user level
        // shows only in newly created items.
        this.loginBean = AccountManager.getInstance().getLoginBean();
        this.data = data;
        this.mListener = listener;
    }

    @Override
    public void onBinding(int position, ViewDataBinding viewDataBinding) {
        super.onBinding(position, viewDataBinding);
        mBinding = (ItemHomeLeaderBinding) viewDataBinding;

        mBinding.tvParkName.setText(data.parkName);
        //签到地点和签到时间
        mBinding.tvLocation.setText(data.signPosition);
        mBinding.tvTime.setText(data.signTime);

        //按用户级别显示按钮文字
        if (loginBean.getUserLevel() == 0) {
            mBinding.btnXunChang.setText("巡岗");
        } else {
            mBinding.btnXunChang.setText("巡检");
        }
        //已签到时签到按钮不可点,未签到时签到按钮可点
        if (data.isSign == 2) {
            //1:未签到 2:已签到
            mBinding.llUnSign.setVisibility(View.GONE);
            // Any isCheck other than 1 leaves btnXunChang usable.
            if (data.isCheck == 1) {
                //是否已巡岗/巡检  1：已巡岗/已巡检
                mBinding.btnXunChang.setEnabled(false);
                mBinding.btnXunChang.setBackgroundResource(R.drawable.shape_round_jfalfj);
            } else {
                mBinding.btnXunChang.setEnabled(true);
                mBinding.btnXunChang.setBackgroundResource(R.drawable.shape_round_main_color);
            }
            mBinding.btnQiandao.setEnabled(false);
            mBinding.btnQiandao.setBackgroundResource(R.drawable.shape_round_jfalfj);
            mBinding.tvLocation.setVisibility(View.VISIBLE);
            mBinding.tvTime.setVisibility(View.VISIBLE);
        } else {//未签到状态
            mBinding.llUnSign.setVisibility(View.VISIBLE);
            mBinding.btnQiandao.setEnabled(true);
            mBinding.btnQiandao.setBackgroundResource(R.drawable.shape_round_sub_color);
            mBinding.tvLocation.setVisibility(View.GONE);
            mBinding.tvTime.setVisibility(View.GONE);
            mBinding.btnXunChang.setEnabled(false);
            mBinding.btnXunChang.setBackgroundResource(R.drawable.shape_round_jfalfj);
        }
        // Listeners are replaced on every bind; disabled buttons receive no clicks, so onXunChang
        // fires only for a signed park not yet checked.
        mBinding.btnQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSign(data);
                }
            }
        });
        mBinding.btnXunChang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onXunChang(data);
                }

            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.item_home_leader;
    }

    public interface ItemListener {
        void onSign(CarPark data);

        void onXunChang(CarPark data);
    }
}
