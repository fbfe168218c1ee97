/*
 * Screen that creates a dated challenge with a name, a person count and a per-person deposit. When
 * the user's wealth does not exceed the deposit, it takes payment first. initViews fills the
 * default dates, with begin two days ahead and end eight days ahead, plus the default counts.
 * loadData fills the count options and fetches the user's wealth, or opens login instead. The date
 * and wheel pickers write to the shared fields beginDate, endDate, personCount and
 * perPersonDeposit, and createAct reads them later. createAct either sends the creation request
 * directly or opens a payment window; a payment success calls rechargeWealth, whose a callback
 * sends the same creation request.
 */
package cn.com.en8848.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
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
 * 创建挑战赛
 */

public class BuildOfficalActivity extends BaseActivity implements OnDateSetListener {


    // 以下控件由 BuildOfficalActivity$$ViewInjector 绑定
    ImageView backButton;
    TextView titleView;
    TextView actionView;
    TextView personCountView;
    TextView totalPeopleView;
    TextView beginTimeView;
    RelativeLayout beginTimeLayout;
    TextView endTimeView;
    RelativeLayout endTimeLayout;
    EditText actNameEdit;
    TextView durationView;
    TextView myCountView;


    /**
     * The default end date lies durationDays days ahead. The duration label shows durationDays -
     * 1, so 8 displays 7.
     */
    private int durationDays = 8;//活动天数
    /**
     * Sets the default begin offset and, through minOffsetMillis, the shift applied to begin picks
     * that are too early.
     */
    private int minLeadDays = 2; //最短提前多少天
    /**
     * initViews writes the default 20 to personCountView, and the deposit wheel overwrites both
     * the field and the view.
     */
    private int perPersonDeposit = 20;// 每人押金数
    private int personCount = 10; //人数
    private int selectedIndex = 0;//当前选择
    /**
     * Both offsets are converted to milliseconds in initViews. For example, 8 days gives 691200000
     * ms.
     */
    private long endOffsetMillis;
    private long minOffsetMillis;
    /**
     * These hold yyyy-MM-dd strings. startDate and minDate are today when the screen is built, and
     * minDate is the base for the two-day rule. beginDate and endDate hold the current choices
     * that are sent to the server.
     */
    private String startDate;
    private String endDate;
    private String beginDate;
    private String minDate;
    /**
     * The pattern-only constructor uses the default time zone and locale, so formatDate yields the
     * local calendar date of the picked instant.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private long nowMillis; //当前时间毫秒
    private long maxRangeMillis;//最大区间范围毫秒
    /**
     * loadData fills this array with "2" through "100". The array is static, so all instances
     * share it, and it is refilled on every load.
     */
    private static final String[] personCountOptions = new String[99];
    /**
     * Deposit amounts shown with 元 in the deposit wheel. Index 3, "19", is preselected.
     */
    private static final String[] depositOptions = {"1", "5", "10", "19", "29", "49", "59", "69", "79", "89", "109", "119", "129", "159", "169", "189", "199", "299", "499"};

    private TimePickerDialog datePicker;
    private WheelView wheelView;
    /**
     * This field is static, so all instances share it. A value of 0 sends the next date pick to
     * the begin field, and 1 sends it to the end field.
     */
    private static int pickerTarget = 0;//0:开始时间,1:结束时间
    /**
     * Stays 0 until the wealth response arrives. Until then createAct takes the payment path,
     * because every deposit option is at least 1.
     */
    private float userWealth;


    @Override
    protected int getLayoutId() {
        return R.layout.build_activity;
    }

