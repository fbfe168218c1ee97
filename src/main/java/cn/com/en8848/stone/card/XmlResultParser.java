/*
 * Turns an XML string into a Result with a single forward pull-parser pass that looks only at
 * start tags. A word is attached to the most recent sentence tag, and any parse error stops the
 * pass but still returns what was collected so far.
 */
package cn.com.en8848.stone.card;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * 解析讯飞语音评测（ISE）的 XML 结果：read_chapter / read_sentence 的 total_score 为总分，
 * 其下 sentence、word 节点为句与词
 */
public class XmlResultParser {

    /**
     * Never returns null: on failure the Result holds the total and the sentences read before the
     * error, and with no matching tags the total is 0 and the list is empty.
     */
    public Result parse(String xml) {
        Result result = new Result();
        Sentence sentence = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                // Read from whichever tag is current, so a word's score comes from that word's own
                // attribute.
                String score = parser.getAttributeValue(null, "total_score");
                if (("read_chapter".equals(name) || "read_sentence".equals(name)) && score != null) {
                    // When several chapter or sentence tags carry a score, the last one in
                    // document order is kept.
                    result.totalScore = Float.parseFloat(score);
                } else if ("sentence".equals(name)) {
                    sentence = new Sentence();
                    result.sentences.add(sentence);
                } else if ("word".equals(name) && sentence != null) {
                    Word word = new Word();
                    word.content = parser.getAttributeValue(null, "content");
                    word.totalScore = score == null ? 0 : Float.parseFloat(score);
                    sentence.words.add(word);
                }
            }
        } catch (Exception e) {
            // A malformed score also lands here through NumberFormatException and ends the loop
            // early.
            e.printStackTrace();
        }
        return result;
    }
}
