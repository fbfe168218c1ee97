/*
 * Carousel entry whose six private fields come from the server, while nativeAd is a public field
 * that code sets later, so an entry can be either an article or an ad.
 */
package cn.com.en8848.model;

import com.youdao.sdk.nativeads.NativeResponse;

import java.io.Serializable;

/**
 * 首页轮播图条目（home.php 的 hot）
 */
public class Hot implements Serializable {

    /**
     * Together with tbname this locates the article to open when the slide is tapped.
     */
    private String id;
    private String title;
    private String tbname;
    private String titlepic;
    private String iconl;
    private String iconr;

    /**
     * 轮播里的广告条目，运行时放入，服务器不返回
     */
    public NativeResponse nativeAd;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTbname() {
        return tbname;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getIconl() {
        return iconl;
    }

    public String getIconr() {
        return iconr;
    }
}
