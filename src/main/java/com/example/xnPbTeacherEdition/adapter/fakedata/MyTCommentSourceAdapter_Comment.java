/*
 * Lists a class's groups by name, one item_t_comment_name row per MapListBean. BaseQuickAdapter
 * calls convert for each bound row, and convert sets only tv_name, with no nested student list
 * under the group.
 */
package com.example.xnPbTeacherEdition.adapter.fakedata;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.xnPbTeacherEdition.R;
import com.example.xnPbTeacherEdition.root.newdata.TCommentStudentRoot_New.DataBean.MapListBean;

import java.util.List;

public class MyTCommentSourceAdapter_Comment extends BaseQuickAdapter<MapListBean, BaseViewHolder> {

    public MyTCommentSourceAdapter_Comment(Context context, List<MapListBean> data) {
        super(R.layout.item_t_comment_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapListBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
