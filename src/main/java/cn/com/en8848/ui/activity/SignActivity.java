/*
 * Shows a month calendar of the user's sign-ins and opens the sign page for an allowed date. When
 * a user is loaded, loadData reads the uid, fills the header labels from a fresh CalendarDate,
 * requests the sign list, and builds the calendar adapter and month pager; the first window focus
 * then resets the calendar to a new CalendarDate. Each position the pager listener reports updates
 * selectedDate and the header and requests the list again, and each successful response marks the
 * returned dates on the adapter. Header buttons go through onViewClicked.
 */
package cn.com.en8848.ui.activity;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.global.App;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.SignInfo;
import cn.com.en8848.supercalendar.CustomDayView;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.DateUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.UserInfoUtil;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 签到日历界面
 */

public class SignActivity extends BaseActivity {

    ImageView backButton;//返回按钮

    TextView titleView;

    TextView actionView;

    TextView showMonthView;

    TextView showYearView;

    LinearLayout chooseDateView;

    TextView backTodayButton;


    TextView scrollSwitch;//星期与月示滚动

    TextView nextMonth;//下一个月

    TextView lastMonth;//上一个月

    CoordinatorLayout contentLayout;//日历内容布局

    MonthPager monthPager;//日历控件

    RecyclerView signRecycler;

    TextView tiantiView;

    /**
     * Set by refreshHeader and by the pager listener, and compared against in the date listener;
     * resetToToday leaves it unchanged.
     */
    private CalendarDate selectedDate;
    private OnSelectDateListener dateSelectListener;//日期选择监听事件
    private CalendarViewAdapter calendarAdapter;//日历适配器

    private int currentPosition = MonthPager.a;//月视图当前页的位置
    private ArrayList<Calendar> calendars = new ArrayList<>();//月页面集合
    /**
     * Set once the first focus gain is handled and never cleared, so later focus gains leave the
     * calendar where it is.
     */
    private boolean hasFocused = false;

    private List<SignInfo> signInfos;//签到信息

    private String uid;

    private String today;


    @Override
    protected int getLayoutId() {
        return R.layout.sign_activity;
    }

    @Override
    protected void loadData() {


        // Without a user, uid, selectedDate and calendarAdapter stay null and the pager gets no
        // adapter.
        if (UserInfoUtil.getUserInfo() != null) {
            uid = UserInfoUtil.getUserInfo().uid;
            // refreshHeader runs first so selectedDate is set before the date listener built in
            // initCalendar can compare against it.
            refreshHeader();
            initCalendar();//日历数据
        }

        today = DateUtil.formatDashDate(System.currentTimeMillis());
    }

    private void refreshHeader() {
        selectedDate = new CalendarDate();
        showYearView.setText(selectedDate.a() + "年");
        showMonthView.setText(selectedDate.b() + "");
        loadSignInfo(selectedDate.a() + "-0" + selectedDate.b());//加载默认月份签到数据
    }

