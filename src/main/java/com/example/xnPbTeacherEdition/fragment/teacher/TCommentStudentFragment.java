/*
 * Loads the groups of students for the given assId and status, plus the class id kept in shared
 * preferences, from a server and shows them in two vertical lists. Both lists read one shared data
 * list, so each reload updates both. Tapping an entry in the right-hand list scrolls the left-hand
 * list to the group at the same index. Tapping a student in the left-hand list comes back through
 * the adapter's ItemClick callback and opens the publish screen for that student. The list reloads
 * whenever the view is created and whenever an "updateTComment" string event is posted on
 * EventBus.
 */
package com.example.xnPbTeacherEdition.fragment.teacher;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xnPbTeacherEdition.R;
import com.example.xnPbTeacherEdition.adapter.fakedata.MyTCommentSourceAdapter_Comment;
import com.example.xnPbTeacherEdition.adapter.fakedata.MyTCommentStudentAdapter_Comment;
import com.example.xnPbTeacherEdition.adapter.fakedata.MyTCommentStudentItemAdapter_Comment;
import com.example.xnPbTeacherEdition.base.BaseFragment;
import com.example.xnPbTeacherEdition.root.newdata.TCommentStudentRoot_New;
import com.example.xnPbTeacherEdition.utils.HttpUtil;
import com.example.xnPbTeacherEdition.utils.MyLogger;
import com.example.xnPbTeacherEdition.utils.SharedPreferencesUtils;
import com.example.xnPbTeacherEdition.utils.SkipUtils;
import com.example.xnPbTeacherEdition.utils.StatusBarUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements the adapter's ItemClick interface because init passes this fragment to the student
 * adapter, so student taps reach onItemClickListener here.
 */
public class TCommentStudentFragment extends BaseFragment implements MyTCommentStudentItemAdapter_Comment.ItemClick {

    /**
     * Cached root view: it is inflated only on the first onCreateView call, and later calls return
     * the same hierarchy instead of building a new one.
     */
    private View view;
    //recyclerview
    private RecyclerView rl,rlRight;
    //空布局
    private TextView tv_empty;
    private SmartRefreshLayout srl;
    private int curPos = 1;
    private int pageNum = 1;
    private MyTCommentStudentAdapter_Comment adapter;
    private MyTCommentSourceAdapter_Comment sourceAdapter;
    /**
     * One list instance is handed to both adapters, so index i in the right-hand list and index i
     * in the left-hand list always refer to the same group.
     */
    private List<TCommentStudentRoot_New.DataBean.MapListBean> data;

