/*
 * Drives the user's "me" menu: an avatar, a user name, count badges and rows that open other
 * screens. onActivityCreated first finds the row views inside the four injected containers and
 * builds the avatar popup. It then fills in the finished-download count from the download provider
 * and applies the login state, which onResume applies again. checkUser switches the header and
 * badges between signed-in and signed-out, and when signed in it fetches the favourite count over
 * HTTP. Tapping the avatar while signed in offers camera or gallery; the chosen image goes through
 * a system crop step, and the 150x150 result is saved and shown.
 */
package cn.com.en8848.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.GetFavaCountRequest;
import cn.com.en8848.http.net.GetFavaCountResponse;
import cn.com.en8848.provider.table.BrowsingHistoryMetaData;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.MarkAdapter;
import de.hdodenhof.circleimageview.CircleImageView;
import cn.com.en8848.ui.browserHistory.BrowserHistoryActivity;
import cn.com.en8848.ui.dictionaries.DictionariesActivity;
import cn.com.en8848.ui.download.DownloadActivity;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.ui.mark.MarkActivity;
import cn.com.en8848.ui.activity.FeedBackActivity;
import cn.com.en8848.ui.settings.SettingsActivity;
import cn.com.en8848.ui.user.UserInfoActivity;
import cn.com.en8848.ui.user.UserRenameActivity;
import cn.com.en8848.ui.words.WordsListActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.utils.FileUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;

public class MenuRightFragment extends BaseFragment implements OnClickListener {

	private LinearLayout download;
	private LinearLayout mark;
	private LinearLayout new_word;
	private LinearLayout dictionary;
	private LinearLayout list_history;
	private LinearLayout clear_list_history;
	private LinearLayout settings;
	private LinearLayout exit_login;
	@InjectView(R.id.iv_user_info)
	CircleImageView user_info;
	@InjectView(R.id.tv_user_name)
	TextView mUsername;
	@InjectView(R.id.change_user_name)
	TextView change_name;
	private TextView download_count;
	private TextView mark_count;
	private TextView new_word_count;

	/**
	 * pop, ll_popup and parentView are shared by init, which builds the popup, and onClick, which
	 * animates and shows it.
	 */
	private PopupWindow pop;
	private LinearLayout ll_popup;
	private RelativeLayout parent;
	private View view;
	private View parentView;

	/**
	 * These codes route the three results that come back to onActivityResult, so each must stay
	 * distinct.
	 */
	private static final int PHOTO_REQUEST = 1;// 相册
	private static final int CAMERA_REQUEST = 2;// 相机
	private static final int PHOTO_CLIP = 3;// 结果
	private Bitmap bmp;// 头像
	
	/**
	 * Holds the favourite-count request still in flight: a new request cancels the one held here,
	 * and onFinish clears it.
	 */
	private AsyncHttpResponseHandler mHttpHandler;

	@InjectView(R.id.me_item1)
	LinearLayout me_item1;
	@InjectView(R.id.me_item2)
	LinearLayout me_item2;
	@InjectView(R.id.me_item3)
	LinearLayout me_item3;
	@InjectView(R.id.me_item4)
	LinearLayout me_item4;
	private MarkAdapter markAdapter;

	@Override
	protected String getScreenName() {
		return "MenuRightFragment";
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_me;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must come first because it assigns download_count, mark_count and
		// new_word_count, which the next line and checkUser use. It also dereferences the injected
		// containers, so they must already be bound.
		initView();
		init();
		// The int is turned into a String because TextView.setText(int) would read the number as a
		// resource id.
		download_count.setText(getDownCount() + "");
		checkUser();
	}

	/**
	 * Builds the avatar popup once for each created view. It spans the full width and wraps its
	 * height. The background drawable, together with focusable and outside-touchable, lets a touch
	 * outside the popup close it.
	 */
	private void init() {
		pop = new PopupWindow(getActivity());
		view = getActivity().getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the backdrop or cancel only dismisses the popup. Every handler also clears the
		// entrance animation that onClick starts on ll_popup.
		parent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// The camera or gallery activity is requested first, then the popup is dismissed.
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				camery();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				gallery();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
	}

	private void initView() {
		// The fragment's own attached root view is used only as the anchor passed to
		// showAtLocation.
		parentView = getView();// fragment父布局

		// Rows are looked up inside their own container, so the same id can appear in different
		// containers: download_count and new_word_count are both tv_count1, one under me_item1 and
		// one under me_item2.
		download = (LinearLayout) me_item1.findViewById(R.id.linearLayout_item11);
		mark = (LinearLayout) me_item1.findViewById(R.id.linearLayout_item12);
		download_count = (TextView) me_item1.findViewById(R.id.tv_count1);
		mark_count = (TextView) me_item1.findViewById(R.id.tv_count2);

		new_word = (LinearLayout) me_item2.findViewById(R.id.linearLayout_item21);
		dictionary = (LinearLayout) me_item2.findViewById(R.id.linearLayout_item22);
		new_word_count = (TextView) me_item2.findViewById(R.id.tv_count1);

		list_history = (LinearLayout) me_item3.findViewById(R.id.linearLayout_item31);
		clear_list_history = (LinearLayout) me_item3.findViewById(R.id.linearLayout_item32);

		settings = (LinearLayout) me_item4.findViewById(R.id.linearLayout_item41);
		exit_login = (LinearLayout) me_item4.findViewById(R.id.linearLayout_item42);

		download.setOnClickListener(this);
		mark.setOnClickListener(this);
		new_word.setOnClickListener(this);
		dictionary.setOnClickListener(this);
		list_history.setOnClickListener(this);
		clear_list_history.setOnClickListener(this);
		settings.setOnClickListener(this);
		exit_login.setOnClickListener(this);
		user_info.setOnClickListener(this);
		change_name.setOnClickListener(this);
		mUsername.setOnClickListener(this);

		// When signed in, the avatar is read here and read again by checkUser.
		if (Constants.hashLogin()) {
			readUserHeadFile();
		}

	}

