/*
 * One entry whose box is given by the string fields recx, recy, recw and rech. It also has an
 * audio URL, start and end as longs, a score with the isScored flag, and its texts. It links back
 * to a ContentInfo, which is the association that ContentInfo.getQueryRecInfoList filters on
 * through the contentinfo_id column.
 */
package cn.com.en8848.model;

public class RecInfo extends BaseBean {

    private static final long serialVersionUID = 6537037319454395207L;

    public String recId;                // 句子UID
    public String recx;
    public String recy;
    public String recw;
    public String rech;
    public String mp3_url;
    public int state;
    public long start;
    public long end;

    public boolean isExpanded = false;
    // 打分结果
    public String score;

    /**
     * Private with a getter and setter, unlike the public fields around it.
     */
    private ContentInfo contentInfo;

    public String enTextType;           // 英文文本类型，如果有文本文件，那么对应记录该文本的标题，格式为“en_文件名”

    public boolean isScored;
    public long time;

    public String cntext;
    public String entext;
    public float goldCount;

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }
}
