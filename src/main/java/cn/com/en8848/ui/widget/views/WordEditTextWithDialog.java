/*
 * A read-only text view where a short tap on a word selects it, looks it up over HTTP, shows the
 * details in a dialog and lets the user save the word. A tap flows from onTouchEvent to getWordAt,
 * then showWordDialog and requestWordDetail; the response callback fills a grid and calls
 * showAddWordDialog, whose first listener runs addWord and getMean. The instance fields carry
 * state between these steps: dialogView and detailRecycler are inflated before the request and
 * filled when it answers, and wordDetail is written by the callback and read when saving. Every
 * lookup is tagged "word", and the requesting flag tells a new tap whether an earlier lookup is
 * still marked as running.
 */
package cn.com.en8848.ui.widget.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.en8848.R;
import cn.com.en8848.adapter.DialogWordDetailAdapter;
import cn.com.en8848.http.callback.DialogCallbackForWord;
import cn.com.en8848.http.httpParams.WordDetailParams;
import cn.com.en8848.model.AddWordInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.WordDetailInfo;
import cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.Toastutil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 *单词查询（弹窗状态）的输入框
 */
@SuppressLint("AppCompatCustomView")
public class WordEditTextWithDialog extends EditText {

    /**
     * Used to inflate the dialog, build the adapter and show toasts; requestWordDetail casts it to
     * Activity, so the view must be created with an Activity context.
     */
    private Context context;
    /**
     * Result of the latest lookup that returned data; addWord and getMean read it, so they rely on
     * a lookup having succeeded first.
     */
    private WordDetailInfo wordDetail;
    private int cursorOffset;
    private DialogWordDetailAdapter detailAdapter;
    /**
     * Inflated anew on each tap in showWordDialog and handed to the dialog only after the lookup
     * answers.
     */
    private View dialogView;
    private RecyclerView detailRecycler;
    /**
     * Raised by the callback's a(Request) override and cleared by its a() override.
     */
    private boolean requesting;
    /**
     * Position of the last ACTION_DOWN; ACTION_MOVE measures distance from it.
     */
    float[] downPoint;
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Set on every down. It is cleared when a move passes 8 px on either axis, so only a touch
     * that stays near its down position counts as a tap.
     */
    private boolean clickCandidate = false;
    private long downTime,upTime;

    public WordEditTextWithDialog(Context context) {
        this(context, null);
    }

    public WordEditTextWithDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordEditTextWithDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    private void init() {
        setGravity(Gravity.LEFT);
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
     // 屏蔽长按菜单
    }

    /**
     * Returning false makes the text non-editable by default, so touches only select words.
     */
    @Override
    public boolean getDefaultEditable() {
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still handles the event, but its result is ignored and true is always
        // returned so this view keeps receiving the rest of the gesture.
        super.onTouchEvent(event);
        final int action = event.getAction();
        int scrollY = getScrollY();
        Layout layout = getLayout();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                clearFocus();
                // Removes the previous word's highlight, which getWordAt leaves in place until the
                // next press.
                clearSelection();
                downPoint = new float[]{event.getX(), event.getY()};
                clickCandidate = true;
                downTime=System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:

                // Example: a down at (100, 50) and a move to (105, 59) differ by 9 px vertically,
                // so the gesture is no longer a tap.
                if(Math.abs(event.getX()-downPoint[0])>8 || Math.abs(event.getY()-downPoint[1])>8){
                    clickCandidate = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                if(clickCandidate){
                    upTime=System.currentTimeMillis();
                    // Converts the touch to layout coordinates: with scrollY 200, touch y 40 and
                    // top padding 10 the layout is queried at 230.
                    int line = layout.getLineForVertical(scrollY + (int) event.getY() - getTotalPaddingTop());
                    int offset = layout.getOffsetForHorizontal(line, getScrollX() + (int) event.getX() - getTotalPaddingLeft());
                    cursorOffset = offset;
                    String word = getWordAt(cursorOffset);
                    // A tap on a space or punctuation yields an empty word, which hides the cursor
                    // and opens no dialog.
                    if (word.length() > 0) {
                        setCursorVisible(true);
                        showWordDialog(word);
                    } else {
                        setCursorVisible(false);
                    }
                }
                break;

        }
        return true;
    }

