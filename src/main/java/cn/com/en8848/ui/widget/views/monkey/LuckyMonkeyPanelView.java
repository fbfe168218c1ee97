/*
 * Runs a panel whose eight outer cells are highlighted one after another in a clockwise loop. Two
 * worker threads drive it: one swaps two background images every 250 ms while the view is
 * attached, the other advances the highlight on the main thread through post, speeding up after
 * the first lap and slowing down once a stop cell is set. Callers use setData to bind cell images,
 * startSpin to begin, setStopPosition to choose the cell to settle on and stopSpin to clear the
 * highlight; the boolean flags are how the loops are told to end.
 */
package cn.com.en8848.ui.widget.views.monkey;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.en8848.R;
import cn.com.en8848.model.LotteryItemInfo;
import cn.com.en8848.utils.CommonUtil;

import java.util.List;

public class LuckyMonkeyPanelView extends FrameLayout {
    private ImageView bg1View;

    private ImageView bg2View;

    /**
     * Both arrays hold the same eight cells in the same clockwise order; focusItemViews drives
     * highlighting and panelItems drives image binding, so reordering one alone breaks the match
     * between data index and highlighted cell.
     */
    private ItemView[] focusItemViews = new ItemView[8];
    private PanelItemView[] panelItems = new PanelItemView[8];
    /**
     * Index into focusItemViews of the highlighted cell; startSpin does not reset it, so a new
     * spin continues from where the last one landed.
     */
    private int currentIndex = 0;
    /**
     * Ticks since startSpin, used to hold off speeding up until one full lap has passed.
     */
    private int tickCount = 0;
    private int stopPosition = 0;
    private boolean blinking = false;
    private boolean spinning = false;
    private boolean stopping = false;
    /**
     * Sleep between ticks in milliseconds, kept between 50 and 150.
     */
    private int intervalMillis = 150;
    private List<LotteryItemInfo> lotteryItems;

    private PanelItemView item1View;

    private PanelItemView item2View;

    private PanelItemView item3View;

    private PanelItemView item4View;

    private PanelItemView item6View;

    private PanelItemView item7View;

    private PanelItemView item8View;

    private PanelItemView item9View;

    public LuckyMonkeyPanelView(@NonNull Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lucky_mokey_panel, this);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Blinking runs only while attached; onDetachedFromWindow clears the flags so both loops
        // end after their current sleep.
        startBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        resetState();
        super.onDetachedFromWindow();
    }

    private void initViews() {
        bg1View = (ImageView) findViewById(R.id.bg_1);
        bg2View = (ImageView) findViewById(R.id.bg_2);
        item1View = (PanelItemView) findViewById(R.id.item1);
        item2View = (PanelItemView) findViewById(R.id.item2);
        item3View = (PanelItemView) findViewById(R.id.item3);
        item4View = (PanelItemView) findViewById(R.id.item4);
        item6View = (PanelItemView) findViewById(R.id.item6);
        item7View = (PanelItemView) findViewById(R.id.item7);
        item8View = (PanelItemView) findViewById(R.id.item8);
        item9View = (PanelItemView) findViewById(R.id.item9);


        // 按顺时针顺序排列外圈的8个格子
        this.focusItemViews[0] = item4View;
        this.focusItemViews[1] = item1View;
        this.focusItemViews[2] = item2View;
        this.focusItemViews[3] = item3View;
        this.focusItemViews[4] = item6View;
        this.focusItemViews[5] = item9View;
        this.focusItemViews[6] = item8View;
        this.focusItemViews[7] = item7View;


        this.panelItems[0] = item4View;
        this.panelItems[1] = item1View;
        this.panelItems[2] = item2View;
        this.panelItems[3] = item3View;
        this.panelItems[4] = item6View;
        this.panelItems[5] = item9View;
        this.panelItems[6] = item8View;
        this.panelItems[7] = item7View;

    }

    private void resetState() {
        blinking = false;
        spinning = false;
        stopping = false;
    }


    private void startBlink() {
        blinking = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (blinking) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (bg1View == null || bg2View == null) {
                                return;
                            }

                            if (bg1View.getVisibility() == VISIBLE) {
                                bg1View.setVisibility(GONE);
                                bg2View.setVisibility(VISIBLE);
                            } else {
                                bg1View.setVisibility(VISIBLE);
                                bg2View.setVisibility(GONE);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Called on the spin thread before each sleep. Example: ticks 1 to 7 keep 150 ms, tick 8 drops
     * to 140 because 8/8 > 0, and each later tick subtracts 10 until tick 17 hits the 50 ms floor;
     * after setStopPosition each tick adds 10, so ten ticks bring 50 back to 150.
     */
    private long getInterruptTime() {
        tickCount++;
        if (stopping) {
            intervalMillis += 10;

            if (intervalMillis > 150) {
                intervalMillis = 150;
            }
        } else {
            if (tickCount / focusItemViews.length > 0) {
                intervalMillis -= 10;
            }

            if (intervalMillis < 50) {
                intervalMillis = 50;
            }
        }
        return intervalMillis;
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void startSpin() {
        spinning = true;
        stopping = false;
        intervalMillis = 150;
        tickCount = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (spinning) {
                    try {
                        Thread.sleep(getInterruptTime());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread: the old index is saved, the index wraps
                            // from 7 back to 0, and the previous cell is unfocused before the next
                            // is focused, so the highlight moves by one cell.
                            final int position = currentIndex;
                            currentIndex++;
                            if (currentIndex >= focusItemViews.length) {
                                currentIndex = 0;
                            }
                            focusItemViews[position].setFocus(false);
                            focusItemViews[currentIndex].setFocus(true);
                            // The spin ends only when a stop was requested, the interval has
                            // climbed back to 150 ms and the newly focused cell is the stop cell,
                            // so it never halts at full speed.
                            if (stopping && intervalMillis == 150 && stopPosition == currentIndex) {
                                spinning = false;
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Takes a 1-based position: setStopPosition(3) stores index 2, which is item2View in the
     * clockwise order.
     */
    public void setStopPosition(int stopPosition) {
        this.stopPosition = stopPosition - 1;
        stopping = true;
    }

    public void setData(List<LotteryItemInfo> lotteryItemInfo) {
        this.lotteryItems = lotteryItemInfo;

        bindItemBackgrounds();
    }

    /**
     * Entry i goes to panelItems[i] in clockwise order, so the list must hold at most eight items.
     */
    private void bindItemBackgrounds() {
        for (int i = 0; i < lotteryItems.size(); i++) {
            LotteryItemInfo lotteryItemInfo = lotteryItems.get(i);
            PanelItemView itemView = panelItems[i];
            itemView.setBg(lotteryItemInfo.pic);
        }
    }

    /**
     * Clearing spinning ends the loop after its current sleep, which can still post one last tick
     * after at most 150 ms; the 250 ms delay lets that tick land before every cell loses focus.
     */
    public void stopSpin() {
        spinning = false;
        CommonUtil.postDelayedOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < focusItemViews.length; i++) {
                    focusItemViews[i].setFocus(false);
                }
            }
        }, 250);
    }
}