	/**
	 * Uses a count(*) projection, so the provider returns one row with the total in column 0. Only
	 * rows matching state=5 are counted. A null cursor or an empty result gives 0, and a non-null
	 * cursor is always closed.
	 */
	private int getDownCount() {
		String[] projection = new String[] { "count(*) as count" };
		String selection;
		int count = 0;
		selection = "state=5";
		Cursor cursor = getActivity().getContentResolver().query(DownloadMetaData.CONTENT_URI, projection, selection, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
			cursor.close();
		}
		return count;
	}

	/**
	 * Counts every browsing-history row the same way, with no filter; a null or empty result gives
	 * 0.
	 */
	private int getReadCount() {
		String[] projection = new String[] { "count(*) as count" };
		int count = 0;
		Cursor cursor = getActivity().getContentResolver().query(BrowsingHistoryMetaData.CONTENT_URI, projection, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
			cursor.close();
		}
		return count;
	}

	public void onResume() {
		super.onResume();
		checkUser();
	}

	/**
	 * checkUser calls this only while signed in, so the user info it reads is the current
	 * account's.
	 */
	private void loadGetFavaCount() {
		String userId = Constants.getUserInfo().getUserid();
		APIClient.doaction(new GetFavaCountRequest(userId), new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				// When a new request starts, it passes the previous handler to cancle and records
				// itself.
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
			}

			@Override
			public void onFinish() {
				mHttpHandler = null;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				GetFavaCountResponse readBean = null;
				// If checkResponse or Gson throws, the method returns and the badge keeps its old
				// text.
				try {
					ResponseUtil.checkResponse(content);
					readBean = new Gson().fromJson(content, GetFavaCountResponse.class);
				} catch (Exception e) {
					return;
				}
				// An empty data string also leaves the badge unchanged.
				if (!TextUtils.isEmpty(readBean.getData())) {
					mark_count.setText(readBean.getData() + "");
				}
			}
		});
	}

	/**
	 * Like most actions below, it ignores a tap that CommonUtils reports as a fast double click. A
	 * signed-out user is sent to the login screen instead.
	 */
	public void onMarkAction() {
		if (CommonUtils.isFastDoubleClick())
			return;
		else {
			if (Constants.hashLogin()) {
				startActivity(MarkActivity.newIntent(getActivity()));
			} else {
				startActivity(LoginActivity.newIntent(getActivity()));
			}
		}
	}

	/**
	 * A signed-out user gets a toast asking them to log in, not the login screen.
	 */
	public void onWordsAction() {
		if (CommonUtils.isFastDoubleClick())
			return;
		else {
			if (Constants.hashLogin()) {
				startActivity(WordsListActivity.newIntent(getActivity()));
			} else {
				showToast("请先登录");
			}
		}
	}

	public void onHistoryAction() {
		if (CommonUtils.isFastDoubleClick())
			return;
		else {
			startActivity(BrowserHistoryActivity.newIntent(getActivity()));
		}
	}

	public void onDictionariesAction() {
		if (CommonUtils.isFastDoubleClick())
			return;
		else {
			startActivity(DictionariesActivity.newIntent(getActivity(), "", ""));
		}
	}

	public void onSettingAction() {
		if (CommonUtils.isFastDoubleClick())
			return;
		else {
			startActivity(SettingsActivity.newIntent(getActivity()));
		}
	}

	public void onDownloadAction() {
		if (CommonUtils.isFastDoubleClick())
			return;
		else {
			startActivity(DownloadActivity.newIntent(getActivity()));
		}
	}

	/**
	 * Unlike the other actions, this one has no double-click guard.
	 */
	public void onUserInfoAction() {
		if (!Constants.hashLogin()) {
			startActivity(LoginActivity.newIntent(getActivity()));
		} else {
			startActivity(UserInfoActivity.newIntent(getActivity()));
		}
	}

	private void onExitLoginAction() {
		if (CommonUtils.isFastDoubleClick())
			return;
		else {
			// After a confirmed logout, checkUser refreshes the header to the signed-out state and
			// the avatar goes back to the default face drawable. Cancel does nothing beyond
			// closing the dialog.
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
			dialog.setMessage("确定要退出吗？");
			dialog.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Constants.logout();
					checkUser();
					user_info.setImageDrawable(null);
					user_info.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.btn_face_normal));
				}
			});
			dialog.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			dialog.create().show();
		}
	}

	/**
	 * A signed-out user sees the no_login text. The badges are hidden with INVISIBLE, which keeps
	 * their layout space, where GONE would let the rows shift.
	 */
	private void checkUser() {
		if (Constants.hashLogin()) {
			readUserHeadFile();
			mUsername.setText(Constants.getUserInfo().getUsername());
			download_count.setVisibility(View.VISIBLE);
			mark_count.setVisibility(View.VISIBLE);
			new_word_count.setVisibility(View.VISIBLE);
			loadGetFavaCount();

		} else {
			mUsername.setText(R.string.no_login);
			download_count.setVisibility(View.INVISIBLE);
			mark_count.setVisibility(View.INVISIBLE);
			new_word_count.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * BitmapFactory.decodeFile returns null when the file is absent or cannot be decoded, and
	 * passing null to setImageBitmap empties the avatar.
	 */
	private void readUserHeadFile() {
		String imageFilePath = Environment.getExternalStorageDirectory() + "/Photo_USER/user_head_img.JPEG";
		bmp = BitmapFactory.decodeFile(imageFilePath);
		user_info.setImageBitmap(bmp);
	}

	/**
	 * Asks for confirmation, then deletes every browsing-history row, because a null selection
	 * matches all rows.
	 */
	public void cleanAllAction() {
		if (CommonUtils.isFastDoubleClick())
			return;
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("提示");
			builder.setMessage("是否清空历史记录？");
			builder.setPositiveButton("清空", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					getActivity().getContentResolver().delete(BrowsingHistoryMetaData.CONTENT_URI, null, null);
				}
			});
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
	}

	/**
	 * Display-model changes leave this screen as it is.
	 */
	@Override
	protected void updateDisplayModel(int displayModel) {

	}

	@Override
	public void onClick(View v) {
		// Dispatches taps from every view registered in initView. The feedback row opens its
		// screen directly, without the double-click guard.
		switch (v.getId()) {
		case R.id.iv_user_info:
			if (Constants.hashLogin()) {
				// The popup content starts sliding in, and the popup is then shown against the
				// bottom of the fragment's root view.
				ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in));
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			} else {
				startActivity(LoginActivity.newIntent(getActivity()));
			}
			break;
		case R.id.tv_user_name:
			onUserInfoAction();
			break;
		case R.id.change_user_name:
			if (Constants.hashLogin()) {
				startActivity(UserRenameActivity.newIntent(getActivity(), Constants.getUserInfo().getUsername()));
			}
			break;
		case R.id.linearLayout_item11:
			onDownloadAction();
			break;
		case R.id.linearLayout_item12:
			onMarkAction();
			break;
		case R.id.linearLayout_item21:
			onWordsAction();
			break;
		case R.id.linearLayout_item22:
			onDictionariesAction();
			break;
		case R.id.linearLayout_item31:
			onHistoryAction();
			break;
		case R.id.linearLayout_item32:
			startActivity(new Intent(getActivity(), FeedBackActivity.class));
			break;
		case R.id.linearLayout_item41:
			onSettingAction();
			break;
		// A signed-out user only gets a toast saying they are already logged out.
		case R.id.linearLayout_item42:
			if (Constants.hashLogin()) {
				onExitLoginAction();
			} else {
				showToast("已经退出登录");
			}
			break;
		}
	}

	/**
	 * EXTRA_OUTPUT makes the camera write the full image to user_head_img.jpg at the root of
	 * external storage. The CAMERA_REQUEST branch therefore reads that file rather than the
	 * returned intent.
	 */
	private void getPicFromCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "user_head_img.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, CAMERA_REQUEST);
	}

	private void getPicFromPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, PHOTO_REQUEST);
	}

	private void camery() {
		getPicFromCamera();
	}

	private void gallery() {
		getPicFromPhoto();
	}

	/**
	 * A gallery result goes to cropping whenever data is non-null, whatever the result code. The
	 * crop result carries the bitmap in its extras under "data".
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PHOTO_REQUEST:
			if (data != null) {
				Uri uri = data.getData();
				photoClip(uri);
			}
			break;
		case CAMERA_REQUEST:
			switch (resultCode) {
			// -1 is Activity.RESULT_OK. The captured file is passed to cropping only if the camera
			// actually wrote it.
			case -1:
				File tempFile;
				tempFile = new File(Environment.getExternalStorageDirectory() + "/user_head_img.jpg");
				if (tempFile.exists()) {
					Uri uri = Uri.fromFile(tempFile);
					photoClip(uri);
				}
			}
			break;
		case PHOTO_CLIP:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					FileUtil.saveBitmap(photo, "user_head_img");
					user_info.setImageBitmap(photo);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the crop activity for a square, 1:1 crop scaled to 150x150 pixels. return-data true
	 * makes it return the bitmap in the result extras, where the PHOTO_CLIP branch reads it.
	 */
	private void photoClip(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_CLIP);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
