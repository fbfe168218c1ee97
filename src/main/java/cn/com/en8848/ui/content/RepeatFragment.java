/*
 * Drives the follow-read screen of a text. It lists lyric lines loaded in the background, and the
 * expanded row offers three buttons: play the original audio segment through the host
 * ShowActivity, record the user's voice with SoundMeter, and replay that recording with a local
 * MediaPlayer. The row-button listener keeps references to the current row's three buttons and the
 * flags mRecord, mStartRecording and mPlayRecording, which stopRecord, stopPlayRecord and
 * PlayerStop set back to their idle state. The setters must run before onActivityCreated, which
 * dereferences data and starts the loader that reads mLrcUrl. Row buttons only act while flag is
 * 2, which onTanslationAction sets when follow-read is turned on.
 */
package cn.com.en8848.ui.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.global.App;
import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.ContentBottom;
import cn.com.en8848.model.ContentBottomDown;
import cn.com.en8848.model.ContentBottomUp;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.LrcItem;
import cn.com.en8848.provider.table.AttachMetaData;
import cn.com.en8848.ui.base.adapter.RepeatAdapter;
import cn.com.en8848.ui.base.view.RepeatBottomView;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.HttpUtil;
import cn.com.en8848.util.LogUtil;
import cn.com.en8848.model.LrcInfo;
import cn.com.en8848.utils.LrcParser;
import cn.com.en8848.widget.slideexpandable.ActionSlideExpandableListView;
import cn.com.en8848.widget.slideexpandable.SlideExpandableListViewListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 课文详情-跟读页面
 */
