/*
 * Shows a two-tab score ranking with a summary average. initData builds one TiantiItemFragment per
 * ranking type and wires them through TiantiPagerAdapter into the pager and the tab strip. It then
 * requests the average score and writes the first result's avg into the label. It relies on the
 * injected views being bound before initData runs; the back image closes the screen.
 */
package cn.com.en8848.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.TiantiPagerAdapter;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.TianTiInfo;
import cn.com.en8848.ui.fragment.TiantiItemFragment;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;
import cn.com.en8848.utils.StatusBarUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TiantiActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvAction;
    PagerSlidingTabStrip mIndicator;
    ViewPager mPager;
    TextView avg;
    private TiantiPagerAdapter pagerAdapter;

    /**
     * The list order matches titles: index 0 is the total-points ranking and index 1 is the
     * average-score ranking.
     */
    private List<TiantiItemFragment> fragments = new ArrayList<>();
    private List<TianTiInfo> list;

    @Override
    protected void initData() {
        String[] titles = {"总积分排行", "平均分排行"};
        // The loop index doubles as the "type" argument, so fragment 0 gets type 0 under the first
        // title and fragment 1 gets type 1 under the second.
        for (int i = 0; i < 2; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragments.add(TiantiItemFragment.newInstance(bundle));
        }
        pagerAdapter = new TiantiPagerAdapter(this, getSupportFragmentManager(), fragments, titles);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mPager);
        mIndicator.setShouldExpand(true);
        mIndicator.setTextColorResource(R.color.second_title_bg);
        OkGo.<CommonResponse<List<TianTiInfo>>>b("http://common.api.study-app.example/userCheck/scoreAvg").a(new JsonCallback<CommonResponse<List<TianTiInfo>>>() {

            @Override
            public void a(Response<CommonResponse<List<TianTiInfo>>> response) {
                // Only the first entry's avg is shown; a null or empty data list leaves the label
                // with its layout text.
                list = response.a().data;
                if (list != null && list.size() != 0) {
                    avg.setText("总平均分：" + list.get(0).avg);
                }
            }
        });
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.global_bg_depper), 10);
    }

    @Override
    protected void initView() {
        // The header's action text is hidden with INVISIBLE, which keeps its space, so the title
        // keeps its position.
        tvTitle.setText("签到积分榜");
        tvAction.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tianti;
    }

    public void onViewClicked() {
        finish();
    }
}
