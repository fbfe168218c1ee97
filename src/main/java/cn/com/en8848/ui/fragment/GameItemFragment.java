/*
 * Lists one kind of challenge, chosen by the type argument, in a single page of up to 100. Tapping
 * an item with status 1 opens a confirmation dialog, whose confirm button posts an attend request
 * for the current user and then reloads the list. Any other status opens the detail screen with
 * the item passed as an extra.
 */
package cn.com.en8848.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.en8848.R;
import cn.com.en8848.adapter.GameItemFragmentAdapter;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.model.ActInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.ui.activity.HomeDetailActivity;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 挑战赛列表：type 0 官方挑战赛，1 自定义挑战赛，2 进行中的挑战赛。
 * 点击报名中的挑战赛可报名（押金从余额扣除），其余打开挑战赛详情。
 */
public class GameItemFragment extends BaseFragment {
    RecyclerView recyclerView;
    /**
     * Read once in readArguments; it picks both the request filter and the adapter's in-progress
     * mode.
     */
    private int type;

    public static GameItemFragment newInstance(Bundle bundle) {
        GameItemFragment fragment = new GameItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recy_reward);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void readArguments() {
        type = getArguments().getInt("type");
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        // One request for page 1 with size 100, so at most 100 items show and no further pages are
        // fetched.
        PostRequest<CommonResponse<List<ActInfo>>> request = OkGo.<CommonResponse<List<ActInfo>>>post("http://common.api.example/sign/act_lists")
                .params("p", 1)
                .params("pagesize", 100);
        // 官方挑战赛 type=1，自定义 type=2；进行中按状态查
        if (type == 2) {
            // For type 2 the list is filtered by status 2 rather than by type.
            request.params("status", 2);
        } else {
            // Types 0 and 1 map to server types 1 and 2.
            request.params("type", type + 1);
        }
        request.execute(new JsonCallback<CommonResponse<List<ActInfo>>>() {
            @Override
            public void onSuccess(Response<CommonResponse<List<ActInfo>>> response) {
                List<ActInfo> acts = response.body().data;
                // An empty result leaves any previous adapter in place and only shows a toast.
                if (acts == null || acts.size() == 0) {
                    showToast("暂时没有挑战赛");
                    return;
                }
                // A new adapter is built on each load; the third argument is true only for type 2.
                GameItemFragmentAdapter adapter = new GameItemFragmentAdapter(acts, getActivity(), type == 2);
                adapter.setOnRecyclerViewItemClickListener(new GameItemFragmentAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object object, int position) {
                        ActInfo act = (ActInfo) object;
                        // Only status 1 leads to sign-up; every other status goes to the detail
                        // screen.
                        if (act.status == 1) {
                            showAttendDialog(act);
                        } else {
                            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                            // ActInfo travels as an intent extra, so it must be Serializable or
                            // Parcelable.
                            intent.putExtra("act_info", act);
                            startActivity(intent);
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        });
    }

    private void showAttendDialog(final ActInfo act) {
        // The dialog shows the deposit from per_price; only the confirm button calls attend, and
        // cancel just closes.
        new AlertDialog.Builder(getActivity())
                .setTitle(act.name)
                .setMessage("报名需交押金" + act.per_price + "元（从余额中扣除），坚持每天签到即可平分奖池")
                .setNegativeButton("取消", null)
                .setPositiveButton("报名", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        attend(act);
                    }
                }).create().show();
    }

    private void attend(ActInfo act) {
        // The uid is read from the stored user info each time attend is called.
        OkGo.<CommonResponse<List<String>>>post("http://common.api.example/sign/attend_act")
                .params("uid", UserInfoUtil.getUserInfo().uid)
                .params("act_id", act.act_id)
                .execute(new JsonCallback<CommonResponse<List<String>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<String>>> response) {
                        showToast("报名成功");
                        // Reloads the list so the new sign-up status shows.
                        loadData();
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<String>>> response) {
                        super.onError(response);
                        showToastSafely(response.getException().toString());
                    }
                });
    }
}