    private String assId;
    private String status;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Inflation, reading the arguments and wiring the adapters happen only once, while the
        // EventBus registration check and getData below run on every onCreateView call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_t_comment_student, container, false);
            StatusBarUtil.StatusBarLightMode(getActivity());
            assId = getArguments().getString("assId");
            status = getArguments().getString("status");
            init(view);

        }

        //视图被重建时避免重复注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Fetches on every view creation, so coming back to this fragment shows current server
        // data rather than the cached rows.
        getData();

        return  view;
    }

    /**
     * Stores both values in the arguments Bundle; onCreateView reads them back with getString,
     * which works because the stored objects are Strings.
     */
    public static TCommentStudentFragment newInstance(String assId,String status) {

        Bundle args = new Bundle();

        args.putSerializable("assId",assId);
        args.putSerializable("status",status);

        TCommentStudentFragment fragment = new TCommentStudentFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The permission request runs once the host activity exists, because the callbacks below
        // need getActivity().
        initPermissions();
    }

    private void initPermissions() {

        // Requests microphone and storage access in one call; the outcome arrives in onGranted
        // and/or onDenied.
        XXPermissions.with(this)
                .permission("android.permission.RECORD_AUDIO")
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                        // all is true only when every requested permission was granted.
                        if (all) {
                            MyLogger.e("onGranted: 获取权限成功");
                        } else {
                            MyLogger.e("onGranted: 未全部获取");
                            // With a partial grant, only a missing RECORD_AUDIO leads to the toast
                            // and the settings page; if only storage is missing, the result is
                            // just logged.
                            if (!XXPermissions.isGrantedPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
                                ToastUtils.show("请手动设置存储和麦克风权限");
                                // The settings page opens 800 ms after the toast, and the null
                                // check skips it if the fragment has detached during that delay.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() != null) {
                                            XXPermissions.startPermissionActivity(getActivity(), "android.permission.RECORD_AUDIO");
                                        }
                                    }
                                }, 800);

                            }
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user has permanently refused, so the system
                        // settings page is opened for the denied permissions passed in.
                        if (never) {
                            MyLogger.e("被永久拒绝授权，请手动授予录音权限");
                            ToastUtils.show("被永久拒绝授权，请手动授予存储和麦克风权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        XXPermissions.startPermissionActivity(getActivity(), permissions);
                                    }
                                }
                            }, 800);
                        } else {
                            MyLogger.e("获取录音权限失败");
                        }
                    }

                });



    }

    private void init(View view){

        tv_empty = view.findViewById(R.id.tv_null);

        srl = view.findViewById(R.id.srl);
        setSmartRefreshLayout(srl, "1");

        rl = view.findViewById(R.id.rl);
        rlRight = view.findViewById(R.id.rl_right);

        rl.setFocusable(false);
        rl.setNestedScrollingEnabled(false);

        rlRight.setFocusable(false);
        rlRight.setNestedScrollingEnabled(false);

        // Pull-to-refresh and load-more are both turned off and only the over-scroll bounce
        // remains, so reloads come only from onCreateView and the EventBus event.
        srl.setEnableOverScrollDrag(true);
        srl.setEnableLoadMore(false);
        srl.setEnableRefresh(false);

        data = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);

        LinearLayoutManager rightmanager = new LinearLayoutManager(mContext);
        rightmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rlRight.setLayoutManager(rightmanager);


        // Passing this as the listener is what routes per-student taps back to
        // onItemClickListener.
        adapter = new MyTCommentStudentAdapter_Comment(mContext, data,this);
        adapter.bindToRecyclerView(rl);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        sourceAdapter = new MyTCommentSourceAdapter_Comment(mContext, data);
        sourceAdapter.bindToRecyclerView(rlRight);
        sourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Because both adapters share data, a tap at position 2 in the right-hand list
                // scrolls the left-hand list to the group at index 2.
                rl.scrollToPosition(position);

            }
        });


    }

    @Override
    public void onClick(View v) {


    }

    /**
     * The request is tagged "GetCommentStudentT", and flush switches on that same string to route
     * the response.
     */
    private void getData() {

        Map<String, Object> object = new HashMap<>();
        object.put("classId", SharedPreferencesUtils.getClassId(mContext));
        object.put("assId", assId);
        object.put("status", status);

        // The map becomes a JSON body such as {"classId": ..., "assId": ..., "status": ...}.
        JSONObject jsonObject = new JSONObject(object);
        String jsonData = jsonObject.toString();

        HttpUtil.loadOk(getActivity(),
                        "https://www.app.example/api/studentAssess/getStuByassess",
                        jsonData,
                        this,
                        "GetCommentStudentT",
                        false);

    }

    @Override
    public void flush(String json, String key) {
        // After the base handling, only the "GetCommentStudentT" key is processed, and any other
        // key falls through the switch untouched.
        super.flush(json, key);

        switch (key) {
            case "GetCommentStudentT":

                TCommentStudentRoot_New tCommentStudentRoot_New = JSON.parseObject(json, TCommentStudentRoot_New.class);

                //清除数据
                data.clear();

                if (!tCommentStudentRoot_New.getData().getMapList().isEmpty() && tCommentStudentRoot_New.getData().getMapList().size() > 0) {
                    data.addAll(tCommentStudentRoot_New.getData().getMapList());
                }

                // The empty label is shown only when the response held no groups.
                tv_empty.setVisibility(data.size() == 0? View.VISIBLE  : View.GONE);

                // Both adapters must be notified because both render the same list that was just
                // refilled.
                adapter.notifyDataSetChanged();
                sourceAdapter.notifyDataSetChanged();

                break;
        }

    }

    /**
     * groupPos indexes data, and studentPos indexes that entry's student list.
     */
    @Override
    public void onItemClickListener(int studentPos, int groupPos, String action) {

        // Only the "selStudent" action is handled, and any other action string does nothing.
        switch (action){

            case "selStudent":

                // Navigation needs a live activity, so the tap is dropped once the fragment is
                // detached.
                if (getActivity() == null){
                    return;
                }

                // The publish screen opens only when the group has a non-empty student list and
                // the chosen student has a non-empty id; it receives that student's id,
                // studentAssessId, name and false.
                if (data != null && data.size() >0 &&
                        data.get(groupPos).getStudentList() != null &&
                        !data.get(groupPos).getStudentList().isEmpty() &&
                        !TextUtils.isEmpty(data.get(groupPos).getStudentList().get(studentPos).getId()))
                    SkipUtils.toTCommentPublishActivity(
                                getActivity(),
                                data.get(groupPos).getStudentList().get(studentPos).getId(),
                                data.get(groupPos).getStudentList().get(studentPos).getStudentAssessId(),
                                data.get(groupPos).getStudentList().get(studentPos).getName(),
                                false
                                );


                break;

        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unregistering here pairs with the registration in onCreateView and ends event delivery
        // when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every String posted on the default EventBus reaches this method, and "updateTComment"
     * triggers a full reload through getData.
     */
    @Subscribe
    public void event(String event) {

        switch (event){

            case "updateTComment":

                //刷新数据
                getData();

                break;

        }

    }
}
