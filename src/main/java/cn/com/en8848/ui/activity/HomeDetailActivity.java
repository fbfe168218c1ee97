/*
 * Shows one challenge taken from the act_info Serializable extra. initData reads the extra,
 * initViews fills the header text and status icon from it, and loadData builds a single-tab pager
 * of PeopleDetailFragment pages keyed by its act_id. Both initViews and loadData dereference
 * actInfo, so the extra has to be present and initData has to run before them.
 */
package cn.com.en8848.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.PeopleDetailPagerAdapter;
import cn.com.en8848.model.ActInfo;
import cn.com.en8848.ui.fragment.PeopleDetailFragment;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;
import cn.com.en8848.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeDetailActivity extends BaseActivity {

    ImageView backView;
    TextView titleView;
    TextView rightView;

    PagerSlidingTabStrip indicatorView;
    ViewPager pagerView;

    TextView homeName;          //挑战赛的名字
    TextView homeTime;          //挑战赛开始时间
    TextView homePeopleCount;   //目标天数
    TextView homePerPrice;      //需要多少钱
    TextView homeProgress;      //参赛进度
    TextView homePrice;         //信息总合为多少钱
    ImageView homeIvAct;        //挑战赛的图标view


    private ActInfo actInfo;
    /**
     * loadData appends the pages here in tab order, so index i lines up with titles[i].
     */
    private List<PeopleDetailFragment> fragments = new ArrayList<>();

    @Override
    protected void loadData() {
        //设置滑动tab标题
        final String[] titles = new String[]{"参赛人员积分榜"};
        //添加fragment
        for (int i = 0; i < 1; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putString("act_id", actInfo.act_id);
            fragments.add(PeopleDetailFragment.newInstance(bundle));
        }
        //设置适配器
        PeopleDetailPagerAdapter adapter = new PeopleDetailPagerAdapter(this, getSupportFragmentManager(), fragments, titles);
        pagerView.setAdapter(adapter);

        indicatorView.setViewPager(pagerView);
        indicatorView.setShouldExpand(true);
        indicatorView.setTextColorResource(R.color.second_title_bg);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        actInfo = (ActInfo) getIntent().getSerializableExtra("act_info");
    }


    @Override
    protected void initViews() {
        backView.setVisibility(View.VISIBLE);
        titleView.setText("挑战赛详情");
        rightView.setVisibility(View.INVISIBLE);

        String beginDate = DateUtil.removeDatePadding(DateUtil.formatDashDate(actInfo.act_begin));
        String endDate = DateUtil.removeDatePadding(DateUtil.formatDashDate(actInfo.act_end));
        // Adds 1 so that both endpoints count: for example, a daysBetween result of 6 gives 7
        // target days.
        int day = DateUtil.daysBetween(beginDate, endDate) + 1;
        homePeopleCount.setText("目标天数：" + day);
        homeName.setText(actInfo.name);
        homeTime.setText("开始时间：" + beginDate);
        // The pool total is max_person times the integer value of per_price: 20 people at "50"
        // gives 1000. A per_price that is not an integer string makes parseInt throw
        // NumberFormatException.
        if(actInfo.per_price != null){
            String totalPrice = actInfo.max_person * Integer.parseInt(actInfo.per_price) + "";
            homePrice.setText("奖池总额：" + totalPrice  +"元");
        }
        if(actInfo.per_price != null){
            homePerPrice.setText("参赛押金：" + actInfo.per_price +"元/人");
        }
        // Progress reads as now over max, for example 12/20; it is shown only when now_person is
        // not null.
        if(actInfo.now_person != null){
            homeProgress.setText("参赛进度：" + actInfo.now_person + "/" + actInfo.max_person);
        }


        // Any status other than 1, 2 or 3 leaves the icon as the layout set it.
        switch (actInfo.status) {
            case 1: //正在报名
                homeIvAct.setImageResource(R.drawable.iv_attending);
                break;
            case 2: //正在比赛中
                homeIvAct.setImageResource(R.drawable.iv_gaming);
                break;
            case 3: //已经结束
                homeIvAct.setImageResource(R.drawable.iv_end);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_detail;
    }


    public void doBack() {
        finish();
    }
}
