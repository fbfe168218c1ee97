/*
 * Shows one lesson's text as a scrolling list of sentences, each with an English part, an optional
 * Chinese part and a start time, and highlights the sentence being played. Sentences come either
 * from stored content or, when the content is not saved, from a downloaded timing file whose
 * entries parseLrcEntry splits and saves one by one. onActivityCreated starts and binds
 * MusicService, and playInterface is set only when the connection arrives, so playFromStart only
 * logs before that. During playback the handler polls the shared player every 500 ms to pick the
 * current sentence. scrollToIndex and RecyclerViewListener share scrollTarget, scrollPending and
 * smoothScroll to bring that sentence to the top of the list.
 */
package cn.com.en8848.ui.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.TextReadRecAdapter;
import cn.com.en8848.interf.MusicPlayInterface;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.LrcItem;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.service.MusicService;
import cn.com.en8848.ui.activity.PointReadForWorkActivity;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.LrcParser;
import cn.com.en8848.utils.MediaUtil;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.protyposis.android.mediaplayer.MediaPlayer;

/**
 * 点读本交互模式下"课文原文"的页面
 */
public class PointReadTextFragment extends BaseFragment {

	/**
	 * Package-private so PointReadTextFragment$$ViewInjector can assign these views; its reset
	 * sets them back to null, so they can be null outside the view's lifetime.
	 */
	RecyclerView recyclerView;
	TextView     failureTips;
	CircleProgressBar progressBar;

	public  TextReadRecAdapter      adapter;
	private PointReadForWorkActivity pointReadActivity;
	private String            tag;
	private List<RecInfo>     recInfoList;
	private LinearLayoutManager layoutManager;
	/**
	 * Set by scrollToIndex when the target lies below the visible rows; RecyclerViewListener
	 * clears it on the next scroll callback and finishes the move.
	 */
	private boolean             scrollPending;
	/**
	 * Holds this fragment so anonymous callbacks, where this means the callback, can pass it to
	 * TextReadRecAdapter; set in initViews.
	 */
	private PointReadTextFragment self;
	private MediaUtil             mediaUtil;
	private int                   contentId;
	private String                mp3Url;
	private String                lrcUrl;
	private ContentInfo           contentInfo;
	private MusicPlayInterface    playInterface;
	private ServiceConnection     connection;
	private boolean               lrcLoaded; //列表是否被加载过
	/**
	 * Index the pending scroll must bring to the top, read by RecyclerViewListener.
	 */
	private int                   scrollTarget;
	private boolean               smoothScroll;
	/**
	 * Sentence index picked by the latest handler tick; lastIndex keeps the previous one so a tick
	 * inside the same sentence does not scroll again.
	 */
	private int                   currentIndex;
	private int                   lastIndex;
	/*初始化Fragment*/
	public static PointReadTextFragment newInstance(Bundle bundle) {
		PointReadTextFragment fragment = new PointReadTextFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_text_read;
	}

	@Override
	protected void initViews() {
		self = this;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Starting the service before binding keeps it running apart from this binding;
		// onServiceConnected fills playInterface asynchronously, and it stays null until then.
		super.onActivityCreated(savedInstanceState);
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder iBinder) {
				playInterface = (MusicPlayInterface) iBinder;
			}

