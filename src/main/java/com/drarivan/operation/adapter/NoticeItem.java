/*
 * Row item holding one NoticeBean in a public field, shown with the item_yygg layout through the
 * inherited item variable.
 */
package com.drarivan.operation.adapter;

import com.drarivan.operation.R;
import com.drarivan.operation.bean.NoticeBean;

public class NoticeItem extends BaseItem{
    public NoticeBean data;

    public NoticeItem(NoticeBean data) {
        this.data = data;
    }

    @Override
    public int getLayout() {
        return R.layout.item_yygg;
    }
}
