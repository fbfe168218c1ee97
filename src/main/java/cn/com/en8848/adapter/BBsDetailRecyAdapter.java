/*
 * Shows a discussion thread in a RecyclerView: adapter position 0 is a header with the main name,
 * English and Chinese detail text and a voice clip, and each later position shows one entry of
 * discussList shifted back by one. Like state per entry is tracked in three maps keyed by list
 * index, all filled once in the constructor from the list as it stands then. On bind and on each
 * tap, the shown count is the entry's checked value adjusted by whether the current state differs
 * from the loaded one. Callers read the tap results through getCheckedStates.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.DiscussDetailInfo;
import cn.com.en8848.ui.widget.views.SignVoiceView;

import com.wx.goodview.GoodView;

import java.util.HashMap;
import java.util.List;

public class BBsDetailRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DiscussDetailInfo> discussList;

    //被赞状态
    private HashMap<Integer, Boolean> admireStates = new HashMap<>();
    /**
     * Baseline like state from is_admire; it is not written after initAdmireStates, so the count
     * offset is always measured against it.
     */
    private HashMap<Integer, Boolean> initialAdmireStates = new HashMap<>();
    /**
     * Starts false for every index; each tap stores the state that tap left, so true means the
     * user's latest tap liked the entry.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * Scratch flag shared by every row's listener; each click reloads it from admireStates before
     * flipping it, so nothing carries over between clicks.
     */
    private boolean liked;

    // 数字增长动画
    private final GoodView goodView;

    private String mainName;
    private String voiceUrl;
    private String detailCn;
    private String detailEn;
    private long voiceDuration;

    /**
     * discussList must be non-null here, since initAdmireStates calls size() on it.
     */
    public BBsDetailRecyAdapter(Context context, List<DiscussDetailInfo> discussList, String mainName, String voiceUrl, String detailCn, String detailEn, long voiceDuration) {

        this.context = context;
        this.discussList = discussList;
        this.mainName = mainName;
        this.voiceUrl = voiceUrl;
        this.detailCn = detailCn;
        this.detailEn = detailEn;
        this.voiceDuration = voiceDuration;

        goodView = new GoodView(context);
        initAdmireStates();
    }

    /**
     * For each index, is_admire 0 maps to false and any other value to true in both like maps.
     * Keys are list indices, not adapter positions.
     */
    private void initAdmireStates() {
        for (int i = 0; i < discussList.size(); i++) {
            DiscussDetailInfo detail = discussList.get(i);
            checkedStates.put(i, false);
            if (detail.is_admire == 0) {
                admireStates.put(i, false);
                initialAdmireStates.put(i, false);
            } else {
                admireStates.put(i, true);
                initialAdmireStates.put(i, true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header type; these two constants are matched again in
        // onCreateViewHolder and in the span lookup.
        int viewType;
        if (position == 0) {
            viewType = 0x0FF01;
        } else {
            viewType = 0x0FF02;
        }
        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Has effect only under a GridLayoutManager; both view types return the full span count,
        // so every item fills a row.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) { //LayoutManager是GridLayoutManager，
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //position是从0开始的
                    int viewType = getItemViewType(position);
                    int spanCount;
                    switch (viewType) {
                        case 0x0FF01: //header和内容item都占满整行
                        case 0x0FF02:
                            spanCount = gridLayoutManager.getSpanCount();
                            break;
                        default:
                            spanCount = 1;
                            break;
                    }
                    return spanCount;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0x0FF01:
                viewHolder = new HolderHead(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_bbs_detail_head, parent, false));
                break;
            case 0x0FF02:
                viewHolder = new HolderContent(LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_discuss_detail, parent, false));
                break;
            default:
                Log.d("error", "viewholder is null");
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderHead) {
            bindHeadView(((HolderHead) holder), position);
        } else if (holder instanceof HolderContent) {
            bindContentView(((HolderContent) holder), position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: an empty list gives 1 (header only), and a null list
        // gives 0.
        return discussList == null ? 0 : (discussList.size() + 1);
    }

    private void bindHeadView(final HolderHead holder, int position) {
        holder.mainNameView.setText("" + mainName);
        holder.detailEnView.setText(detailEn);
        holder.detailCnView.setText(detailCn);
        // The clip URL and duration come from the constructor and are the same on every bind of
        // the header.
        holder.voiceView.setAudio(voiceUrl, voiceDuration);

        holder.voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.voiceView.togglePlayback();
            }
        });
    }

    private void bindContentView(final HolderContent holder, int position) {
        // The header takes position 0, so position 3 reads discussList entry 2 and state key 2.
        final int index = position - 1;
        final DiscussDetailInfo detail = discussList.get(index);

        holder.timeView.setText(detail.ctime);
        holder.contentView.setText(detail.content);
        // When userinfo or nick is null, the name text is left as it was.
        if (detail.userinfo != null && detail.userinfo.nick != null) {
            holder.nameView.setText(detail.userinfo.nick);
        }

        //若针对某个item点过赞，则在checked基础上加1
        if (admireStates.get(index) && !initialAdmireStates.get(index)) {
            holder.countView.setText("" + (detail.checked + 1));
        } else if (!admireStates.get(index) && initialAdmireStates.get(index)) {
            holder.countView.setText("" + (detail.checked - 1));
        } else {
            holder.countView.setText("" + detail.checked);
        }


        // The icon follows the current like state; the count set above is kept.
        if (admireStates.get(index)) {
            holder.signImage.setImageResource(R.drawable.good_checked);
        } else {
            holder.signImage.setImageResource(R.drawable.good_normol);
        }

        // The listener reads admireStates when clicked, not when bound, so repeated taps on one
        // row alternate between liking and unliking.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (admireStates.get(index)) {
                    liked = true;
                } else {
                    liked = false;
                }

                // After the flip, true means this tap is a like.
                liked = !liked;
                if (liked) {
                    holder.signImage.setImageResource(R.drawable.good_checked);
                    // If the entry was loaded as liked, checked already includes this user, so it
                    // is shown as is; otherwise one is added (10 becomes 11).
                    if (initialAdmireStates.get(index)) {
                        holder.countView.setText("" + detail.checked);
                    } else {
                        holder.countView.setText("" + (detail.checked + 1));
                    }
                    admireStates.put(index, true);
                    checkedStates.put(index, true);
                    //设置提示文字、颜色和字号，并在点赞图标处显示
                    goodView.a("+1", R.color.global_bg, 12);
                    goodView.a(v.findViewById(R.id.iv_sign));
                } else {
                    holder.signImage.setImageResource(R.drawable.good_normol);
                    // Mirror of the like branch: an entry loaded as liked drops by one (10 becomes
                    // 9), otherwise it returns to checked.
                    if (initialAdmireStates.get(index)) {
                        holder.countView.setText("" + (detail.checked - 1));
                    } else {
                        holder.countView.setText("" + detail.checked);
                    }
                    // Storing the new state lets bindContentView rebuild the same icon and count
                    // when the row is rebound.
                    admireStates.put(index, false);
                    checkedStates.put(index, false);
                    goodView.a();
                }
            }
        });
    }

    /**
     * Looks up the row's views from sign_discuss_detail once per holder so that each bind only
     * sets values.
     */
    public class HolderContent extends RecyclerView.ViewHolder {

        TextView contentView;
        TextView nameView;
        TextView timeView;
        TextView countView;
        LinearLayout likeLayout;
        ImageView signImage;

        public HolderContent(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            contentView = (TextView) itemView.findViewById(R.id.tv_dicuss);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            signImage = (ImageView) itemView.findViewById(R.id.iv_sign);
        }
    }

    /**
     * Looks up the header's views from recycle_bbs_detail_head once per holder.
     */
    public class HolderHead extends RecyclerView.ViewHolder {
        TextView mainNameView;
        SignVoiceView voiceView;
        TextView detailCnView;
        TextView detailEnView;

        public HolderHead(View itemView) {
            super(itemView);

            mainNameView = (TextView) itemView.findViewById(R.id.tv_main_name);
            voiceView = (SignVoiceView) itemView.findViewById(R.id.voice_view_head);
            detailCnView = (TextView) itemView.findViewById(R.id.tv_detail_cn);
            detailEnView = (TextView) itemView.findViewById(R.id.tv_detail_en);
        }
    }

    /**
     * Returns the adapter's own map, so later taps show up in it; keys are list indices.
     */
    public HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }
}
