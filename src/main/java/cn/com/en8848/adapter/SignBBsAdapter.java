/*
 * Binds a list of voice discussion posts to RecyclerView rows, each showing a score badge, author,
 * time, a playable voice clip, a comment count and a like toggle. Per-row state lives in four maps
 * keyed by list position, filled once by initMaps in the constructor from the list as it is then.
 * Playback clicks update voicePlayingMap and rebind every row so that at most one clip animates.
 * Like clicks update the row's views directly and record the new state in admiredMap and
 * selectionMap, and getSelectionMap hands the latter to the owner.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.DisscussInfo;
import cn.com.en8848.ui.widget.views.SignVoiceView;

import com.wx.goodview.GoodView;

import java.util.HashMap;
import java.util.List;

/**
 * 语音讨论区adapter
 *
 */
public class SignBBsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DisscussInfo> discussList;
    private Context context;
    private final GoodView goodView;
    /**
     * Shared by all rows, but each like click overwrites it from admiredMap before flipping it, so
     * it carries nothing from one click to the next.
     */
    private boolean pendingLike; //点赞时用于判断当前是否被点赞
    private HashMap<Integer, Boolean> voicePlayingMap = new HashMap<>(); //用于记录list中存在的语音item的播放与否状态
    private HashMap<Integer, Boolean> admiredMap = new HashMap<>(); //用于记录讨论的是否被点过赞
    private HashMap<Integer, Boolean> initialAdmiredMap = new HashMap<>(); //初始点赞状态，用于判断当前被点过点赞与否
    private HashMap<Integer, Boolean> selectionMap = new HashMap<>(); //用于记录用户是否点了赞
    private OnRecyclerViewItemClickListener itemClickListener = null;


    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    public SignBBsAdapter(Context context, List<DisscussInfo> discussList) {
        this.context = context;
        this.discussList = discussList;
        goodView = new GoodView(context);
        initMaps();
    }

    /**
     * Fills every map for indices 0 to size-1, and any nonzero is_admire counts as liked; the maps
     * are not rebuilt if discussList changes later.
     */
    private void initMaps() {
        for (int i = 0; i < discussList.size(); i++) {
            DisscussInfo info = discussList.get(i);
            selectionMap.put(i, false);
            voicePlayingMap.put(i, false);
            if (info.is_admire == 0) {//服务端返回是否被点赞 没点过为0
                admiredMap.put(i, false);
                initialAdmiredMap.put(i, false);
            } else {
                admiredMap.put(i, true);
                initialAdmiredMap.put(i, true);
            }

        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.sign_discuss, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Sets every view of the row from the post at this position and the maps. It also installs
     * click handlers that capture this position, so the handlers read and write that row's map
     * entries.
     */
    public void bindViewHolder(final ViewHolder holder, final int position) {
        final DisscussInfo info = discussList.get(position);
        if (info.score != null && !info.score.isEmpty()) {
            holder.tvScore.setText(info.score);
            // The score string is parsed as an integer, and 85 or more gets the great badge: "85"
            // shows great, "84" shows good.
            int score = Integer.parseInt(info.score);
            if (score >= 85) {
                holder.ivScore.setImageResource(R.drawable.sign_score_great);
            } else {
                holder.ivScore.setImageResource(R.drawable.sign_score_good);
            }
        }
        holder.tvRecommentTime.setText(info.created_at);
        holder.tvDiscussName.setText(info.userinfo.nick);
        try {
            // Any parse failure, including a null duration, falls back to a length of 0.
            holder.signVoiceView.setAudio(info.audio, Long.parseLong(info.duration));
        } catch (Exception e) {
            // 时长无效时仍继续绑定其余内容
            holder.signVoiceView.setAudio(info.audio, 0);
        }
        holder.signVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag decides whether this click stops or starts this row's clip.
                if (voicePlayingMap.get(position)) {//如果前一状态为播放则停止
                    holder.signVoiceView.stopPlayback();
                    // Stopping clears every flag, so no row stays marked as playing.
                    for (int i = 0; i < voicePlayingMap.size(); i++) {
                        voicePlayingMap.put(i, false);
                    }
                } else {
                    holder.signVoiceView.startPlayback();
                    // Starting marks only this row, so a row that was playing before loses its
                    // flag and its animation stops on the rebind below.
                    for (int i = 0; i < voicePlayingMap.size(); i++) {
                        if (i == position) {
                            voicePlayingMap.put(i, true);
                        } else {
                            voicePlayingMap.put(i, false);
                        }
                    }
                }
                // A full rebind is needed because other visible rows' flags may have changed as
                // well.
                notifyDataSetChanged();
            }
        });
        // Re-applied on every bind so that a recycled view animates only if its current row is
        // flagged as playing.
        if (!voicePlayingMap.get(position)) {//动画播放
            holder.signVoiceView.stopAnimation();
        } else {
            holder.signVoiceView.startAnimation();
        }
        holder.tvRecommentCount.setText(info.comment + "");
        // info.checked is the server count, which already includes an initial like. A like added
        // in this session shows one more: checked 10, not liked at load, now liked → 11.
        if (admiredMap.get(position) && !initialAdmiredMap.get(position)) {
            holder.tvSignCount.setText((info.checked + 1) + "");
        } else {
            holder.tvSignCount.setText(info.checked + "");
        }
        if (admiredMap.get(position)) {
            holder.ivSign.setImageResource(R.drawable.good_checked);
        } else {
            // This overrides the text set above for unliked rows: checked 10, liked at load, now
            // unliked → 9. Otherwise the count stays at 10.
            holder.tvSignCount.setText((initialAdmiredMap.get(position) ? info.checked - 1 : info.checked) + "");
            holder.ivSign.setImageResource(R.drawable.good_normol);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, info, position);
                }
            }
        });
        holder.signContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pendingLike is first set to the current state and then inverted, so it ends up
                // holding the state after this click.
                if (admiredMap.get(position)) {//表示点过赞

                    pendingLike = true;

                } else {//表示没点过赞
                    pendingLike = false;
                }
                pendingLike = !pendingLike;

                if (pendingLike) {//切换后的点赞状态，true表示点赞，false表示取消
                    holder.ivSign.setImageResource(R.drawable.good_checked);
                    // An initial like is already counted in info.checked, so liking again shows it
                    // unchanged, while a new like adds one.
                    if (initialAdmiredMap.get(position)) {
                        holder.tvSignCount.setText(info.checked + "");
                    } else {
                        holder.tvSignCount.setText((info.checked + 1) + "");
                    }
                    admiredMap.put(position, true);
                    // selectionMap records the user's latest choice for this row and is exposed
                    // through getSelectionMap.
                    selectionMap.put(position, true);
                    goodView.a("+1", R.color.global_bg, 12);
                    goodView.a(v.findViewById(R.id.iv_sign));
                } else {
                    holder.ivSign.setImageResource(R.drawable.good_normol);
                    // Undoing an initial like removes it from the server count, e.g. 10 → 9.
                    // Undoing a like made in this session restores the plain count.
                    if (initialAdmiredMap.get(position)) {
                        holder.tvSignCount.setText((info.checked - 1) + "");
                    } else {
                        holder.tvSignCount.setText((info.checked) + "");
                    }
                    admiredMap.put(position, false);
                    selectionMap.put(position, false);
                    goodView.a();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return discussList == null ? 0 : discussList.size();
    }

    /**
     * Looks up all of the row's child views once per inflated layout, so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tvRecommentCount;
        final TextView tvSignCount;
        final ImageView ivSign;
        final LinearLayout signContainer;
        final SignVoiceView signVoiceView;
        final TextView tvScore;
        final ImageView ivScore;
        final TextView tvDiscussName;
        final TextView tvRecommentTime;

        public ViewHolder(View view) {
            super(view);
            tvRecommentCount = (TextView) view.findViewById(R.id.tv_recomment_count);
            tvSignCount = (TextView) view.findViewById(R.id.tv_sign_count);
            ivSign = (ImageView) view.findViewById(R.id.iv_sign);
            signContainer = (LinearLayout) view.findViewById(R.id.sign_container);
            signVoiceView = (SignVoiceView) view.findViewById(R.id.signvoiceview);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            ivScore = (ImageView) view.findViewById(R.id.iv_score);
            tvDiscussName = (TextView) view.findViewById(R.id.tv_discuss_name);
            tvRecommentTime = (TextView) view.findViewById(R.id.tv_recomment_time);
        }
    }

    /**
     * Returns the live map, not a copy, so like clicks made after the call are visible to the
     * caller.
     */
    public HashMap<Integer, Boolean> getSelectionMap() {
        return selectionMap;
    }
}
