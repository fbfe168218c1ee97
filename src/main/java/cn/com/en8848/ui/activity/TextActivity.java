/*
 * Reads a number from the text field when the count button is pressed and shows a computed total
 * together with a day count.
 */
package cn.com.en8848.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import cn.com.en8848.R;

public class TextActivity extends BaseActivity {
    EditText mEtText;
    TextView mResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }


    /**
     * For input 3: days = 4*3/2 = 6 and total = 5*(1+4+9) = 70, shown as "70need6天". Empty or
     * non-numeric text leaves the result as it was.
     */
    public void doCount() {
        int total = 0;
        int days = 0;
        int num;
        try {
            num = Integer.parseInt(mEtText.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // For a negative input such as -3, days is (-2)*(-3)/2 = 3 while both loops are skipped,
        // so the text reads "0need3天".
        days = (num + 1) * num / 2;
        // Row i adds 5*(i+1) once on each of its i+1 passes, so the total is 5 times the sum of
        // the squares from 1 to num.
        for (int i = 0; i < num; i++) {
            for (int j = 0; j < i + 1; j++) {
                total += 5 * (i + 1);
            }
        }
        mResult.setText(total + "need" + days + "天");
    }
}
