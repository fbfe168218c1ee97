/*
 * Screen where a logged-in user sets up a challenge: a name, begin and end dates, a participant
 * count and a per-person deposit, sent to the server on submit. initViews seeds default dates, and
 * loadData fills the count options and fetches the user's balance. The pickers write their choices
 * into shared fields that submitActivity validates. It then either creates the challenge directly
 * or, when the deposit is not below the balance, runs a payment popup, then a balance request,
 * then the create request. The date picker is built once and reused, and pickerType tells
 * onDateSet which date is being set.
 */
package cn.com.en8848.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.global.App;
import cn.com.en8848.http.callback.AllDialogCallback;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.CreatActsParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.model.UserWealthInfo;
import cn.com.en8848.ui.activity.BaseActivity;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.ui.widget.views.ActPayPopWindow;
import cn.com.en8848.ui.widget.views.WheelView;
import cn.com.en8848.utils.ActPayUtil;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.DateUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.Toastutil;
import cn.com.en8848.utils.UserInfoUtil;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 筹建挑战赛页
 */

public class BuildActivity extends BaseActivity implements OnDateSetListener {
    ImageView mBack;
    TextView mTitle;
    TextView mRight;
    TextView mPersonCount;
    TextView mTotalPeople;

    TextView tvTimeBegin;//显示的开始时间
    RelativeLayout timeBegin;//开始时间选择的区域
    TextView tvTimeEnd;//显示的结束时间
    RelativeLayout timeEnd;//结束时间选择的区域

    EditText etActName;
    TextView mDutrion;
    TextView tvMyCount;//我的余额

    //日期选择器
    private TimePickerDialog datePicker;

    private WheelView wheelView;
    private boolean beginTimeSet;//是否选择了开始时间

    /**
     * Shown in mTotalPeople. It is replaced by the value picked on the wheel built from
     * dayOptions.
     */
    private int personCount = 10;  //人数默认为10
    /**
     * Shown in mPersonCount. It is compared against wealth in submitActivity to choose between
     * paying first and creating directly.
     */
    private int depositPerPerson = 20;//单个人的押金

    //时间相关
    private static int pickerType = 0;//日期选择 : 0是开始时间，1的结束时间
    private int durationDays = 8;//时间长度
    private int minOffsetDays = 2;//规定开始时间至少是2天之后
    private String beginTime;//活动开始日期
    private String endTime;//活动结束日期
    private String startDate;//当前日期
    private String minBeginDate;//时间选择的下限
    private long durationMillis;
    private long minOffsetMillis;
    private long nowMillis;//当前时间戳
    private long maxRangeMillis;//规定时间选择器的上限
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * loadData fills this array with the texts "2" to "100" for the people-count wheel. Being
     * static, the array is shared and is refilled with the same values on each load.
     */
    private static final String[] dayOptions = new String[99];
    private static final String[] depositOptions = new String[]{"5", "10", "19", "29", "49", "59",
            "69", "79", "89", "109", "119", "129", "159", "169", "189", "199", "299", "499",};
    private long lastClickTime;
    private int clickCount = 0;
    /**
     * Balance from loadWealth. It stays 0 until that request succeeds, which sends any deposit
     * into the payment path.
     */
    private float wealth;

    @Override
    protected void initData() {

    }

