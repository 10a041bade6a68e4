/*
 * Lists one group's students by name. A tap becomes a call on the shared ItemClick with the tapped
 * position, the group index fixed when the adapter was built, and the action "selStudent".
 */
package com.example.xnPbTeacherEdition.adapter.fakedata;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.xnPbTeacherEdition.R;
import com.example.xnPbTeacherEdition.root.newdata.TCommentStudentRoot_New.DataBean.MapListBean.StudentListBean;

import java.util.List;

public class MyTCommentStudentItemAdapter_Comment extends BaseQuickAdapter<StudentListBean, BaseViewHolder> {

    public interface ItemClick {
        /**
         * studentPos indexes the group's studentList and groupPos indexes the outer mapList, so
         * together they pick out exactly one StudentListBean.
         */
        void onItemClickListener(int studentPos, int groupPos, String action);
    }

    public MyTCommentStudentItemAdapter_Comment(List<StudentListBean> data, int groupPos, ItemClick itemClick) {
        super(R.layout.item_t_comment_name, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick.onItemClickListener(position, groupPos, "selStudent");
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentListBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
