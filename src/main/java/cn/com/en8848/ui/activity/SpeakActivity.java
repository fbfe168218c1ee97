/*
 * Hosts the read-aloud page. It creates one speech evaluator and keeps it in a public field for
 * the page's scoring. It then lets the base class build the page, using a fragment made from the
 * intent's extras.
 */
package cn.com.en8848.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.ui.fragment.SpeakFragment;

import com.iflytek.cloud.SpeechEvaluator;

/**
 * 跟读页：CommonUtil.openSpeakPage 打开，extras 里的 content_info 交给 SpeakFragment；
 * 评测器 evaluator 由各句的打分共用。
 */
public class SpeakActivity extends ModelBaseActivity {

    public SpeechEvaluator evaluator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, which is where the page is built, so the field is already
        // set by then. The findViewById calls below rely on that build.
        evaluator = SpeechEvaluator.createEvaluator(this, null);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("跟读");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speak;
    }

    @Override
    protected Fragment createFragment() {
        // All extras are passed through unchanged.
        return SpeakFragment.newInstance(getIntent().getExtras());
    }
}
