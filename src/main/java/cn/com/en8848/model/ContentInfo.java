/*
 * Full content record persisted through LitePal, carrying media URLs, counters held as strings and
 * an integer download state. Its RecInfo children exist in two forms. One is the in-memory
 * recInfoList field, which setRecInfoList replaces. The other is a database query on
 * contentinfo_id, which getQueryRecInfoList runs again on every call. The two can disagree, so
 * choose the source deliberately. The relevant, previous and next lists expose only getters.
 */
package cn.com.en8848.model;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ContentInfo extends BaseBean{


    private static final long serialVersionUID = -8750075427216727554L;

    public int id;
    public int type;            // 内容类型
    public String title;        // 内容标题
    public String name;
    public String username;     // 用户名称
    public long ctime;          // 时间戳
    public String mp3url;       // 音频文件链接
    public String mp3lrc;       // 音频LRC文件链接

    public int down_state;      // 下载状态
    public String intro;


    public String digg;
    public String classname;
    public String newstext;
    public String small_text;
    public String onclick;
    public String fava;
    public String gendu;
    public String classid;
    public String titleurl;
    public String cid;
    public String countdigg;
    public String pclassname;
    public String ench;

    public String native_mp3url;
    public String ftitle;
    public String diggtop;
    public String par;

    public int ori_id;
    public String pic;
    /**
     * Starts as an empty list, so getRecInfoList never returns null unless setRecInfoList was
     * given null.
     */
    private List<RecInfo> recInfoList = new ArrayList<>();

    public List<RecInfo> getRecInfoList(){
        return recInfoList;
    }

    /**
     * Reads the database on every call and ignores recInfoList, so only rows already saved with
     * this id come back. For example, id 42 runs the condition contentinfo_id = "42".
     */
    public List<RecInfo> getQueryRecInfoList(){
        return DataSupport
                .where("contentinfo_id = ?",String.valueOf(id))
                .find(RecInfo.class);
    }

    /**
     * Replaces the list reference outright. The passed list is stored as is, not copied.
     */
    public void setRecInfoList(List<RecInfo> recInfoList) {
        this.recInfoList = recInfoList;
    }

    // 旧版文章页（GetContentInfo.php）读的相关文章、上一篇、下一篇和字段的 getter/setter
    private List<ContentBottom> relevant;
    /**
     * Like relevant, this list has only a getter and starts as null.
     */
    private List<ContentBottomUp> infopre;
    private List<ContentBottomDown> infonext;

    public List<ContentBottom> getRelevant() {
        return relevant;
    }

    public List<ContentBottomUp> getInfopre() {
        return infopre;
    }

    public List<ContentBottomDown> getInfonext() {
        return infonext;
    }

    /**
     * Returns the int id as a String, so id 42 gives "42".
     */
    public String getId() {
        return String.valueOf(id);
    }

    public String getTitle() {
        return title;
    }

    public String getTitleurl() {
        return titleurl;
    }

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    public String getNewstext() {
        return newstext;
    }

    public String getEnch() {
        return ench;
    }

    public String getGendu() {
        return gendu;
    }

    public String getMp3url() {
        return mp3url;
    }

    public String getMp3lrc() {
        return mp3lrc;
    }

    public String getDigg() {
        return digg;
    }

    /**
     * In this block only digg, diggtop and fava have setters, and all three are strings.
     */
    public void setDigg(String digg) {
        this.digg = digg;
    }

    public String getDiggtop() {
        return diggtop;
    }

    public void setDiggtop(String diggtop) {
        this.diggtop = diggtop;
    }

    public String getFava() {
        return fava;
    }

    public void setFava(String fava) {
        this.fava = fava;
    }
}
