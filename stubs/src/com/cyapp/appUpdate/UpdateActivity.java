// Stand-in for the cyapp app-update screen (com.cyapp.appUpdate.UpdateActivity): shows the new
// version's description; "update" opens the apk URL with ACTION_VIEW (the browser downloads it).
package com.cyapp.appUpdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UpdateActivity extends Activity {
    private static final String EXTRA_URL = "update_url", EXTRA_TEXT = "update_text";

    /** createIntent(context, downloadDir, apkUrl, description); downloadDir is not used here. */
    public static Intent a(Context context, String dir, String url, String description) {
        return new Intent(context, UpdateActivity.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_TEXT, description);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发现新版本");
        final String url = getIntent().getStringExtra(EXTRA_URL);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        root.addView(text);
        Button update = new Button(this);
        update.setText("立即更新");
        update.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            }
        });
        root.addView(update);
        Button later = new Button(this);
        later.setText("以后再说");
        later.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { finish(); }
        });
        root.addView(later);
        setContentView(root);
    }
}