    @Override
    protected void initViews() {
        // Ten years of 365-day years, about 315360000000 ms, which is the latest date the picker
        // offers. The 1000L literal keeps the product in long arithmetic.
        maxRangeMillis = 1000L * 60 * 60 * 24 * 365 * 10;//最大范围十年后
        endOffsetMillis = durationDays * 1000L * 60 * 60 * 24;
        minOffsetMillis = minLeadDays * 1000L * 60 * 60 * 24;
        // Read once here, so every default date is relative to the moment the screen was built.
        nowMillis = System.currentTimeMillis();
        startDate = DateUtil.formatDashDate(nowMillis);
        beginDate = DateUtil.formatDashDate(nowMillis + minOffsetMillis);
        minDate = startDate;
        endDate = DateUtil.formatDashDate(nowMillis + endOffsetMillis);
        // For the defaults this agrees with checkDateRange's daysBetween + 1: begin at today + 2
        // and end at today + 8 give 6 + 1 = 7.
        durationView.setText(durationDays - 1 + "");
        // personCountView shows the deposit amount, and totalPeopleView shows the person count.
        personCountView.setText(perPersonDeposit+"");
        totalPeopleView.setText(personCount+"");
        //顶部设置
        backButton.setVisibility(View.VISIBLE);
        titleView.setText("创建挑战赛");
        actionView.setVisibility(View.INVISIBLE);
        beginTimeView.setText(beginDate);
        endTimeView.setText(endDate);
        // 输入框内容设置
        SpannableString spannableString = new SpannableString("给你的挑战赛取个名字吧");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        actNameEdit.setHint(spannedString);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        //  人数配置
        for (int i = 1; i < 100; i++) {
            personCountOptions[i-1] = i + 1+"";
        }
       // Wealth is requested only when isMobileMissing is false and getUserInfo is non-null.
       // Otherwise userWealth stays 0.
       if(!UserInfoUtil.isMobileMissing()) {
           UserInfo userInfo = UserInfoUtil.getUserInfo();
           if (userInfo != null) {
               String uid = userInfo.uid;
               loadWealth(uid);
           }
       }else{
           Toastutil.show(App.appContext, "签到需要先登录的哦");
           gotoLogin();//  remeber from where
       }

    }
    /**
     * Requests the wealth for uid. The a callback copies wealth into userWealth and shows it with
     * ")" appended. The b callback shows the text of response.b() as a long toast.
     */
    public void loadWealth(String uid){
        OkGo.<CommonResponse<UserWealthInfo>>b("http://common.api.example/sign/my_wealth")
                .a("uid", uid)
                .a(new JsonCallback<CommonResponse<UserWealthInfo>>() {
                    @Override
                    public void a(Response<CommonResponse<UserWealthInfo>> response) {
                            UserWealthInfo wealthInfo=response.a().data;
                            // When data is null nothing changes, so userWealth keeps its previous
                            // value.
                            if(wealthInfo!=null){
                                userWealth=wealthInfo.wealth;
                                myCountView.setText(userWealth+"元)");
                            }

                    }

                    @Override
                    public void b(Response<CommonResponse<UserWealthInfo>> response) {
                        super.b(response);
                        showLongToast(response.b().toString());
                    }
                });
    }

    /**
     * The intent is built from the application context, but this activity's startActivity launches
     * it, so this screen stays open underneath.
     */
    private void gotoLogin() {
        Intent intent = new Intent(App.appContext, LoginActivity.class);
        intent.putExtra("from_where", "login_from_app");
        startActivity(intent);
    }

    public void goBack() {
        finish();
    }


    /**
     * pickerTarget is set after show. The date callback runs only once the user confirms a date,
     * and by then the value is already 0.
     */
    public void showBeginTime() {
        showDatePicker();
        pickerTarget = 0;
    }

    public void showEndTime() {
        showDatePicker();
        pickerTarget = 1;
    }

    public void showPeopleCountSelect() {
        // The second argument selects the branch in showWheelPicker: 0 updates personCount, and 1
        // updates perPersonDeposit.
        showWheelPicker(personCountOptions, 0);
    }

    public void showActCount() {
        showWheelPicker(depositOptions, 1);
    }


