/*
 * Shows a list of saved words grouped under date headers; each row has the word, its meaning, a
 * sound button and a delete button. getView recycles rows through a ViewHelper whose fields
 * ButterKnife fills, then binds the item at each position and wires the buttons. Taps on the sound
 * button go to the Listener passed in at construction, and taps on delete open a confirmation
 * dialog that calls delMessage. delMessage sends the item id to the server; when the parsed
 * response reports success, it removes the item from the backing list and refreshes the view.
 */
package cn.com.en8848.ui.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.PlusWordsRequest;
import cn.com.en8848.http.net.PlusWordsResponse;
import cn.com.en8848.model.WordsList;
import cn.com.en8848.ui.base.BaseAdapter;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class WordsListAdapter extends BaseAdapter<WordsList> {

    /**
     * Handler of the deletion request in progress, or null; it is set in onPreExecute and cleared
     * in onFinish.
     */
    private AsyncHttpResponseHandler mDelMesHttpHandler;
    /**
     * Receives taps on the sound button. It may be null, in which case taps are ignored.
     */
    private Listener mListener;

    public WordsListAdapter(Context context, Listener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHelper holder;

        // A fresh row gets its holder and a single sound click listener, and recycled rows reuse
        // both from the view's tag, so all per-item data must be rebound below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_wordlist_item, null);
            holder = new ViewHelper(convertView);
            holder.image_video = (ImageView) convertView.findViewById(R.id.bt_video);

            holder.image_video.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Reads the item from the button's tag instead of capturing it, because this
                    // one listener serves whatever item the recycled row shows later.
                    WordsList data = (WordsList) view.getTag();
                    if (data != null && mListener != null)
                        mListener.playAction(data);

                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHelper) convertView.getTag();
        }
        final WordsList item = getItem(position);

        // show the date header only when it differs from the previous item
        if (position == 0) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.getDate());
        } else {
            // Compares with the item one position earlier: for dates A, A, B the header shows at
            // positions 0 and 2 and is hidden at 1. Both branches set visibility because a
            // recycled row may arrive in either state.
            WordsList nextData = getItem(position - 1);
            if (item.getDate().equals(nextData.getDate())) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(item.getDate());
            }

        }

        holder.words.setText(item.getWord());
        holder.words_explain.setText(item.getMean());

        holder.image_video.setTag(item);

        // With no audio the button is disabled, so its click listener does not fire for this item.
        if (TextUtils.isEmpty(item.getAudio())) {
            holder.image_video.setBackgroundResource(R.drawable.btn_word_nosound);
            holder.image_video.setEnabled(false);
        } else {
            holder.image_video.setBackgroundResource(R.drawable.btn_word_sound);
            holder.image_video.setEnabled(true);
        }

        DisplayMode.setTitleDisplayModel(mContext, holder.title);
        DisplayMode.setTitleDisplayModel(mContext, holder.words_explain);

        // Replaced on every bind so the dialog deletes the item this row shows now, not the one it
        // held when inflated.
        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext).setTitle("操作").setMessage("是否删除？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                delMessage(item);

                            }
                        }).setNegativeButton("取消", null).create().show();
            }
        });

        return convertView;
    }

    private void delMessage(final WordsList item) {
        APIClient.pluswords(new PlusWordsRequest(item.getId()), new AsyncHttpResponseHandler() {

            // Cancels any deletion still in flight and records this one, so at most one request is
            // tracked at a time.
            protected void onPreExecute() {
                if (mDelMesHttpHandler != null)
                    mDelMesHttpHandler.cancle();
                mDelMesHttpHandler = this;
            };

            public void onFinish() {
                mDelMesHttpHandler = null;
            };

            // A body that fails checkResponse or Gson parsing shows the format-error toast and
            // returns, which leaves the list unchanged.
            public void onSuccess(int statusCode, String content) {
                PlusWordsResponse response = null;
                try {
                    ResponseUtil.checkResponse(content);
                    Gson gson = new Gson();
                    response = gson.fromJson(content, PlusWordsResponse.class);
                } catch (Exception e) {
                    Toast.makeText(mContext, R.string.data_format_error, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (response.isSuccess()) {

                    // Removing the item from the inherited mData and then calling
                    // notifyDataSetChanged re-runs getView, which also recomputes which date
                    // headers show.
                    mData.remove(item);
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }
            };

            public void onFailure(Throwable arg0, String arg1) {
                Toast.makeText(mContext, R.string.load_server_failure, Toast.LENGTH_SHORT).show();
            };

        });
    }

    static class ViewHelper {
        @InjectView(R.id.tv_title)
        TextView title;
        @InjectView(R.id.tv_words)
        TextView words;
        @InjectView(R.id.tv_words_explain)
        TextView words_explain;
        @InjectView(R.id.bt_video)
        ImageView image_video;
        @InjectView(R.id.bt_deleat)
        ImageView delete;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface Listener {
        public void playAction(WordsList list);
    }
}
