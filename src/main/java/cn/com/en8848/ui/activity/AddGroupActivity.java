/*
 * Lists QQ groups fetched from the server and, on a tap, opens mobile QQ's join page for that
 * group. initViews sets up the title bar and an empty vertical list. loadData posts the request
 * under the tag AddGroupActivity with a loading-dialog callback. On success the returned list is
 * kept in groups and bound to a QQGroupAdapter, whose click handler passes the tapped row's group
 * sign to joinQQGroup. onDestroy cancels the request by the same tag when the page closes.
 */
package cn.com.en8848.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.QQGroupAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.httpParams.AddQQGroupParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.QqGroupInfo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 加入QQ群：从服务器取群列表，点击一行用该群的签名(key)打开手机QQ的加群页
 */
public class AddGroupActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Kept as a field so the click listener can look up the tapped row by position. It is set only
     * when a reply arrives.
     */
    private List<QqGroupInfo> groups;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("加入QQ群");
        findViewById(R.id.tv_action).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recy_qq_group);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void loadData() {
        OkGo.<CommonResponse<List<QqGroupInfo>>>post("http://pr2.api.study-app.example/preading_member.php")
                .tag("AddGroupActivity")
                .params(new AddQQGroupParams())
                .execute(new DialogCallback<CommonResponse<List<QqGroupInfo>>>(this) {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<QqGroupInfo>>> response) {
                        groups = response.body().data;
                        // A null data list leaves the list with no adapter, so the page stays
                        // empty and shows no message.
                        if (groups != null) {
                            QQGroupAdapter adapter = new QQGroupAdapter(AddGroupActivity.this, R.layout.item_qq_group, groups);
                            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    // position indexes the same list that was given to the
                                    // adapter, so the row and the group match.
                                    joinQQGroup(groups.get(position).qq_group_sign);
                                }
                            });
                            recyclerView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<QqGroupInfo>>> response) {
                        // The base callback's own error handling runs first, then the exception
                        // text is shown as a long toast.
                        super.onError(response);
                        showLongToast(response.getException().toString());
                    }
                });
    }

    /** 手机QQ的加群链接，key 为群签名；未装QQ时提示 */
    private void joinQQGroup(String key) {
        // The key is appended at the end of the link as given, with no encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws when no installed app handles this scheme. The catch turns that
        // into a toast instead of a crash.
        try {
            startActivity(intent);
        } catch (Exception e) {
            showToast("未安装手机QQ或安装的版本不支持");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must use the same tag string as loadData, or the request is not cancelled.
        OkGo.getInstance().cancelTag("AddGroupActivity");
    }
}
