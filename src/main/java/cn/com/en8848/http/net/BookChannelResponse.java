package cn.com.en8848.http.net;

import cn.com.en8848.model.Book;
import cn.com.en8848.model.Twolevel;

import java.util.List;

/**
 * Response for a book channel listing. Here endlevel holds Book items and twolevel holds Twolevel
 * items; both stay null until set, and success comes from the inherited ReturnCode.
 */
public class BookChannelResponse  extends BaseResponse {

    private List<Book> endlevel;
    private List<Twolevel> twolevel;

    public List<Book> getEndlevel() {
        return endlevel;
    }

    public void setEndlevel(List<Book> endlevel) {
        this.endlevel = endlevel;
    }

    public List<Twolevel> getTwolevel() {
        return twolevel;
    }

    public void setTwolevel(List<Twolevel> twolevel) {
        this.twolevel = twolevel;
    }
}