    private void showDatePicker() {
        // The dialog is built once and reused, so its bounds stay as they were when the picker was
        // first opened.
        if (datePicker == null) {
            createDatePicker();
        }
        datePicker.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Uses System.currentTimeMillis() as read at build time together with maxRangeMillis, so
     * initViews must run before the first date pick.
     */
    private void createDatePicker() {
        datePicker = new TimePickerDialog.Builder()
                .a(this)
                .a("取消")
                .b("确定")
                .c("选择日期")
                .d("年")
                .e("月")
                .f("日")
                .a(false)
                .a(System.currentTimeMillis() + 0)
                .b(System.currentTimeMillis() + maxRangeMillis)
                .c(System.currentTimeMillis() + 0)
                .a(getResources().getColor(R.color.global_bg))// int theme
                .a(Type.YEAR_MONTH_DAY)// Type Type type
                .b(getResources().getColor(R.color.second_title_bg))// int wheelItemUnselectColor
                .c(getResources().getColor(R.color.global_bg))// int wheelUnitColor
                .d(12)// int wheelTextSize
                .a();
    }

    /*日期选择*/
    @Override
    public void a(TimePickerDialog timePickerView, long millseconds) {

        // The picked instant is formatted as a local yyyy-MM-dd string before it is routed by
        // pickerTarget.
        String days = formatDate(millseconds);
        switch (pickerTarget) {
            case 0:
                beginChosen = true;//开始时间一旦选择，便不调用默认开始时间做创建
            // A begin pick less than two days after minDate is shifted forward by minOffsetMillis.
            // For example, picking today becomes today + 2, and picking tomorrow becomes today +
            // 3.
            if(DateUtil.daysBetween(minDate,days)<2){
                showToast("只能选择》=2天后的时间为开始时间");
                days=formatDate(millseconds+minOffsetMillis);
            }
                beginTimeView.setText(days);
                beginDate = days;
            // checkDateRange only warns. The chosen date is stored even when the end is not after
            // the begin, and createAct rejects such dates later.
            checkDateRange();
                break;
            case 1:
                endTimeView.setText(days);
                endDate = days;
                checkDateRange();
                break;
            default:
                break;
        }

    }

    private boolean beginChosen;//开始时间一旦选择，便不调用默认开始时间做创建

    //校验时间区域
    private void checkDateRange() {
        LogUtil.error("dataddd:", beginDate + "tiome" + endDate);
        // Both failure checks return before the label is updated, so the label keeps its last
        // valid duration.
        if (CommonUtil.isDateAfter(beginDate, endDate)) {
            showToast("活动结束时间必须大于开始时间哦");
            return;
        }
        // yyyy-MM-dd strings sort lexically in date order, so equal strings mean the same day.
        if (beginDate.compareTo(endDate) == 0) {
            showToast("活动结束时间必须大于开始时间哦");
            return;
        }
        int i = DateUtil.daysBetween(beginDate, endDate);
        // The label shows an inclusive count, so a begin and end three days apart displays 4.
        durationView.setText(i + 1 + "");
    }

    public String formatDate(long millseconds) {
        Date d = new Date(millseconds);
        String time = dateFormat.format(d);
        return time;
    }

    //滚轮选择事件，type 0:人数选择；1：押金
    public void showWheelPicker(final String[] stringArray, final int type) {
        // A new view and WheelView are inflated on every call, so the wheel always opens at its
        // fixed preselection rather than the last chosen value. Index 9 is "11" people, and index
        // 3 is "19".
        final View view = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        wheelView = (WheelView) view.findViewById(R.id.wheel_view_wv);
        switch (type) {
            case 0:
                wheelView.setSeletion(9);
                break;
            case 1:
                wheelView.setSeletion(3);
                break;
            default:
                break;
        }
        wheelView.setOffset(2);
        wheelView.setItems(Arrays.asList(stringArray));
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                switch (type) {
                    case 0:
                        // A null item leaves personCount and the label unchanged.
                        if (item != null) {
                            personCount = Integer.parseInt(item);
                            showToast(personCount + "人");
                            totalPeopleView.setText(item);
                        }
                        break;
                    case 1:
                        // 押金
                        perPersonDeposit = Integer.parseInt(item);
                        showToast(perPersonDeposit + "元");
                        personCountView.setText(item);
                        break;
                }
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择每人押金").setView(view).setPositiveButton("确定", null).create();
        dialog.show();
        // getButton returns the button only after show, which is why the colour is set after the
        // dialog appears.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(CommonUtil.getColorById(R.color.global_bg));
    }

    public void createAct() {
        // A begin date equal to or later than the end date stops the flow here, using the same
        // lexical date order as checkDateRange.
        if (beginDate.compareTo(endDate) >= 0) {
            showToast("活动结束时间必须大于开始时间哦");
            return;
        }
        //没有改变开始时间，用默认开始时间
        if (!beginChosen) {
            startDate = beginDate;
        }
      // Checked against minDate, which is fixed when the screen is built, so the rule counts days
      // from that date.
      if( DateUtil.daysBetween(minDate,beginDate)<2){
          showToast("只能选择》=2天后为开始时间");
          return;
      }
        LogUtil.error("senddata", "begin:" + startDate + " endata:" + endDate + " count:" + personCount + ":personcount" + perPersonDeposit);
        final UserInfo userInfo = UserInfoUtil.getUserInfo();
        if (userInfo == null) {
            showToast("检测到未登录，登录后再试一下吧");
            return;
        }
        final String uid = userInfo.uid;
        String s = actNameEdit.getText().toString();
        // An empty name falls back to the default title. Whitespace-only text is kept as it is.
        final String name = s.isEmpty() ? "小e英语挑战赛" : s;

        //先判断财富是不是够，不够先充值
        if(perPersonDeposit>=userWealth){
              payDeposit(uid,name);
        }else{
        createActWithPayment(uid, name,false);
        }
    }
    private void payDeposit(final String uid, final String name) {
        // The listener is registered before the window opens, so a payment result proceeds with
        // this uid and name.
        ActPayUtil.setPayListener(new ActPayUtil.ActPayListener() {
            @Override
            public void onPaySuccess(String content) {
               // 支付成功
                createActWithPayment(uid, name,true);
            }

            @Override
            public void onPayFailure() {
                showToast("扣款失败，稍后重试");
            }
        });
        ActPayPopWindow actPayPopWindow =new ActPayPopWindow( BuildOfficalActivity.this);
        // parseInt throws NumberFormatException if uid is not numeric.
        actPayPopWindow.setUid(Integer.parseInt(uid));
        actPayPopWindow.setAmount(perPersonDeposit+"");//金额
        actPayPopWindow.setProductName("挑战赛");
        // The window is anchored to the sl_container view of this activity.
        actPayPopWindow.show(BuildOfficalActivity.this, findViewById(R.id.sl_container));
    }

    /**
     * When rechared is true, the payment is recorded through rechargeWealth before creating. When
     * it is false, the challenge is created directly from the existing balance.
     */
    private void createActWithPayment(final String uid, final String name,boolean rechared) {
        if(rechared){//上传到后台充值
            rechargeWealth(uid,String.valueOf(perPersonDeposit),name);
        }else{// 有足够的余额，不支付
            createActRequest(uid,name);
        }

    }

    /**
     * Only the a callback continues to createActRequest. The b callback shows a toast, and no
     * challenge is created.
     */
    private void rechargeWealth(final String uid,final String wealth, final String name) {

        OkGo.<CommonResponse<List<String>>>b("http://common.api.example/sign/add_wealth")
                .a("uid",uid)
                .a("wealth",wealth)
                .a(new JsonCallback<CommonResponse<List<String>>>() {
                    @Override
                    public void a(Response<CommonResponse<List<String>>> response) {
                        createActRequest(uid,name);
                    }

                    @Override
                    public void b(Response<CommonResponse<List<String>>> response) {
                        super.b(response);
                        showToast("充值失败，稍后重试");
                    }
                });

    }

    private void createActRequest(String uid, String name) {
        // Sends personCount, perPersonDeposit, beginDate and endDate as they are at call time,
        // plus the fixed 1 and the name. The a callback finishes the activity, while the b
        // callback leaves it open with a toast.
        OkGo.<CommonResponse<List<String>>>b("http://common.api.example/sign/create_act")
                .a(new CreatActsParams(uid, personCount, perPersonDeposit, beginDate, endDate, 1))
                .a("name", name)
                .a(new AllDialogCallback<CommonResponse<List<String>>>(BuildOfficalActivity.this, "创建活动中...") {
                    @Override
                    public void a(Response<CommonResponse<List<String>>> response) {
                        showToast("创建成功");
                        finish();
                    }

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
