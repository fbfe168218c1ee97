/*
 * Home page payload split into two independent lists, the carousel and the news feed, either of
 * which may be null.
 */
package cn.com.en8848.http.net.type;

import cn.com.en8848.http.net.BaseResponse;
import cn.com.en8848.model.Hot;
import cn.com.en8848.model.News;

import java.util.List;

/**
 * 首页（home.php）：轮播 hot 和新闻列表 news
 */
public class HomeResponse extends BaseResponse {
    /**
     * Carousel entries; Hot also has a runtime-only ad slot that this response never fills.
     */
    private List<Hot> hot;
    private List<News> news;

    public List<Hot> getHot() {
        return hot;
    }

    public List<News> getNews() {
        return news;
    }
}
