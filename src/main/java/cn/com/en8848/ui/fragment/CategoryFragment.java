/*
 * Fetches the category list in one request and hands it to a new adapter. There is no paging,
 * refresh or other state beyond the RecyclerView. initViews only sets the layout manager, so the
 * list stays empty until the request succeeds.
 */
package cn.com.en8848.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import cn.com.en8848.R;
import cn.com.en8848.adapter.CategoryRecyAdapter;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.CategoryParams;
import cn.com.en8848.model.CategoryItemInfo;
import cn.com.en8848.model.CommonResponse;

/**
 * 分类：每个大类下是它的子分类，点子分类进入该分类的书单（BookListActivity）。
 */
public class CategoryFragment extends BaseFragment {

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_tab;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recy_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void readArguments() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        // The category key sent is fixed.
        OkGo.<CommonResponse<List<CategoryItemInfo>>>post("http://common.api.englishapp.example/api/category")
                .params(new CategoryParams("mryy"))
                .execute(new JsonCallback<CommonResponse<List<CategoryItemInfo>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<CategoryItemInfo>>> response) {
                        // A response that arrives after the fragment has left its activity is
                        // dropped, because the adapter needs the activity.
                        if (getActivity() != null) {
                            // Each success installs a new adapter, so the whole list is rebuilt;
                            // data is passed as it arrives, even if null.
                            recyclerView.setAdapter(new CategoryRecyAdapter(getActivity(), response.body().data));
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<CategoryItemInfo>>> response) {
                        super.onError(response);
                        // On failure, whatever list is already showing stays as it was.
                        showToast("网络错误，稍后重试");
                    }
                });
    }
}
