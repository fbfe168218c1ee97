/*
 * Maps string badge codes to drawables on an ImageView for the left and right corner badges, each
 * in a normal and a large size. Every method follows one pattern: null, empty or "0" hides the
 * view, a known code makes it visible with the matching drawable, and any other code hides it
 * again. Each branch sets visibility, so a reused ImageView never keeps the state of an earlier
 * call. Hiding uses INVISIBLE, so the view keeps its layout space.
 */
package cn.com.en8848.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.en8848.R;

/**
 * Description: Icon工具类
 *
 */
public class IconUtil {

    // 左上角角标: 0:无, 1:音视频, 2:音频
    // 右上角角标: 1:双语字幕, 2:带字幕, 3:热门推荐, 4:强烈推荐, 5:跟读专区
    /**
     *
     * 设置左上角角标
     *
     */
    public static void setIconL(ImageView iv, String icon){
        if (TextUtils.isEmpty(icon) || "0".equals(icon)) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
            // Only "1" and "2" are recognized here; "3", for example, is made visible and then
            // hidden again below, with the old image left in the view but not shown.
            if("1".equals(icon)){
                iv.setImageResource(R.drawable.ico_mark_vedio);
            } else if("2".equals(icon)) {
                iv.setImageResource(R.drawable.ico_mark_audio);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     *
     * 设置左上角角标（大图）
     *
     */
    public static void setIconLBig(ImageView iv, String icon){
        if (TextUtils.isEmpty(icon) || "0".equals(icon)) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
            if("1".equals(icon)){
                iv.setImageResource(R.drawable.ico_mark_vedio_big);
            } else if("2".equals(icon)) {
                // Code "2" in the large size uses home_head_lba rather than an ico_mark_ drawable
                // like the other branches.
                iv.setImageResource(R.drawable.home_head_lba);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     *
     * 设置右上角角标
     *
     */
    public static void setIconR(ImageView iv, String icon){
        if (TextUtils.isEmpty(icon) || "0".equals(icon)) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
            // All five right-corner codes have a drawable; anything else, such as "6", is hidden
            // in the final else branch.
            if("1".equals(icon)){
                iv.setImageResource(R.drawable.ico_mark_double);
            } else if("2".equals(icon)) {
                iv.setImageResource(R.drawable.ico_mark_subtitle);
            } else if("3".equals(icon)) {
                iv.setImageResource(R.drawable.ico_mark_hot);
            } else if("4".equals(icon)) {
                iv.setImageResource(R.drawable.ico_mark_recommend);
            } else if("5".equals(icon)) {
                iv.setImageResource(R.drawable.ico_mark_gendu);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     *
     * 设置右上角角标（大图）
     *
     */
    public static void setIconRBig(ImageView iv, String icon){
        if (TextUtils.isEmpty(icon) || "0".equals(icon)) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
            // Same code table as setIconR, using the _big drawables.
            if("1".equals(icon)){
                iv.setImageResource(R.drawable.ico_mark_double_big);
            } else if("2".equals(icon)) {
                iv.setImageResource(R.drawable.ico_mark_subtitle_big);
            } else if("3".equals(icon)) {
                iv.setImageResource(R.drawable.ico_mark_hot_big);
            } else if("4".equals(icon)) {
                iv.setImageResource(R.drawable.ico_mark_recommend_big);
            } else if("5".equals(icon)) {
                iv.setImageResource(R.drawable.ico_mark_gendu_big);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        }
    }

}