    //设置时间选择器相关的初始参数
    @Override
    protected void initViews() {
        //设置最大的选择范围
        maxRangeMillis = 10 * 365 * 24 * 60 * 60L * 1000;
        // The trailing L makes only the last multiply long: 8*1000*60*60 = 28,800,000 fits an int,
        // and *24L gives 691,200,000 ms, eight days. minOffsetMillis works out to 172,800,000 ms,
        // two days. maxRangeMillis above is ten 365-day years, 315,360,000,000 ms, and becomes the
        // date picker's upper bound.
        durationMillis = durationDays * 1000 * 60 * 60 * 24L;
        minOffsetMillis = minOffsetDays * 1000 * 60 * 60 * 24L;
        nowMillis = System.currentTimeMillis();
        startDate = DateUtil.formatDashDate(nowMillis);
        // The default begin is two days from now and the default end is eight days from now, six
        // days apart. minBeginDate is fixed to today here and is the base for every later two-day
        // check.
        beginTime = DateUtil.formatDashDate(nowMillis + minOffsetMillis);
        minBeginDate = startDate;

        endTime = DateUtil.formatDashDate(nowMillis + durationMillis);
        // Shows 7 at start, matching what refreshDuration would compute for the default dates: 6
        // days between, plus 1.
        mDutrion.setText(durationDays - 1 + "");
        mPersonCount.setText(depositPerPerson + "");
        mTotalPeople.setText(personCount + "");

        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("创建挑战赛");
        mRight.setVisibility(View.INVISIBLE);

        //初始的开始时间和结束时间
        tvTimeBegin.setText(beginTime);
        tvTimeEnd.setText(endTime);
        SpannableString ss = new SpannableString("给你的挑战赛取个名字吧");//定义hint的值
        //setSpan 用于指定这个Span所在区域文字的属性。
        /**
         * what：表示跨度的属性，可以对显示的文字产生某种效果，如文字大小、文字颜色等属性都封装在这个对象里面。
         * start：表示这个Span所在的起始位置。
         * end：表示这个Span所在的终止位置。
         * flags：表示这个Span的行为，取值为：
         * <p>
         * Spannable.SPAN_EXCLUSIVE_EXCLUSIVE（前后都不包括：Span的起点，终点的编辑都不会使折真加入这个Span的范围中）
         * Spannable.SPAN_EXCLUSIVE_INCLUSIVE（前面不包括，后面包括：在Span的终点进行编辑，会真的加入这个Span中，而在起点编辑不会加入）
         * Spannable.SPAN_INCLUSIVE_EXCLUSIVE（前面包括，后面不包括：在Span的起点编辑会真的加入这个Span中，而在终点进行编辑不会加入）
         * Spannable.SPAN_INCLUSIVE_INCLUSIVE（前后都包括：Span的起点，终点的编辑都会使真的加入这个Span的区域中）
         */
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        // The span runs from 0 to the hint's length, so size 12 applies to the whole hint text.
        // The true flag makes 12 a dip value.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etActName.setHint(new SpannedString(ss));
    }