public class RepeatFragment extends BaseContentFragment implements
		LoaderManager.LoaderCallbacks<LrcInfo>, IMediaPlayerStopEvent {

	private static final String TAG = RepeatFragment.class.getSimpleName();

	/**
	 * Delay in milliseconds between amplitude polls while recording; start and mPollTask both
	 * schedule with it.
	 */
	private static final int POLL_INTERVAL = 300;
	/**
	 * 判断跟读界面是否被使用
	 */
	public static boolean isUsed = false;
	private ContentInfo data;

	private ActionSlideExpandableListView mListView;
	private RepeatAdapter mAdapter;
	private boolean isTanslation = false; // 是否翻译
	/**
	 * True means the next tap on the row's play button starts a segment, false means it stops one;
	 * it is reset to true on row change and in PlayerStop.
	 */
	private boolean mRecord = true; // 单句播放按钮是否可开始播放
	/**
	 * True while nothing is recording; the record branch sets it false, and stopRecord and the
	 * countdown timeout set it back to true.
	 */
	private boolean mStartRecording = true;
	/**
	 * True when the replay button will start playing the recording, false while a replay is
	 * running.
	 */
	private boolean mPlayRecording = true;

	private View rcChat_popup;
	private ImageView volume;
	private SoundMeter mSensor;
	private Chronometer timedown;

	private int recLen;
	/**
	 * Used only to replay the user's own recording; the text audio plays through ShowActivity
	 * instead.
	 */
	private MediaPlayer player = null;
	private SharedPreferences sp;
	private TextView tvGreatCount;
	private Button btnGreat; // 鼓励按钮

	private Button buttonPlay; // 单句聆听按钮引用
	private Button buttonRecord; // 录音按钮引用
	private Button buttonRecordPlay; // 回放按钮引用

	// 课文Id
	private String mContentId;
	private String mLrcUrl;
	// 切换开关
	private int flag = 1;// 1:显示翻译，2： 不显示翻译
	private Handler mHandler = new Handler();

	private Parcelable state;

	/**
	 * Seconds set by initTimer and counted down once per chronometer tick.
	 */
	private long timeTotalInS = 0; // 总录音时间
	private long timeLeftInS = 0; // 剩余时间
	/**
	 * Row whose buttons are held in buttonPlay, buttonRecord and buttonRecordPlay; starting at -1
	 * makes the first click always take the row-switch path.
	 */
	private int oldPosition = -1;

	private ShowFragment mShowFragment; // 课文详情Fragment

	/**
	 * Passed to ShowActivity.createIntent whenever a previous, next or related text is opened from
	 * the footer.
	 */
	private String mTbname; // 容器分类

	@Override
	protected String getScreenName() {
		return "RepeatFragment";
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_show_repeat;
	}

	@Override
	@SuppressLint("NewApi")
	public void onActivityCreated(Bundle savedInstanceState) {
		// Builds the footer with navigation and the great button, wires the row-button and
		// row-body listeners, attaches the adapter, and finally starts the lyric loader. Views are
		// looked up through the activity, so the fragment's layout must already be attached.
		super.onActivityCreated(savedInstanceState);

		rcChat_popup = getActivity().findViewById(R.id.rcChat_popup);
		timedown = (Chronometer) getActivity().findViewById(R.id.timedown);
		volume = (ImageView) getActivity().findViewById(R.id.volume);
		// 课文详情底部
		RepeatBottomView bottomView = new RepeatBottomView(getActivity());
		bottomView.setData(data);

		ImageButton btnGenDu = ImageButton.class.cast(getActivity()
				.findViewById(R.id.btn_tanslation));
		// The follow-read toggle is shown only when the content's gendu value is "1".
		btnGenDu
				.setVisibility("1".equals(data.getGendu()) ? View.VISIBLE : View.GONE);

		mSensor = new SoundMeter();

		Button upcontent = (Button) bottomView
				.findViewById(R.id.tv_up_button);
		Button downcontent = (Button) bottomView
				.findViewById(R.id.tv_down_button);
		Button onecontent = (Button) bottomView
				.findViewById(R.id.tv_contant_one);
		Button twocontent = (Button) bottomView
				.findViewById(R.id.tv_contant_two);
		Button threecontent = (Button) bottomView
				.findViewById(R.id.tv_contant_three);
		Button fourcontent = (Button) bottomView
				.findViewById(R.id.tv_contant_four);

		// The previous and next buttons are hidden when their text is still empty after
		// bottomView.setData.
		if (upcontent.getText() != null
				&& !upcontent.getText().toString().isEmpty()) {
			upcontent.setVisibility(View.VISIBLE);
		} else {
			upcontent.setVisibility(View.GONE);
		}
		if (downcontent.getText() != null
				&& !downcontent.getText().toString().isEmpty()) {
			downcontent.setVisibility(View.VISIBLE);
		} else {
			downcontent.setVisibility(View.GONE);
		}
		FrameLayout layout = (FrameLayout) bottomView
				.findViewById(R.id.frameLayoutGreat);
		btnGreat = (Button) bottomView.findViewById(R.id.btn_great);
		tvGreatCount = (TextView) bottomView.findViewById(R.id.tvGreatCount);
		if (data != null) {
			if ("1".equals(data.getDigg())) {
				btnGreat.setBackgroundResource(R.drawable.btn_great_focus);
			} else {
				btnGreat.setBackgroundResource(R.drawable.btn_great_normal);
			}
			tvGreatCount.setText(data.getDiggtop());
		}
		btnGreat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mShowFragment.onGreatAction();
			}
		});

		// Stops playback through mShowFragment, then opens the first entry of infopre as a new
		// ShowActivity; the next button does the same with infonext.
		upcontent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mShowFragment.PlayerStop();
				startActivity(ShowActivity.createIntent(getActivity(),
						((ContentBottomUp) data.getInfopre().get(0)).getTitle(), mTbname,
						((ContentBottomUp) data.getInfopre().get(0)).getId()));
			}
		});
		downcontent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mShowFragment.PlayerStop();
				startActivity(ShowActivity.createIntent(getActivity(),
						((ContentBottomDown) data.getInfonext().get(0)).getTitle(), mTbname,
						((ContentBottomDown) data.getInfonext().get(0)).getId()));
			}
		});
		// The four related buttons open entries 0 to 3 of getRelevant(), each reading the entry at
		// its own fixed index.
		onecontent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mShowFragment.PlayerStop();
				startActivity(ShowActivity.createIntent(getActivity(),
						((ContentBottom) data.getRelevant().get(0)).getTitle(), mTbname,
						((ContentBottom) data.getRelevant().get(0)).getId()));
			}
		});
		twocontent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mShowFragment.PlayerStop();
				startActivity(ShowActivity.createIntent(getActivity(),
						((ContentBottom) data.getRelevant().get(1)).getTitle(), mTbname,
						((ContentBottom) data.getRelevant().get(1)).getId()));
			}
		});
		threecontent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mShowFragment.PlayerStop();
				startActivity(ShowActivity.createIntent(getActivity(),
						((ContentBottom) data.getRelevant().get(2)).getTitle(), mTbname,
						((ContentBottom) data.getRelevant().get(2)).getId()));
			}
		});
		fourcontent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mShowFragment.PlayerStop();
				startActivity(ShowActivity.createIntent(getActivity(),
						((ContentBottom) data.getRelevant().get(3)).getTitle(), mTbname,
						((ContentBottom) data.getRelevant().get(3)).getId()));
			}
		});

		// 初始化Adapter
		mAdapter = new RepeatAdapter(getActivity(), new RepeatAdapter.Listener() {

			@Override
			public void Action(LrcItem item) {
				// Clicks reported by the adapter play that line's audio through playvideo.
				playvideo(item);
			}
		});

		mListView = (ActionSlideExpandableListView) getActivity()
				.findViewById(R.id.list_view);
		// On older API levels ListView requires footers to be added before setAdapter, which is
		// called further down.
		mListView.addFooterView(bottomView);
		// Receives clicks on btn_play, btn_audio and btn_paly_audio inside the expanded row, with
		// position as the row index.
		mListView
				.setItemActionListener(
						new ActionSlideExpandableListView.OnActionClickListener() {
							/**
							 * 按钮单击事件
							 */
							@SuppressLint("NewApi")
							@Override
							public void onClick(final View listView,
									final View buttonview, int position) {
								// On a row change, the previous row's buttons get their idle icons
								// back, playback, recording and replay are stopped, and the new
								// row's buttons are captured.
								if (oldPosition != position) {
									oldPosition = position;
									// Kept so stopRecord looks for the replay button in the
									// previous row rather than the one just clicked.
									View oldRecordView = buttonRecord;
									// 切换条目时，恢复上一个条目的播放、录音、回放按钮的状态
									if (buttonPlay != null) {
										buttonPlay
												.setBackground(getActivity()
														.getResources()
														.getDrawable(
																R.drawable.btn_abread_play1));
									}
									if (buttonRecord != null) {
										buttonRecord
												.setBackground(getActivity()
														.getResources()
														.getDrawable(
																R.drawable.btn_abread_rec));
									}
									if (buttonRecordPlay != null) {
										buttonRecordPlay
												.setBackground(getActivity()
														.getResources()
														.getDrawable(
																R.drawable.btn_abread_play2));
									}
									// 条目切换时，刷新当前操作的条目上按钮的引用
									buttonPlay = null;
									buttonRecord = null;
									buttonRecordPlay = null;
									// 停止正在播放的
									if (getActivity() != null
											&& getActivity() instanceof ShowActivity) {
										ShowActivity activity = (ShowActivity) getActivity();
										// The fragment is unregistered as stop listener around
										// mediaPlayerStop and registered again once the button
										// references are cleared.
										activity.setMediaPlayerStopEvent(null);
										activity.mediaPlayerStop();
										buttonPlay = null;
										buttonRecord = null;
										buttonRecordPlay = null;
										activity.setMediaPlayerStopEvent(RepeatFragment.this);
									}
									// 条目改变时，停止正在播放的录音
									stopRecord(oldRecordView != null ? oldRecordView : buttonview);
									stopPlayRecord();
									// The three buttons sit two levels below the row container, so
									// the clicked button's grandparent is searched for all of
									// them.
									if (buttonview.getParent() instanceof ViewGroup) {
										ViewGroup vp = (ViewGroup) buttonview
												.getParent();
										if (vp != null
												&& vp.getParent() instanceof ViewGroup) {
											vp = (ViewGroup) vp.getParent();
											if (vp != null) {
												buttonPlay = (Button) vp
														.findViewById(R.id.btn_play);
												buttonRecord = (Button) vp
														.findViewById(R.id.btn_audio);
												buttonRecordPlay = (Button) vp
														.findViewById(R.id.btn_paly_audio);
											}
										}
									}
									// 记录切换条目，播放状态改回
									mRecord = true;
								}

								// 判断切换按钮
								if (flag == 2) {
									// 点击了播放
									if (buttonview.getId() == R.id.btn_play) {
										// 播放按钮被点击
										if (mRecord) {
											buttonview
													.setBackground(getActivity()
															.getResources()
															.getDrawable(
																	R.drawable.btn_abread_play1_stop));
											// 开始播放（跟读）判断录音状态,如果正在录音，则停止录音
											if (!isPreparing) {
												stopRecord(buttonview);
												stopPlayRecord();
												// The segment runs from this line's time to the next
												// line's; for the last row nextTime is 0. With line
												// times 1000 and 4500, tapping row 0 seeks to 1000
												// and sets the end time to 4500.
												final int time = (int) mAdapter
														.getItem(position).getTime();
												final long nextTime = position < mAdapter
														.getCount() - 1 ? (int) mAdapter
														.getItem(position + 1).getTime()
														: 0L;
												if (getActivity() != null
														&& getActivity() instanceof ShowActivity) {
													ShowActivity activity = (ShowActivity) getActivity();
													// 停止播放原来的，开始一个新的跟读
													activity.mediaPlayerStop();
													activity.setMediaStatus(true);
													// 初始化播放器
													if (activity
															.mediaPlayerStartInit()) {
														isPreparing = true;
														// 如果播放器未初始化，则重新加载资源并播放
														activity.mediaPlayerStart();
														// 设置播放器Prepared
														// 回调，当播放器已加载后，才能Seek到新的位置
														activity.setMediaPlayerPreparedListener(new ShowActivity.MediaPlayerPreparedListener() {
															@Override
															public void onMediaPlayerPrepared() {
																ShowActivity activity = (ShowActivity) getActivity();
																activity.setMediaPlayerSeekTo(time);
																activity.setMediaPlayerPreparedListener(null);
																isPreparing = false;
																mRecord = false;
															}
														});
													} else {
														activity.setMediaPlayerSeekTo(time);
														mRecord = false;
													}
													// 设置跟读结束时间
													activity.setEndTime(nextTime);
												}
											}
										} else {
											// 停止播放（跟读）
											// 播放或者暂停
											final int time = (int) mAdapter
													.getItem(position).getTime();
											if (getActivity() != null
													&& getActivity() instanceof ShowActivity) {
												ShowActivity activity = (ShowActivity) getActivity();
												activity.mediaPlayerStop();
												activity.resetPlayStyle();
												if (activity.isMediaPlayerPlaying()) {
													buttonview
															.setBackground(getActivity()
																	.getResources()
																	.getDrawable(
																			R.drawable.btn_abread_play1_stop));
													mRecord = false;
												} else {
													buttonview
															.setBackground(getActivity()
																	.getResources()
																	.getDrawable(
																			R.drawable.btn_abread_play1));
													activity.setMediaStatus(false);
													mRecord = true;
												}
											}
										}
									} else if (buttonview.getId() == R.id.btn_audio) {
										// 检查SDCard
										boolean sdCardExist = Environment
												.getExternalStorageDirectory()
												.exists();
										if (!sdCardExist) {
											showToast("No SDCard");
											return;
										}
										// 录音按钮被点击
										// 判断是否正在跟读，如果正在跟读，则停止播放
										if (mStartRecording) {
											if (getActivity() != null
													&& getActivity() instanceof ShowActivity) {
												ShowActivity activity = (ShowActivity) getActivity();
												activity.mediaPlayerStop();
											}
											// Recording stops the text audio, so the row's play
											// icon returns to idle.
											if (buttonPlay != null) {
												buttonPlay
														.setBackground(getActivity()
																.getResources()
																.getDrawable(
																		R.drawable.btn_abread_play1));
											}
											// 按钮为录音
											buttonview
													.setBackground(getActivity()
															.getResources()
															.getDrawable(
																	R.drawable.btn_abread_rec_stop));
											resetPlayButtonStyle(buttonview);
											// 开始录音
											stopPlayRecord(); // 停止正在回放的录音
											rcChat_popup.setVisibility(View.VISIBLE);
											mHandler.postDelayed(new Runnable() {

												@Override
												public void run() {
												}
											}, 300);
											// Recording name is contentId_dataIndex.amr, e.g.
											// content "123" at data index 4 gives "123_4.amr"; the
											// replay branch builds the same name so it finds the
											// same file.
											String voiceName = mContentId
													+ '_'
													+ mAdapter.getDataIndex(position)
													+ ".amr";
											start(voiceName);
											timedown.setVisibility(View.VISIBLE);
											// Allows 31 countdown ticks before initTimer's timeout
											// ends the recording.
											initTimer(31);
											timedown.start();
											mStartRecording = false;
										} else {
											// 停止录音
											stopRecord(buttonview);
										}
									} else if (buttonview.getId() == R.id.btn_paly_audio) {
										// 回放按钮被点击
										// 判断按钮状态
										if (mPlayRecording) {
											mPlayRecording = false; // 表示为“停止”
											buttonview
													.setBackground(getActivity()
															.getResources()
															.getDrawable(
																	R.drawable.btn_abread_play2_stop));
											// 开始回放录音
											if (getActivity() != null
													&& getActivity() instanceof ShowActivity) {
												ShowActivity activity = (ShowActivity) getActivity();
												activity.mediaPlayerStop();
											}
											if (buttonPlay != null) {
												buttonPlay
														.setBackground(getActivity()
																.getResources()
																.getDrawable(
																		R.drawable.btn_abread_play1));
											}
											// Any recording still running is ended before its file
											// is replayed.
											stopRecord(buttonview);
											String voiceName = mContentId
													+ '_'
													+ mAdapter.getDataIndex(position)
													+ ".amr";
											soundUse(voiceName);
										} else {
											stopPlayRecord();
										}
									}
								}
							}
						}, R.id.btn_play, R.id.btn_audio, R.id.btn_paly_audio);
		mListView.setAdapter(mAdapter);

		state = mListView.onSaveInstanceState();
		mListView.onRestoreInstanceState(state);

		mListView.setListener(new SlideExpandableListViewListener() {

			@Override
			public void onSlideExpandableListViewClickListener(int position) {
				// Tapping a row body, not a button, seeks the text audio to that line.
				playListItem(position);
			}
		});

		mAdapter.notifyDataSetChanged();

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				state = mListView.onSaveInstanceState();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Remembered for the scroll targets in setMediaProgressBar and playListItem.
				mFirstVisibleItem = firstVisibleItem;
				mVisibleItemCount = visibleItemCount;
			}
		});

		getLoaderManager().initLoader(5, null, this);
	}

	@Override
	@SuppressLint("NewApi")
	public void PlayerStop() {
		// Implements IMediaPlayerStopEvent: once the host stops playback, the next tap on the play
		// button starts a segment again and its icon returns to idle.
		mRecord = true;
		if (buttonPlay != null) {
			buttonPlay.setBackground(getResources().getDrawable(
					R.drawable.btn_abread_play1));
		}
	}

	/**
	 * 设置播放器暂停状态
	 */
	@SuppressLint("NewApi")
	public void setPlayerPauseState() {
		if (buttonPlay != null) {
			buttonPlay.setBackground(getResources().getDrawable(
					R.drawable.btn_abread_play1_stop));
		}
	}

	/**
	 * 设置播放器播放状态
	 */
	@SuppressLint("NewApi")
	public void setPlayerPlayState() {
		if (buttonPlay != null) {
			buttonPlay.setBackground(getResources().getDrawable(
					R.drawable.btn_abread_play1));
		}
	}

	/**
	 * 重置播放按钮样式
	 * 
	 * @param buttonView
	 *            录音按钮的引用
	 */
	@SuppressLint("NewApi")
	private void resetPlayButtonStyle(View buttonView) {
		// Finds btn_play in the same row through the clicked button's grandparent, the same layout
		// stopRecord and the row-switch code rely on.
		if (buttonView.getParent() instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) buttonView.getParent();
			if (vp != null && vp.getParent() instanceof ViewGroup) {
				vp = (ViewGroup) vp.getParent();
				if (vp != null) {
					Button btnPlay = (Button) vp.findViewById(R.id.btn_play);
					btnPlay.setBackground(getActivity().getResources()
							.getDrawable(R.drawable.btn_abread_play1));
				}
			}
		}
	}

	/**
	 * 停止录音
	 * 
	 * @param buttonView
	 *            录音按钮的引用
	 */
	@SuppressLint("NewApi")
	private void stopRecord(View buttonView) {
		// Recorder teardown runs only while a recording is active, while the icon and flag reset
		// run every time, so this can be called when nothing is recording.
		if (!mStartRecording) {
			rcChat_popup.setVisibility(View.GONE);
			timedown.setVisibility(View.GONE);
			timedown.stop();
			stop();
			if (buttonView.getParent() instanceof ViewGroup) {
				ViewGroup vp = (ViewGroup) buttonView.getParent();
				if (vp != null && vp.getParent() instanceof ViewGroup) {
					vp = (ViewGroup) vp.getParent();
					if (vp != null) {
						Button btnPlayRecord = (Button) vp
								.findViewById(R.id.btn_paly_audio);
						// A finished recording makes the replay button in that row visible.
						btnPlayRecord.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// 停止录音，则按钮为录音
		if (buttonRecord != null) {
			buttonRecord.setBackground(getActivity().getResources()
					.getDrawable(R.drawable.btn_abread_rec));
		}
		mStartRecording = true;
	}

	/**
	 * 设置文本显示隐藏
	 */
	public void setShow(boolean isVisibility) {
		if (mAdapter != null) {
			mAdapter.setVisibility(isVisibility);
		}
	}

	/**
	 * 方法：录音回放
	 */
	private void soundUse(String fileName) {
		final String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/hq_100/" + fileName;
		File file = new File(path);
		if (file.exists()) {
			// The previous player is released before a new one is created, so only one replay
			// player exists at a time.
			if (player != null) {
				player.release();
			}
			player = new MediaPlayer();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@SuppressLint("NewApi")
						@Override
						public void onCompletion(MediaPlayer mp) {
							if (buttonRecordPlay != null) {
								buttonRecordPlay.setBackground(getDrawable(R.drawable.btn_abread_play2));
							}
							// On completion the replay icon and mPlayRecording return to idle.
							player.setOnCompletionListener(null);
							mPlayRecording = true;
						}
					});
			// prepare() is synchronous. On error the player is released and the replay button is
			// reset.
			try {
				// prepare runs synchronously, so start only follows once the file is loaded.
				player.setDataSource(path);
				player.prepare();
				player.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				onPlayRecordError();
			} catch (SecurityException e) {
				e.printStackTrace();
				onPlayRecordError();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				onPlayRecordError();
			} catch (IOException e) {
				e.printStackTrace();
				onPlayRecordError();
			}

		} else {
			showToast("您还没有录音哦");
		}
	}

	/**
	 * 开始录音
	 */
	private void start(String name) {
		// SoundMeter starts recording under the given name, and the first amplitude poll is
		// scheduled POLL_INTERVAL later.
		mSensor.start(name);
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
	}

	private void onPlayRecordError() {
		// The player is released and nulled first, so stopPlayRecord does not call stop on a
		// player that failed to prepare, which MediaPlayer rejects with IllegalStateException.
		if (player != null) {
			player.release();
			player = null;
		}
		stopPlayRecord();
		showToast("回放失败");
	}

	/**
	 * 停止回放录音
	 */
	@SuppressLint("NewApi")
	private void stopPlayRecord() {
		// Releases the replay player if any and always resets the replay icon and flag, so it can
		// be called when nothing is replaying.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		// 回放停止，则按钮为回放
		if (buttonRecordPlay != null) {
			buttonRecordPlay.setBackground(getActivity().getResources()
					.getDrawable(R.drawable.btn_abread_play2));
		}
		mPlayRecording = true;
	}

	/**
	 * stop the recorder
	 */
	@SuppressLint("NewApi")
	private void stop() {
		// Removing mPollTask breaks its self-posting loop; the volume image returns to its lowest
		// level.
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mSensor.stop();
		volume.setImageResource(R.drawable.amp1);
	}

	private Runnable mSleepTask = new Runnable() {
		@Override
		public void run() {
			stop();
		}
	};

	private Runnable mPollTask = new Runnable() {
		@Override
		public void run() {
			// Reads the current amplitude, updates the meter image and posts itself again,
			// repeating until stop removes it.
			double amp = mSensor.getAmplitude();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};

	/**
	 * UI展示相关处理
	 */
	private void updateDisplay(double signalEMA) {
		// The amplitude is truncated and each pair of values maps to one image: 5.8 becomes 5 and
		// shows amp3, while 12 or more, or any negative value, falls to amp7.
		switch ((int) signalEMA) {
		case 0:
		case 1:
			volume.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			volume.setImageResource(R.drawable.amp2);
			break;
		case 4:
		case 5:
			volume.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			volume.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			volume.setImageResource(R.drawable.amp5);
			break;
		case 10:
		case 11:
			volume.setImageResource(R.drawable.amp6);
			break;
		default:
			volume.setImageResource(R.drawable.amp7);
			break;
		}
	}

	private void initTimer(long total) {
		// The chronometer ticks about once a second; with total 31, 31 ticks count timeLeftInS
		// down to 0 and the 32nd performs the same teardown as stopRecord and re-enables
		// recording.
		timeTotalInS = total;
		timeLeftInS = total;
		timedown.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer chronometer) {
				if (timeLeftInS <= 0) {
					showToast("录音时间到");
					timedown.stop();
					stop();
					rcChat_popup.setVisibility(View.GONE);
					timedown.setVisibility(View.GONE);
					if (buttonRecordPlay != null) {
						buttonRecordPlay.setVisibility(View.VISIBLE);
					}
					if (buttonRecord != null) {
						buttonRecord.setBackgroundResource(R.drawable.btn_abread_rec);
					}
					mStartRecording = true;
				} else {
					timeLeftInS--;
					refreshTimeLeft();
				}
			}
		});
	}

	private void refreshTimeLeft() {
		timedown.setText("录音时间剩余：" + timeLeftInS);
	}

	@Override
	public void onDestroyView() {
		// A recording still running when the view is destroyed is stopped so the recorder and poll
		// task end with it.
		if (!mStartRecording && buttonRecord != null) {
			stopRecord(buttonRecord);
		}
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Releases the replay player whenever the fragment stops.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	/**
	 * 点击了播放事件
	 */
	private void playvideo(final LrcItem item) {
		// The host's URL is replaced only when the line has a value; otherwise the current source
		// is started.
		if (!TextUtils.isEmpty(item.getValue())) {
			mActivity.setMediaPlayerUrl(item.getValue());
		}
		mActivity.mediaPlayerStart();
	}

	private boolean isPreparing = false;

	@OnClick(R.id.btn_tanslation)
	public void onTanslationAction() {
		// Quick repeated taps are ignored by CommonUtils.isFastDoubleClick.
		if (!CommonUtils.isFastDoubleClick()) {
			int res = R.drawable.btn_abread;
			// Both cases choose the same icon: btn_abreturn when follow-read is being turned on,
			// btn_abread when it is being turned off.
			switch (App.getPreferenceManager().getDisplayModel()) {
			case 2:
				res = isTanslation ? R.drawable.btn_abread
						: R.drawable.btn_abreturn;
				break;
			default:
				res = isTanslation ? R.drawable.btn_abread
						: R.drawable.btn_abreturn;
				break;
			}

			// isTanslation true means follow-read is on and is being left: flag 1, text shown,
			// rows collapsed. Otherwise follow-read is entered with flag 2 and the text hidden.
			if (isTanslation) {
				flag = 1;
				mListView.setShow(true);
				mListView.collapse();
				mActivity.resetPlayStyle();
				mActivity.mediaPlayerStop();
			} else {
				flag = 2;
				mListView.setShow(false);
				mActivity.mediaPlayerStop();
				mActivity.resetPlayStyle();
			}
			mTanslation.setImageResource(res);
			isTanslation = !isTanslation;

			if (getActivity() != null
					&& getActivity() instanceof ShowActivity) {
				ShowActivity activity = (ShowActivity) getActivity();
				// The activity is told the new follow-read state after the toggle.
				activity.setFollowRead(isTanslation);
			}
		}
	}

	private int mFirstVisibleItem;
	private int mVisibleItemCount;

	public void setMediaProgressBar(final int current) {
		if (mAdapter != null) {
			// The adapter highlights the line for the current playback time.
			mAdapter.setTime(current);
			mAdapter.notifyDataSetChanged();
		}

		int position = mAdapter.getPlayPosition();
		// Scrolls only when the playing line is neither the last nor -1 and lies strictly inside
		// the visible window: with first visible 10, visible count 8 and position 12, the list
		// scrolls toward 16.
		if (position != mAdapter.getCount() - 1 && position != -1) {

			int playPosition = mAdapter.getPlayPosition();
			if (mFirstVisibleItem < playPosition
					&& playPosition < mFirstVisibleItem + mVisibleItemCount) {
				mListView.smoothScrollToPosition(mVisibleItemCount / 2
						+ playPosition);
			}
		}
	}

	@InjectView(R.id.btn_tanslation)
	ImageButton mTanslation;

	@Override
	public void setContentId(String id) {
		mContentId = id;
	}

	public void setLrcUrl(String url) {
		mLrcUrl = url;
	}

	public void setContentInfo(ContentInfo mInfo) {
		data = mInfo;
	}

	public void setTbname(String tbname) {
		mTbname = tbname;
	}

	/**
	 * 列表内容发生点击
	 * 
	 * @param position
	 */
	private void playListItem(int position) {
		// Highlights and scrolls to the tapped line, then seeks there at once if audio is playing,
		// or starts the player and seeks once it reports prepared.
		final int time = (int) mAdapter.getItem(position).getTime();
		mAdapter.setTime(time);
		mAdapter.notifyDataSetChanged();
		mListView.smoothScrollToPosition(mVisibleItemCount / 2 + position);
		if (getActivity() != null
				&& getActivity() instanceof ShowActivity) {
			ShowActivity activity = (ShowActivity) getActivity();
			if (activity.isMediaPlayerPlaying()) {
				activity.setMediaPlayerSeekTo(time);
			} else {
				activity.mediaPlayerStartOrPause();
				activity.setMediaPlayerPreparedListener(new ShowActivity.MediaPlayerPreparedListener() {
					@Override
					public void onMediaPlayerPrepared() {
						ShowActivity activity = (ShowActivity) getActivity();
						activity.setMediaPlayerSeekTo(time);
						activity.setMediaPlayerPreparedListener(null);
					}
				});
			}
		}
	}

	/**
	 * 设置课文详情Fragment
	 * 
	 * @param showFragment
	 */
	public void setShowFragment(ShowFragment showFragment) {
		mShowFragment = showFragment;
	}

	/**
	 * 更新鼓励按钮和鼓励文案
	 */
	public void updateDigg() {
		// Refreshes the great icon and count from data, skipping any view not yet created.
		if (btnGreat != null && data != null) {
			if ("1".equals(data.getDigg())) {
				btnGreat.setBackgroundResource(R.drawable.btn_great_focus);
			} else {
				btnGreat.setBackgroundResource(R.drawable.btn_great_normal);
			}
		}
		if (tvGreatCount != null && data != null) {
			tvGreatCount.setText(data.getDiggtop());
		}
	}

	/**
	 * 更改显示皮肤并更新界面
	 */
	@Override
	protected void updateDisplayModel(int displayModel) {
		super.updateDisplayModel(displayModel);
		// Mode 1 uses the day divider and 2 the night one; any other mode keeps the current
		// divider but still resets height and selector.
		switch (displayModel) {
		case 1:
			mListView.setDivider(getDrawable(R.drawable.base_list_divider));
			break;
		case 2:
			mListView.setDivider(getDrawable(R.drawable.night_base_list_divider));
			break;
		}
		mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);
		DisplayMode.setListSelectorDisplayModel(mListView);
	}

	@Override
	public Loader<LrcInfo> onCreateLoader(int id, Bundle args) {
		// The loader keeps the mLrcUrl value current when it is created.
		return new DataLoader(getActivity(), mLrcUrl);
	}

	@Override
	public void onLoadFinished(Loader<LrcInfo> loader, LrcInfo data) {
		if (data != null) {
			// A null result, from a failed download or parse, leaves the list unchanged.
			mAdapter.addAllDataAndNorify(data.infos);
		}
	}

	@Override
	public void onLoaderReset(Loader<LrcInfo> loader) {
		mAdapter.clearData();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Caches its result in _info: onStartLoading delivers the cache at once and reloads only when
	 * content has changed or nothing is cached, and onReset discards it.
	 */
	public static class DataLoader extends AsyncTaskLoader<LrcInfo> {

		private LrcInfo _info;
		private String _url;

		public DataLoader(Context context, String url) {
			super(context);
			_url = url;
		}

		@Override
		public void deliverResult(LrcInfo data) {
			// The result is cached even while stopped so the next onStartLoading can deliver it.
			_info = data;
			if (isStarted()) {
				super.deliverResult(data);
			}
		}

		@Override
		protected void onStartLoading() {
			if (_info != null) {
				deliverResult(_info);
			}
			if (takeContentChanged() || _info == null) {
				forceLoad();
			}
		}

		@Override
		protected void onStopLoading() {
			cancelLoad();
		}

		@Override
		protected void onReset() {
			super.onReset();
			onStopLoading();
			if (_info != null) {
				_info = null;
			}
		}

		@Override
		public LrcInfo loadInBackground() {
			File lrcFile = null;
			String where = "url=? AND state=?";
			// Looks up the attachment row matching the URL with state 5 to reuse a saved copy of
			// the lyric file.
			Cursor cursor = getContext()
					.getContentResolver()
					.query(AttachMetaData.CONTENT_URI,
							new String[] { "save_path" },
							where,
							new String[] { _url,
									String.valueOf(5) },
							null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int iPath = cursor
							.getColumnIndex("save_path");
					// Only the first matching row's save_path is used.
					String localFile = cursor.getString(iPath);
					lrcFile = new File(localFile);
				}
				cursor.close();
			}

			// With no saved copy, or a path whose file is gone, the lyric is downloaded into the
			// app files directory as tmp.lrc.
			if (lrcFile == null || !lrcFile.exists()) {
				try {
					lrcFile = new HttpUtil().download(_url, getContext()
							.getFilesDir().getAbsolutePath(), "tmp.lrc");
				} catch (Exception e) {
					LogUtil.e(TAG, e);
				}
			}
			LrcInfo info = null;
			// Any failure, including a missing file after a failed download, is logged and yields
			// null.
			try {
				info = new LrcParser().parse(new FileInputStream(lrcFile));
			} catch (IOException e) {
				LogUtil.e(TAG, e);
			} catch (Exception e) {
				LogUtil.e(TAG, e);
			}
			return info;
		}
	}

	@Override
	public void onPause() {
		// 当设置关闭后台播放，注销界面时同时停止播放
		if (!App.getPreferenceManager().isBackgroundPlay()
				&& getActivity() != null
				&& getActivity() instanceof ShowActivity) {
			ShowActivity activity = (ShowActivity) getActivity();
			// 界面注销时，如果为播放状态，则停止播放
			if (activity.isMediaPlayerPlaying()) {
				activity.mediaPlayerStop();
				activity.resetPlayStyle();
			}
		}
		super.onPause();
	}
}