    /**
     * 选词
     * 从手指按住的位置开始向左右两边扩展，取出由英文字母、数字及 ()._'- 组成的连续字符，
     * 并将其选中
     * @param pos 手指按住位置的字符偏移
     * @return 取出的词（去除首尾空白）
     */
    public String getWordAt(int pos) {

        int start = pos, end = pos;
        int strlen = getText().toString().length();
        // 从当前指针的位置向左取词
        while (true) {
            // 当到达字符串的第一位时退出循环，防止出现负值
            if (start <= 0)
                break;
            // 当取词时当前字符的位置不能为 "(n) ", ";", "；",
            // ",", "（", "）", "(", ")", "\n"等字符
            if (start != 0)
                --start;
            if (start < 0)
                start = 0;
            // Grows the range leftward one character at a time; once [start, pos) contains a
            // character outside the set, start steps back by one. For "say hello" with pos 6,
            // start reaches 3 (" he" fails) and settles at 4.
            if (!getText().subSequence(start, pos).toString()
                    .matches("^[()._0-9a-zA-Z'-]*")) {
                // 遇到不属于单词的字符时退回一位
                ++start;
                break;
            }
        }
        // 向右取词，到达字符串末尾时退出循环，防止出现下标越界
        while (end < strlen) {
            ++end;
            if (end > strlen)
                end = strlen;
            // Grows the range rightward the same way; for "say hello" from pos 6, end reaches the
            // length 9 without failing, so the result is "hello".
            if (!getText().subSequence(pos, end).toString()
                    .matches("^[()._0-9a-zA-Z'-]*")) {
                --end;
                break;
            }
        }
        String result = "";
        // 取出的字符串不为空时将其选中，以标识出用户选中的词
        try {
            // If subSequence throws, result stays empty and an empty string is returned.
            result = getText().subSequence(start, end).toString();
            if (result.trim().length() > 0)
                Selection.setSelection(getEditableText(), start, end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.trim();
    }

    // 去除选取中的字符串时被选中时的背景色
    public void clearSelection() {
        // Collapses the selection to offset 0, which removes the highlight.
        Selection.setSelection(getEditableText(), 0, 0);
    }

    private void showWordDialog(String wordPre){
        // A fresh view per tap means each dialog shows only the current word's grid.
        dialogView = View.inflate(context,R.layout.word_detail_dialog,null);
        detailRecycler = (RecyclerView) dialogView.findViewById(R.id.recy_word_detail);
        String wordTmp;
        if(wordPre != null && !wordPre.isEmpty()){
            // Dots are stripped before the lookup, so "e.g." is sent as "eg"; null or empty input
            // is passed through unchanged.
            if (wordPre.contains(".")){
                wordTmp = wordPre.replace(".","");
            }else {
                wordTmp = wordPre;
            }
        }else {
            wordTmp = wordPre;
        }
        requestWordDetail(wordTmp);
    }

    /**
     * 从服器获取详细单词解释
     * @param wordFinal 要查询的单词
     */
    private void requestWordDetail(String wordFinal) {
        // While an earlier lookup is still flagged as running, the OkGo call on the shared "word"
        // tag is made before the new request is built, so only the newest tap's result should
        // reach the dialog.
        if (requesting){
            //多次点击以最后一次为准
            OkGo.a().a((Object) "word");
        }
        // IF_NONE_CACHE_REQUEST serves a cached response when one exists and goes to the network
        // only otherwise.
        OkGo.<CommonResponse<WordDetailInfo>>b("http://api.words.example/dict/desc")
                .a(new WordDetailParams(wordFinal))
                .a((Object) "word")
                .a(CacheMode.IF_NONE_CACHE_REQUEST)
                .a(new DialogCallbackForWord<CommonResponse<WordDetailInfo>>((Activity)context) {

                    @Override
                    public void a(Response<CommonResponse<WordDetailInfo>> response) {
                        // When data is null the server message is toasted; because of the "" +
                        // concatenation a null msg shows as the text "null".
                        wordDetail = response.a().data;
                        if (wordDetail != null) {
                            detailAdapter = new DialogWordDetailAdapter(context, wordDetail);
                            // Detail items are laid out in a six-column vertical grid.
                            detailRecycler.setLayoutManager(new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false));
                            detailRecycler.setAdapter(detailAdapter);
                            // The dialog opens only once data is present, wrapping the dialogView
                            // inflated for this lookup.
                            showAddWordDialog();
                        } else {
                            Toastutil.show(context, "" + response.a().msg);
                        }
                    }

                    @Override
                    public void b(Response<CommonResponse<WordDetailInfo>> response) {
                        super.b(response);
                        Toastutil.show(context, "请求网络失败，稍后重试...");
                    }

                    @Override
                    public void c(Response<CommonResponse<WordDetailInfo>> response) {
                        super.c(response);
                        // Same handling as the a(Response) override: store the data, fill the
                        // grid, open the dialog.
                        wordDetail = response.a().data;
                        if (wordDetail != null) {
                            detailAdapter = new DialogWordDetailAdapter(context, wordDetail);
                            detailRecycler.setLayoutManager(new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false));
                            detailRecycler.setAdapter(detailAdapter);
                            showAddWordDialog();
                        } else {
                            Toastutil.show(context, "" + response.a().msg);
                        }
                    }

                    @Override
                    public void a(Request<CommonResponse<WordDetailInfo>, ? extends Request> request) {
                        requesting = true;
                        super.a(request);
                    }

                    @Override
                    public void a() {
                        requesting = false;
                        super.a();
                    }
                });
    }