    @Override
    protected void initViews() {
        monthPager.setViewheight(Utils.a(App.appContext, 270.0F));
        backButton.setVisibility(View.VISIBLE);
        titleView.setText("签到日历");
        actionView.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initListeners() {


    }

    @Override
    protected void initData() {

    }

    private void initCalendar() {
        // The listener has to exist first because the adapter constructor takes
        // dateSelectListener; in the other order it would receive null. setupMonthPager then needs
        // that adapter, so it comes last.
        createDateListener();
        CustomDayView customDayView = new CustomDayView(SignActivity.this, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(App
                .appContext
                , dateSelectListener
                , CalendarAttr.CalendayType.MONTH
                , customDayView);


        setupMonthPager();


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 窗口首次获得焦点时跳至今天
        if (hasFocus && !hasFocused) {
            // hasFocused is set even when resetToToday returned early for a missing adapter.
            resetToToday();
            hasFocused = true;
        }
    }

    private void markSignDates() {

        // Keys the map by each sign-in's formatted date with the value "0", so several sign-ins on
        // one date collapse into one key. time must parse as a long, as Long.parseLong throws
        // NumberFormatException otherwise.
        HashMap<String, String> data = new HashMap<>();
        for (SignInfo signInfo : signInfos) {
            String date = DateUtil.formatDashDate(Long.parseLong(signInfo.time));
            data.put(date, "0");
            LogUtil.error("data##", date);
        }

        calendarAdapter.a(data);
    }


    private void createDateListener() {
        dateSelectListener = new OnSelectDateListener() {
            @Override
            public void a(CalendarDate date) {

                // Both strings pass through the same DateUtil.addDatePadding, so compareTo below
                // compares values in one format.
                String selectTime = DateUtil.addDatePadding(selectedDate.toString());
                String clickTime = DateUtil.addDatePadding(date.toString());


                LogUtil.error("timetest:", today + "&&" + clickTime);

                // Only when CommonUtil.isDateNotBefore(today, clickTime) holds does this open
                // SignBBsActivity with clickTime as sign_data; otherwise a toast is shown and
                // nothing opens.
                if (CommonUtil.isDateNotBefore(today, clickTime)) {

                    Intent intent = new Intent(SignActivity.this, SignBBsActivity.class);
                    intent.putExtra("sign_data", clickTime);

                    // The time extra is 0 when the clicked date equals selectedDate (the seed date
                    // of the last reported page, or the one refreshHeader set) and 1 otherwise;
                    // today plays no part in it.
                    if (selectTime.compareTo(clickTime) == 0) {
                        intent.putExtra("time", 0);//今日
                    } else {
                        intent.putExtra("time", 1);
                    }

                    startActivity(intent);

                } else {
                    showToast("该时间不能签到的哦");
                }

            }

            @Override
            public void a(int Value) {
                // Forwards the value unchanged to the month pager.
                monthPager.a(Value);
            }
        };
    }


    private void setupMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.a);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades a page by its distance from centre: position 0 gives alpha 1, ±0.5 gives
                // about 0.71, and ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.a(new MonthPager.OnPageChangeListener() {
            @Override
            public void a(int position) {

                LogUtil.error("data++", position + "pos");
                currentPosition = position;
                // calendars is re-read from the adapter for each reported position, and position %
                // calendars.size() wraps the pager index onto it, e.g. position 7 with 3 pages
                // reads index 1; an empty list would throw ArithmeticException.
                calendars = calendarAdapter.a();
                if (calendars.get(position % calendars.size()) instanceof Calendar) {
                    CalendarDate date = calendars.get(position % calendars.size()).getSeedDate();
                    selectedDate = date;
                    showYearView.setText(date.a() + "年");
                    showMonthView.setText(date.b() + "");

                    String mouth = (date.a() + "-0" + date.b());

                    loadSignInfo(mouth);
                }
            }

            @Override
            public void b(int state) {
            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

    }


    private void loadSignInfo(String mouth) {
        OkGo.post("http://common.api.learning-site.example/userCheck/lists")
                .params("uid", uid)
                .execute(new DialogCallback<CommonResponse<List<SignInfo>>>(this) {
                    @Override
                    public void a(Response<CommonResponse<List<SignInfo>>> response) {
                        // This response's data replaces signInfos; a null or empty list skips
                        // markSignDates, so the adapter gets no new map.
                        signInfos = response.a().data;

                        if (signInfos != null && signInfos.size() != 0) {

                            markSignDates();
                        }
                    }

                    @Override
                    public void b(Response<CommonResponse<List<SignInfo>>> response) {//获取用户当前的签到日期失败
                        // On failure response.b() is shown as a long toast and signInfos keeps its
                        // earlier value.
                        showLongToast(response.b().toString());
                    }
                });
    }

    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the month label, year label and date chooser also
        // arrive here but match no case.
        switch (view.getId()) {


            case R.id.back_today_button:
                backToToday();
                break;
            case R.id.scroll_switch:


                // In WEEK it passes the pager's full view height to Utils.a and then calls d();
                // otherwise it passes one cell height and hands the pager's current row index to
                // calendarAdapter.a.
                if (calendarAdapter.f() == CalendarAttr.CalendayType.WEEK) {
                    Utils.a(contentLayout, signRecycler, monthPager.getViewHeight(), 200);
                    calendarAdapter.d();

                } else {
                    Utils.a(contentLayout, signRecycler, monthPager.getCellHeight(), 200);
                    calendarAdapter.a(monthPager.getRowIndex());

                }


                break;
            case R.id.next_month:
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
                break;
            case R.id.last_month:
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                break;
            case R.id.content:
                break;

            case R.id.tv_tianti:
                startActivity(new Intent(this, TiantiActivity.class));

                break;
        }
    }


    /**
     * 返回今天
     */
    public void backToToday() {

        resetToToday();//跳至本月


    }

    private void resetToToday() {
        // initCalendar is skipped when no user is loaded
        if (calendarAdapter == null) {
            return;
        }
        // Hands a fresh CalendarDate to the adapter and refreshes both header labels from it; the
        // sign list is not reloaded here.
        CalendarDate today = new CalendarDate();
        calendarAdapter.a(today);
        showYearView.setText(today.a() + "年");
        showMonthView.setText(today.b() + "");

    }


    /**
     * 返回
     */
    public void goBack() {
        finish();
    }

    @Override
    protected void onResume() {
        // The page name matches the one in onPause, so the analytics page span opens here and
        // closes there.
        MobclickAgent.onPageStart("SignActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("SignActivity");

        MobclickAgent.onPause(this);
        super.onPause();
    }

}