    @Override
    protected void initListeners() {
        // The title doubles as a hidden entry. Taps under 600 ms apart are counted, and a slower
        // tap resets the count to 0. The first tap of a run is not counted, so ten quick taps
        // reach 9 and open BuildOfficalActivity. Further quick taps go past 9 and do not open it
        // again until a slow tap resets the count.
        if (mTitle != null) {
            mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTimeMillis = SystemClock.uptimeMillis();
                    long dt = currentTimeMillis - lastClickTime;
                    lastClickTime = currentTimeMillis;
                    if (dt < 600) {
                        clickCount++;
                        if (9 == clickCount) {
                            try {
                                showToast("9");
                            } catch (Exception e) {
                                Log.i("BuildActivity", e.toString());
                            }
                            startActivity(new Intent(BuildActivity.this, BuildOfficalActivity.class));
                        }
                    } else {
                        clickCount = 0;
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.build_activity;
    }

    @Override
    protected void loadData() {
        // i runs from 1 to 99 and writes index i-1 with i+1, so index 0 holds "2" and index 98
        // holds "100".
        for (int i = 1; i < 100; i++) {
            dayOptions[i - 1] = "" + (i + 1);
        }
        // Only users who pass the mobile check get their balance loaded, and the others are sent
        // to the login screen. A null user info skips the request and leaves wealth at 0.
        if (!UserInfoUtil.isMobileMissing()) {
            UserInfo userInfo = UserInfoUtil.getUserInfo();
            if (userInfo != null)
                loadWealth(userInfo.uid);
        } else {
            Toastutil.show(App.appContext, "签到需要先登录的哦");
            openLogin();
        }
    }

    public void loadWealth(String id) {
        OkGo.<CommonResponse<UserWealthInfo>>b("http://common.api.example/sign/my_wealth")
                .a("uid", id)
                .a(new JsonCallback<CommonResponse<UserWealthInfo>>() {
                    //请求成功
                    @Override
                    public void a(Response<CommonResponse<UserWealthInfo>> response) {
                        UserWealthInfo data = response.a().data;
                        // A null data leaves wealth and the balance label unchanged.
                        if (data != null) {
                            wealth = data.wealth;
                            tvMyCount.setText(wealth + "元)");
                        }
                    }

                    //请求错误
                    @Override
                    public void b(Response<CommonResponse<UserWealthInfo>> response) {
                        super.b(response);
                        showLongToast(response.b().toString());
                    }
                });
    }

    private void openLogin() {
        Intent intent = new Intent(App.appContext, LoginActivity.class);
        intent.putExtra("from_where", "login_from_app");
        startActivity(intent);
    }

    public void goBack() {
        finish();
    }

    public void showBeginTimePicker() {
        showDatePicker();
        // pickerType is set after show() but before the user can confirm a date, and onDateSet
        // only runs on that later confirmation, so it sees the right type.
        pickerType = 0;
    }

    public void showEndTimePicker() {
        showDatePicker();
        pickerType = 1;
    }


    public void showPeopleCountSelect() {
        showWheelPicker(dayOptions, 0);
    }

    public void showActCountSelect() {
        showWheelPicker(depositOptions, 1);
    }

    /**
     * 选择日期控件
     */
    private void showDatePicker() {
        // Built on first use and then reused, so the picker's lower and upper bounds are fixed at
        // the moment it is first opened.
        if (datePicker == null) {
            createDatePicker();
        }
        datePicker.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * 创建时间选择器
     */
    private void createDatePicker() {
        datePicker = new TimePickerDialog.Builder()
                .a(this)//回调
                .a("取消")
                .b("确定")
                .c("选择日期") //内容
                .d("年")
                .e("月")
                .f("日")
                .a(false)
                .a(System.currentTimeMillis())
                .b(System.currentTimeMillis() + maxRangeMillis)//结束时间
                .c(System.currentTimeMillis())//当前选中时间
                .a(getResources().getColor(R.color.global_bg))
                .a(Type.YEAR_MONTH_DAY)//显示类型
                .b(getResources().getColor(R.color.second_title_bg))
                .c(getResources().getColor(R.color.global_bg))
                .d(12)
                .a();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        // The confirmed timestamp becomes yyyy-MM-dd text, and every later comparison uses that
        // text.
        String text = formatDate(millSeconds);
        switch (pickerType) {
            case 0:
                beginTimeSet = true;
                // The distance is counted from today, not from the previous begin date. A pick
                // fewer than 2 days out is moved 2 days later instead of being rejected: with
                // today as day 0, picking day 1 gives interval 1 and the begin becomes day 3.
                // beginTimeSet becomes true in that case as well.
                int intervalDays = DateUtil.daysBetween(minBeginDate, text);
                if (intervalDays < 2) {
                    showToast("只能选择》=2天后的时间为开始时间");
                    text = formatDate(millSeconds + minOffsetMillis);
                }
                tvTimeBegin.setText(text);
                beginTime = text;
                refreshDuration();
                break;
            case 1:
                // The end date has no lower bound here; refreshDuration warns when the end falls
                // on or before the begin.
                tvTimeEnd.setText(text);
                endTime = text;
                refreshDuration();
                break;
        }
    }

    //当时间改变时,重置activity持续的时间
    private void refreshDuration() {
        LogUtil.error("dataddd:", beginTime + "tiome" + endTime);
        // On an invalid range it only warns and returns, leaving the old duration shown. The
        // invalid dates stay in beginTime and endTime, so submitActivity checks them again.
        if (CommonUtil.isDateAfter(beginTime, endTime)) {
            showToast("活动结束时间必须大于开始时间哦");
            return;
        }
        // Equal yyyy-MM-dd strings mean the same day, which also counts as invalid.
        if (beginTime.compareTo(endTime) == 0) {
            showToast("活动结束时间必须大于开始时间哦");
            return;
        }
        // Days are counted inclusively: a begin of day 2 and an end of day 8 give 6 between and
        // show 7.
        int duration = DateUtil.daysBetween(beginTime, endTime);
        mDutrion.setText((duration + 1) + "");
    }

    /**
     * 格式化日期
     *
     * @param timeMillis 时间戳
     */
    public String formatDate(long timeMillis) {
        Date date = new Date(timeMillis);

        // The shared dateFormat uses the device's default time zone, so the day text follows local
        // time.
        return dateFormat.format(date);
    }

    /**
     * 显示滚轮选择器
     */
    public void showWheelPicker(final String[] items, final int target) {
        //加载自定义WheelView布局
        View wheelView1 = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);

        //获取自定义View
        wheelView = wheelView1.findViewById(R.id.wheel_view_wv);
        //设置默认选中项
        switch (target) {
            // Sets the initial wheel position for each target: index 9 of dayOptions is "11" and
            // index 3 of depositOptions is "29". The fields change only inside onSelected below.
            case 0:
                wheelView.setSeletion(9);
                break;
            case 1:
                wheelView.setSeletion(3);
                break;
        }
        wheelView.setOffset(2);
        wheelView.setItems(Arrays.asList(items));
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                switch (target) {
                    case 0:
                        if (item != null) {
                            // Items are numeric texts from the arrays, so parseInt gets valid
                            // input. The choice is written to the field and its label at once.
                            personCount = Integer.parseInt(item);
                            showToast(personCount + "人");
                            mTotalPeople.setText(item);
                        }
                        break;
                    case 1:
                        depositPerPerson = Integer.parseInt(item);
                        showToast(depositPerPerson + "元");
                        mPersonCount.setText(item);
                        break;
                }
            }
        });
        //响应后使用AlertDialog构造器生成提示窗
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        //设置标题
        alert.setTitle(target == 0 ? "选择人数" : "选择每人押金");
        //设置View
        alert.setView(wheelView1);
        //设置按钮
        alert.setPositiveButton("确定", null);
        // The positive button has no listener, so it only closes the dialog. getButton is called
        // after show() because the button does not exist before the dialog is shown.
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(CommonUtil.getColorById(R.color.global_bg));
    }


    /**
     * 提交活动信息
     */
    public void submitActivity() {
        // Repeats the range check from refreshDuration, because that method only warns and the
        // dates may still be invalid here.
        if (CommonUtil.isDateAfter(beginTime, endTime) || beginTime.compareTo(endTime) == 0) {
            showToast("活动结束时间必须大于开始时间哦");
            return;
        }
        if (!beginTimeSet) {//防止用户没有点击开始时间选择框的情况下默认的开始时间
            startDate = beginTime;
        }
        // Rechecks the two-day rule against minBeginDate, which was fixed in initViews. The
        // default begin passes only while the current day is still the one seen at startup.
        int interval = DateUtil.daysBetween(minBeginDate, beginTime);
        if (interval < 2) {
            showToast("只能选择》=2天后为开始时间");
            return;
        }
        LogUtil.error("senddata", "begin:" + startDate + " endata:" + endTime + " count:" + personCount + ":personcount" + depositPerPerson);
        UserInfo userInfo = UserInfoUtil.getUserInfo();
        if (userInfo == null) {
            showToast("检测到未登录，登录后再试一下吧");
            return;
        }
        final String id = userInfo.uid;
        //活动名字
        String name = etActName.getText().toString();
        // An empty name falls back to a fixed placeholder instead of blocking the submit.
        if (name.isEmpty()) {
            name = "示例挑战赛";
        }
        //押金不低于余额时先支付
        if (depositPerPerson >= wealth) {
            payThenCreate(id, name);
        } else {
            createWithPayment(id, name, false);
        }
    }

    private void payThenCreate(final String id, final String name) {
        // The listener is registered before the popup is shown so that the payment result reaches
        // this screen, and id and name are captured for the create step.
        ActPayUtil.setPayListener(new ActPayUtil.ActPayListener() {
            @Override
            public void onPaySuccess(String s) {
                createWithPayment(id, name, true);
            }

            @Override
            public void onPayFailure() {
                showToast("扣款失败，稍后重试");
            }
        });
        ActPayPopWindow actPayPopWindow = new ActPayPopWindow(this);
        // The uid text must be numeric, or parseInt throws NumberFormatException before the popup
        // appears.
        actPayPopWindow.setUid(Integer.parseInt(id));
        actPayPopWindow.setAmount(depositPerPerson + "");
        actPayPopWindow.setPayTitle("挑战赛");
        actPayPopWindow.show(this, findViewById(R.id.sl_container));
    }

    private void createWithPayment(final String id, final String name, boolean needWealth) {
        // After a successful payment, the deposit is first posted as a balance change, and the
        // challenge is created only when that request succeeds.
        if(needWealth){
            rechargeThenCreate(id, String.valueOf(depositPerPerson), name);
        }else{
            createActivity(id,name);
        }
    }

    private void rechargeThenCreate(final String id, String operateDes, final String name) {
        OkGo.<CommonResponse<List<String>>>b("http://common.api.example/sign/add_wealth")
                .a("uid", id)
                .a("wealth", operateDes)
                .a(new JsonCallback<CommonResponse<List<String>>>() {
                    @Override
                    public void a(Response<CommonResponse<List<String>>> response) {
                        // Starts the create request whenever this callback is reached, without
                        // reading the response body.
                        createActivity(id,name);
                    }

                    //请求错误
                    @Override
                    public void b(Response<CommonResponse<List<String>>> response) {
                        super.b(response);
                        showToast("充值失败，稍后重试");
                    }
                });
    }

    private void createActivity(String id, String name) {
        // Sends the current field values (people count, deposit, and the begin and end date
        // texts), with the last argument fixed at 2.
        CreatActsParams creatActsParams = new CreatActsParams(id, personCount, depositPerPerson, beginTime, endTime, 2);
        OkGo.<CommonResponse<List<String>>>b("http://common.api.example/sign/create_act")
                .a(creatActsParams)
                .a("name", name)
                .a(new AllDialogCallback<CommonResponse<List<String>>>(BuildActivity.this, "创建活动中...") {
                    //请求成功
                    @Override
                    public void a(Response<CommonResponse<List<String>>> response) {
                        showToast("创建成功");
                        finish();
                    }

                    //请求错误
                    @Override
                    public void b(Response<CommonResponse<List<String>>> response) {
                        super.b(response);
                        showToast("创建失败，稍后重试~");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