			@Override
			public void onServiceDisconnected(ComponentName componentName) {

			}
		};

		Intent startIntent = new Intent(getActivity(), MusicService.class);
		getActivity().startService(startIntent);
		getActivity().bindService(startIntent, connection, getActivity().BIND_AUTO_CREATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The cast requires the host to be PointReadForWorkActivity, whose evaluator, fabFactory,
		// mFabAbove and playState are used below.
		pointReadActivity = (PointReadForWorkActivity) getActivity();
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	protected void readArguments() {
		Bundle argument = getArguments();
		contentInfo = (ContentInfo) argument.getSerializable("content_info");
		int newId = argument.getInt("content_id");
		if (contentInfo != null) {
			contentId = contentInfo.id;
			lrcUrl = contentInfo.mp3lrc;
			mp3Url = contentInfo.mp3url;
			if (newId == contentId && MediaUtil.getInstance().getPlayer() != null && MediaUtil.getInstance().getPlayer().isPlaying()) {
				startTicking();
			}
			LogUtil.error("pageContinue__", "contentId*****:" + contentInfo.id);
			LogUtil.error("pageContinue__", "mp3_url*****:" + contentInfo.mp3url);
			LogUtil.error("pageContinue__", "lrc_url*****:" + contentInfo.mp3lrc);
		}


	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void loadData() {
		if (contentInfo == null) {
			LogUtil.error("TTTT", "contentInfo == null");
		} else if (CommonUtil.isContentSaved(contentInfo)) {
			ContentInfo queryInfo = CommonUtil.queryContentInfo(contentId);
			if (queryInfo != null) {
				recInfoList = queryInfo.getQueryRecInfoList();
				if (recInfoList != null) {
					initAdapter();
				}
			}
		} else {
			String localLrc_Name = contentId + ".lrc";
			File file = new File(localLrc_Name);
			if (null != lrcUrl && !file.exists()) {
				showProgress();
				downloadLrc(lrcUrl, localLrc_Name);
				LogUtil.error("TTTT", "here2");
			}
		}
	}

	/**
	 * Reached by tapping the failure tip; downloads again under the contentId-based name, e.g.
	 * "42.lrc" for content 42.
	 */
	public void retryDownload() {
		String localLrc_Name = contentId + ".lrc";
		showProgress();
		hideFailure();
		downloadLrc(lrcUrl, localLrc_Name);
	}

	private void showFailure() {
		if (failureTips != null) {
			failureTips.setVisibility(View.VISIBLE);
		}
	}

	private void hideFailure() {
		if (failureTips != null) {
			failureTips.setVisibility(View.INVISIBLE);
		}
	}


	private void downloadLrc(String downUrl, final String fileName) {
		// Files are written to the xiaoe/lrc folder on external storage under the given name, and
		// the callback reads them back from the same place.
		final String cacheDir = Environment.getExternalStorageDirectory() + "/xiaoe/lrc/";
		LogUtil.error("downloadLrc", "path1:" + cacheDir);
		// A null or empty URL requests nothing, so no callback will later change the progress bar
		// or failure tip.
		if (downUrl == null || downUrl.isEmpty()) {
			return;
		}
		OkGo.<File>a(downUrl)//
				.a(new FileCallback(cacheDir, fileName) {
					@Override
					public void a(Response<File> response) {
						File file = new File(cacheDir, fileName);
						try {
							FileInputStream in = new FileInputStream(file);
							try {
								List<LrcItem> holeList = new LrcParser().parse(in).infos;
								for (LrcItem item : holeList) {
									String value = item.value;
									long time = item.time;
									addLrcLine(value, time, holeList.indexOf(item));
								}
							} finally {
								in.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
							LogUtil.exception("downloadLrc", e);
						}
						adapter = new TextReadRecAdapter(self, recInfoList, recyclerView, pointReadActivity.evaluator, contentId);
						layoutManager = new LinearLayoutManager(getContext());
						// The view may be gone when this runs; the adapter is then created but not
						// attached, and hideProgress is skipped.
						if (recyclerView != null) {
							recyclerView.setLayoutManager(layoutManager);
							recyclerView.setAdapter(adapter);
							recyclerView.addItemDecoration(new DividerItemDecoration(
									getActivity(), 1));
							recyclerView.addOnScrollListener(new RecyclerViewListener());
							hideProgress();
							lrcLoaded = true;
						}
					}

					@Override
					public void b(Response<File> response) {
						super.b(response);
						hideProgress();
						showFailure();
					}

				});
	}

	private void addLrcLine(String currentLine, long time, int i) {
		parseLrcEntry(currentLine, time, i);
	}

	/**
	 * Splits one timed entry into English and Chinese, then creates a RecInfo, calls save on it
	 * and appends it to both contentInfo's list and recInfoList. An entry that is exactly two
	 * lines after trimming, such as "Hello\n你好", maps line one to English and line two to Chinese.
	 */
	private void parseLrcEntry(String lrcEntry, long time, int index) {
		LogUtil.error("lrcT", lrcEntry);
		String CnStr = null;
		String EnStr;
		StringBuffer ENString = new StringBuffer();
		StringBuffer CHString = new StringBuffer();
		String[] splitStr = lrcEntry.trim().split("\n");
		if (splitStr.length == 2) {
			EnStr = splitStr[0];
			CnStr = splitStr[1];
			LogUtil.error("lrcT", "en:" + EnStr);
			LogUtil.error("lrcT", "cn:" + CnStr);
		} else {
			// Any other shape, including three or more lines, is scanned character by character,
			// and '●' is left out of the English part.
			for (int i = 0; i < lrcEntry.length(); i++) {
				char c = lrcEntry.charAt(i);
				// The Chinese part starts at the first Han character or '·'. For example, "Hello 你好"
				// gives "Hello " and "你好". If there is no such character, cntext stays null and the
				// whole entry counts as English.
				if (SpeakFragment.isHanChar(c) || c == '·') {
					CnStr = lrcEntry.substring(i);
					if (CnStr.charAt(0) == '·') {
						CnStr = CnStr.substring(1);
					}
					break;
				} else {
					if (c == '●') {
						continue;
					}
					ENString.append(c);
				}
			}
			EnStr = ENString.toString();
		}
		RecInfo recInfo = new RecInfo();
		recInfo.entext = EnStr;
		recInfo.cntext = CnStr;
		// start and time both take the entry's timestamp; the handler compares playback position
		// against time.
		recInfo.start = time;
		recInfo.time = time;
		recInfo.mp3_url = mp3Url;
		// The id source keeps mp3Url from index 10 up to its last four characters and appends the
		// index; a 30-character URL keeps characters 10 to 25, followed by e.g. "3". mp3Url must
		// be non-null and at least 14 characters long, or this line throws.
		recInfo.recId = CommonUtil.generateRecId(mp3Url.substring(10, mp3Url.length() - 4) + index);
		// Created lazily because the download path starts with no list.
		if (recInfoList == null) {
			recInfoList = new ArrayList<>();
		}
		recInfo.save();
		contentInfo.getRecInfoList().add(recInfo);
		recInfoList.add(recInfo);
		LogUtil.error("downloadLrc", "value:en:" + ENString.toString());
		LogUtil.error("downloadLrc", "value:cn:" + CHString.toString());
		LogUtil.error("downloadLrc", "value:time:" + time);
		LogUtil.error("downloadLrc", "value:recId:" + recInfo.recId);
	}

	/**
	 * True when the char needs more than one UTF-8 byte: 'a' takes 1 byte and gives false, '你'
	 * takes 3 and gives true. Java platforms must support UTF-8, so the catch branch does not run
	 * in practice.
	 */
	public static boolean isMultiByte(char c) {
		boolean flag;
		try {
			flag = String.valueOf(c).getBytes("UTF-8").length > 1;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Binds sentences loaded from storage; it needs pointReadActivity for the evaluator, so it
	 * does nothing before onCreateView has set it.
	 */
	private void initAdapter() {
		if (pointReadActivity != null) {
			adapter = new TextReadRecAdapter(self, recInfoList, recyclerView, pointReadActivity.evaluator, contentId);
			layoutManager = new LinearLayoutManager(getContext());
			if (recyclerView != null) {
				recyclerView.setLayoutManager(layoutManager);
				recyclerView.setAdapter(adapter);
				recyclerView.addItemDecoration(new DividerItemDecoration(
						getActivity(), 1));
				recyclerView.addOnScrollListener(new RecyclerViewListener());
				lrcLoaded = true;
			}
		}
	}


	/**
	 * Brings the sentence at index to the top of the list. With first visible 3 and last visible
	 * 8, index 5 scrolls by the top offset of child 2; index 3 or lower uses
	 * smoothScrollToPosition; index 12 smooth-scrolls until it appears and sets scrollPending so
	 * RecyclerViewListener moves it to the top. smoothScroll is stored even when the method
	 * returns early, and out-of-range indexes are only logged.
	 */
	public void scrollToIndex(int index, boolean showAnimation) {
		//先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
		smoothScroll = showAnimation;
		if (adapter == null || recyclerView == null) {
			return;
		}
		if (index >= 0 && index < adapter.getItemCount()) {
			scrollTarget = index;
			int firstItem = layoutManager.findFirstVisibleItemPosition();
			int lastItem = layoutManager.findLastVisibleItemPosition();
			if (index <= firstItem) {
				recyclerView.smoothScrollToPosition(index);
			} else if (index <= lastItem) {
				int top = recyclerView.getChildAt(index - firstItem).getTop();
				if (smoothScroll) {
					recyclerView.smoothScrollBy(0, top);
				} else {
					recyclerView.scrollBy(0, top);
				}
			} else {
				recyclerView.smoothScrollToPosition(index);
				scrollPending = true;
			}
		} else {
			Log.e("EXAMPLE_DEV", "超出范围了");
		}

	}

	/**
	 * Before the adapter exists the call only logs, so the flag is not remembered for a later
	 * adapter.
	 */
	public void enableContinue() {
		if (adapter != null) {
			adapter.isContinue = true;
			LogUtil.error("continueTTT", "mAdapter.isContinue = true;");
		} else {
			LogUtil.error("continueTTT", "mAdapter==null;");
		}
	}

	/**
	 * Hooks completion on the shared player so the end of the audio stops playback and clears the
	 * adapter's highlight. playFromStart calls this 500 ms after starting playback; if the player
	 * is still null then, no listener is installed.
	 */
	public void setPlayerListener() {
		if (MediaUtil.getInstance().getPlayer() != null) {
			LogUtil.error("play_end", "setPlayerListener");
			MediaUtil.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					LogUtil.error("play_end", "onCompletion");
					stopPlaying();
					if (adapter != null) {
						adapter.clearPlayingState();
					}
				}
			});
		} else {
			LogUtil.error("play_end", "player==null");
		}
	}

	/**
	 * Clears the activity's playing flag, runs this fragment's stopPlaying, then lets the activity
	 * stop its own player.
	 */
	public void stopContinue() {
		if (pointReadActivity != null) {
			pointReadActivity.playing = false;
			LogUtil.error("continueTTT", "pointReadActivity.isContinue = false;");
			stopPlaying();
			pointReadActivity.stopPlayer();
		}
	}


	public void resetAdapter() {
		if (adapter != null) {
			adapter.clearAdapterState();
		}
	}


	public void showProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Queues the first position check 500 ms ahead, and the handler reschedules itself from there;
	 * after onDestroyView the handler is null and this does nothing.
	 */
	public void startTicking() {
		if (handler != null) {
			handler.sendEmptyMessageDelayed(0, 500);
		}
	}

	/**
	 * Expects a non-empty recInfoList because it reads element 0. It plays the stored local file
	 * when the saved content has a non-empty native_mp3url and otherwise the first sentence's
	 * mp3_url, then starts ticking right after handing the URL to the service.
	 */
	public void playFromStart() {
		if (recInfoList == null) {
			return;
		}
		RecInfo recInfo = recInfoList.get(0);
		if (recInfo == null) {
			return;
		}

		String url;
		ContentInfo contentInfo = CommonUtil.queryContentInfo(contentId);
		if (contentInfo != null && contentInfo.native_mp3url != null && contentInfo.native_mp3url.isEmpty() == false) {
			url = contentInfo.native_mp3url;
			LogUtil.error("playsource", "本地播放...");
		} else {
			url = recInfo.mp3_url;
			LogUtil.error("playsource", "网络播放...");
		}

		if (mediaUtil == null) {
			mediaUtil = MediaUtil.getInstance();
		}

		if (url == null) return;
		if (playInterface == null) {
			LogUtil.error("player", "musicPlayInterface == null");
		} else {
			// Seek start shows the progress bar and prepare hides it, so the bar covers loading.
			playInterface.startPlayback(url, new MediaUtil.OnSeekEndListener() {
				@Override
				public void onSeekComplete() {
					LogUtil.error("player", "canCountTime");
				}

				@Override
				public void onSeekStart() {
					LogUtil.error("player", "showTips");
					showProgress();
				}

				@Override
				public void onPrepared() {
					LogUtil.error("player", "finishTips");
					hideProgress();
				}
			});
			startTicking();

			CommonUtil.postDelayedOnMainThread(new Runnable() {
				@Override
				public void run() {
					setPlayerListener();
				}
			}, 500);
		}
	}

	/**
	 * Drops all pending ticks so the highlight freezes, then pauses the shared player; it sets
	 * playState to 2 and sends the same broadcast action as stopPlaying, but without last_play_id.
	 */
	public void pausePlaying() {
		if (mediaUtil == null) {
			mediaUtil = MediaUtil.getInstance();
			LogUtil.error("mFabTest", "mediaUtil == null");
		}
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		mediaUtil.pause();
		LogUtil.error("mFabTest", " mediaUtil.pause()");
		if (pointReadActivity != null) {
			LogUtil.error("mFabTest", " qsFabFactory.stop()");
			pointReadActivity.fabFactory.stop();
			PointReadForWorkActivity.playState = 2;
			Intent send = new Intent();
			send.setAction("cn.com.en8848.change.home.stop.palying.anim");
			getActivity().sendBroadcast(send);
		}
	}

	/**
	 * Needs an attached activity, because the broadcast is sent through getActivity before
	 * anything else; it then cancels ticks, stops the player and fab, shows mFabAbove and sets
	 * playState to 0.
	 */
	public void stopPlaying() {

		Intent intent = new Intent();
		intent.setAction("cn.com.en8848.change.home.stop.palying.anim");
		intent.putExtra("last_play_id", contentId);
		getActivity().sendBroadcast(intent);
		LogUtil.error("tbno", "发送停止播放广播了" + contentId);
		if (mediaUtil == null) {
			mediaUtil = MediaUtil.getInstance();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		if (mediaUtil != null)
			mediaUtil.stop();
		if (pointReadActivity != null) {
			if (pointReadActivity.mFabAbove != null) {
				pointReadActivity.mFabAbove.setVisibility(View.VISIBLE);
			}
			if (pointReadActivity.fabFactory != null) {
				pointReadActivity.fabFactory.stop();
			}
			PointReadForWorkActivity.playState = 0;
		}
	}

	/**
	 * Highlights currentIndex every time but scrolls only for indexes above 0, so the first
	 * sentence is marked without moving the list; requires adapter to be set.
	 */
	private void scrollToCurrent() {
		adapter.setPlayingPosition(currentIndex);
		if (currentIndex != 0) {
			scrollToIndex(currentIndex, true);
		}
	}

	//按播放进度定位当前句子，每500毫秒检查一次
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// Assumes the shared player exists whenever a tick runs.
					int currentPosition = MediaUtil.getInstance().getPlayer().getCurrentPosition();
					LogUtil.error("colorTest", currentPosition + "current");
					// With no sentences the tick ends without rescheduling, so polling stops.
					if (recInfoList != null) {
						// Walks the sentences in order. With times 0, 2000 and 5000 ms, position
						// 3000 fails at i 0 and matches i 1 (2000 < 3000 < 5000); position 6000
						// passes i 0 and i 1 and reaches the last entry, which selects index 2 and
						// ends polling.
						for (int i = 0; i < recInfoList.size(); i++) {
							if (i != recInfoList.size() - 1) {
								RecInfo currentRec = recInfoList.get(i);
								if (currentPosition < recInfoList.get(i + 1).time && currentPosition > currentRec.time) {
									currentIndex = i;
									LogUtil.error("colorTest", currentIndex + "index");
									if (currentIndex != lastIndex) {
										scrollToCurrent();
									}
									lastIndex = i;
									sendEmptyMessageDelayed(0, 500);
									break;
								} else if (currentPosition < currentRec.time) {
									currentIndex = 0;
									LogUtil.error("colorTest", currentIndex + "index");
									scrollToCurrent();
									sendEmptyMessageDelayed(0, 500);
									break;
								}

							} else {
								currentIndex = recInfoList.size() - 1;
								scrollToCurrent();
								removeCallbacksAndMessages(null);
							}
						}
					}
					break;
				default:
					super.handleMessage(msg);
					break;
			}
		}
	};

	@Override
	public void onDestroy() {
		CommonUtil.cancelDelayedRunnable();
		super.onDestroy();
		LogUtil.error("ccc", "onDestroy！" + tag);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		LogUtil.error("ccc", "onDestroyView！" + contentId);
		if (adapter != null) {
			adapter.releaseWithId(String.valueOf(contentId));
		}
		if (connection != null) {
			getActivity().unbindService(connection);
		}
	}

	//滚动到目标项之后再把它移到列表顶部
	class RecyclerViewListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			if (scrollPending) {
				scrollPending = false;
				int n = scrollTarget - layoutManager.findFirstVisibleItemPosition();
				if (n >= 0 && n < PointReadTextFragment.this.recyclerView.getChildCount()) {
					int top = PointReadTextFragment.this.recyclerView.getChildAt(n).getTop();
					if (smoothScroll) {
						PointReadTextFragment.this.recyclerView.smoothScrollBy(0, top);
					} else {
						PointReadTextFragment.this.recyclerView.scrollBy(0, top);
					}
				}
			}
		}
	}


}