    /**
     * The first click listener toasts and calls addWord, which dismisses the dialog itself; the
     * second only dismisses it.
     */
    private void showAddWordDialog() {
        dialogBuilder = NiftyDialogBuilder.a(context);
        dialogBuilder
                .a((CharSequence) "小e英语")
                .b(CommonUtil.getColorById(R.color.white))
                .a(CommonUtil.getColorById(R.color.white))
                .b((CharSequence) null)
                .a("#FFFFFFFF")
                .a(getResources().getDrawable(R.drawable.iv_home_play1))
                .d(700)
                .a(Effectstype.Slidetop)
                .c("添加生词")
                .d("取消")
                .a(true)
                .a(dialogView,context)
                .a(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toastutil.show(context, "添加单词...");
                        addWord();
                    }
                })
                .b(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialogBuilder!=null){
                            dialogBuilder.dismiss();
                        }
                    }
                })
                .show();
    }

    private void addWord() {
        AddWordInfo item = new AddWordInfo();
        item.word = wordDetail.word;
        // Saving is skipped when CommonUtil.isWordAdded reports the word as already stored.
        if (!CommonUtil.isWordAdded(item)) {
            item.phonetic = wordDetail.phonetic;
            item.mean = getMean();
            item.addTime = System.currentTimeMillis();
            // Only the first audio entry is kept; with no audio the field is left unset.
            if (wordDetail.audio != null && !wordDetail.audio.isEmpty()) {
                item.audio = wordDetail.audio.get(0);
            }
            item.save();
            boolean e = item.save();
            // The success or failure toast follows the boolean returned by save().
            if (e) {
                Toastutil.show(context, "添加单词成功");
            } else {
                Toastutil.show(context, "添加单词失败");
            }
        } else {
            Toastutil.show(context, "单词已添加过");
        }
        // Runs in every branch, so the dialog closes after any outcome.
        dialogBuilder.dismiss();
    }

    //拼接释义
    private String getMean() {
        // Joins meanings with "; ": ["n. book", "v. reserve"] becomes "n. book; v. reserve". A
        // null or empty list gives the no-meaning placeholder.
        String mean = "";
        List<String> meanArray = wordDetail.mean;
        if (meanArray==null || meanArray.size()==0){
            mean="暂无释义";
        }else {
            for (int i = 0; i < meanArray.size(); i++) {
                if (i != meanArray.size() - 1) {
                    mean += meanArray.get(i) + "; ";
                } else {
                    mean += meanArray.get(i);
                }
            }
        }
        return  mean;
    }

}
