/*
 * Fragment that shows the fragment_qt layout through BaseFragment and adds no view setup or data
 * loading of its own.
 */
package com.drarivan.operation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drarivan.operation.R;
import com.drarivan.operation.activity.BaseFragment;

public class QtFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_qt;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

}
