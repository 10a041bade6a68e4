/*
 * Draws each group as a row that holds its name and a nested list of its students. Every bind
 * builds a fresh MyTCommentStudentItemAdapter_Comment for that group's studentList. It passes the
 * row position as the group index and shares the one ItemClick given to the constructor, so a tap
 * on a student reports which student and which group.
 */
package com.example.xnPbTeacherEdition.adapter.fakedata;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.xnPbTeacherEdition.R;
import com.example.xnPbTeacherEdition.root.newdata.TCommentStudentRoot_New.DataBean.MapListBean;

import java.util.List;

public class MyTCommentStudentAdapter_Comment extends BaseQuickAdapter<MapListBean, BaseViewHolder> {

    private Context context;
    private MyTCommentStudentItemAdapter_Comment.ItemClick itemClick;

    public MyTCommentStudentAdapter_Comment(Context context, List<MapListBean> data, MyTCommentStudentItemAdapter_Comment.ItemClick itemClick) {
        super(R.layout.item_t_comment_student, data);
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, MapListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView rlItem = helper.getView(R.id.rl_item);
        // Rows are recycled, so every bind gives rl_item a new layout manager and adapter;
        // otherwise a reused row would keep the previous group's students.
        rlItem.setLayoutManager(new LinearLayoutManager(context));
        new MyTCommentStudentItemAdapter_Comment(item.getStudentList(), helper.getLayoutPosition(), itemClick).bindToRecyclerView(rlItem);
    }
}
