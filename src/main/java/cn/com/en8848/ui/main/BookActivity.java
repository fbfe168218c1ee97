/*
 * Opens a book-style channel: it reads contentId and title from the intent extras, builds a
 * BookFragment from them and places it in content_channel. getExtras() is dereferenced, so the
 * intent must carry a bundle; CategoryFragment supplies both keys.
 */
package cn.com.en8848.ui.main;

import android.os.Bundle;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.BaseSlidingmenuActivity;
import cn.com.en8848.ui.channel.BookFragment;

/**
 * 报刊专栏页面
 * 
 */
public class BookActivity extends BaseSlidingmenuActivity {

	private String contentId = null;

	private String title = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);
		getSlidingMenu().setMode(2);
		Bundle bundle = getIntent().getExtras();
		contentId = bundle.getString("contentId");
		title = bundle.getString("title");
		BookFragment fragment = BookFragment.createFragment(contentId, title);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_channel, fragment).commit();
	}

}
