package cn.com.en8848.model;

/**
 * LastPlayer的记录条目
 */

public class LastPlayInfo extends BaseBean{

    public int contentId;           //内容ID 作为唯一标识
    public int maxProgress;         //内容最大进度
    public int playState;           //当前播放状态
    public int playPos;             //上次播放位置
    public String title;            //标题

    /**
     * Both loop modes are stored as ints, once per contentId.
     */
    public int singleSentence;      //句子循环
    public int singleMp3;           //单曲循环
}
