/*
 * One page of downloadable content: the current page number, page labels and the ContentInfo
 * items.
 */
package cn.com.en8848.model;

import java.util.List;

public class DownAllInfo extends BaseBean{

    public int thisPage;
    public List<String> pages;

    public List<ContentInfo> content;
}
