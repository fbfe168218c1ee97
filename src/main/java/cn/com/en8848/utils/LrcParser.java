/*
 * Turns LRC lyric text into an LrcInfo holding title, singer, album and a list of timed lines
 * sorted by time. parse detects the encoding from a UTF-8 byte order mark, defaulting to GBK, and
 * feeds each line to parseLine. parseLine fills the metadata fields or adds one LrcItem per time
 * tag, using parseTime to convert each tag to milliseconds. The items list and info belong to the
 * instance, so a second parse on the same parser adds to the items of the first.
 */
package cn.com.en8848.utils;

import cn.com.en8848.model.LrcInfo;
import cn.com.en8848.model.LrcItem;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcParser {

    private LrcInfo info;

    /**
     * 当前行的时间
     */
    private long currentTime = 0;

    /**
     * 当前行的内容
     */
    private String currentText = null;

    public LrcParser() {
        info = new LrcInfo();

    }

    /**
     * Filled by parseLine and attached to info at the end of parse.
     */
    private ArrayList<LrcItem> items = new ArrayList<LrcItem>();

    public LrcInfo parse(InputStream is) throws IOException {

        // 推断一下编码方式
        String format = "GBK";
        BufferedInputStream bis = new BufferedInputStream(is);
        // mark(3) lets reset return here after peeking at the first three bytes.
        bis.mark(3);
        byte[] bs=new byte[3];
        bis.read(bs);
        // These are the three bytes of a UTF-8 byte order mark; when they match they stay
        // consumed, so the mark does not end up in the first line's text.
        if(bs[0]==(byte)239&&bs[1]==(byte)187&&bs[2]==(byte)191){
            format="UTF-8";
        } else {
            // 没有BOM时回到开头，不丢掉前三个字节
            bis.reset();
        }
        InputStreamReader isr = new InputStreamReader(bis, format);
        BufferedReader reader = new BufferedReader(isr);

        String line = null;
        // readLine strips line endings, so parseLine sees only the content.
        while ((line = reader.readLine()) != null) {
            parseLine(line);
        }

        // 把容器中的内容按照时间进行排序
        Collections.sort(items, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareItems((LrcItem) lhs,(LrcItem) rhs);
            }

            public int compareItems(LrcItem obj1, LrcItem obj2) {
                // Ascending by time in milliseconds; Collections.sort is stable, so items with
                // equal times keep the order they were read in.
                return (int) (obj1.time - obj2.time);
            }

        });

        // info.infos is the same list object as items.
        info.infos = items;

        return info;
    }

    /**
     * 解析一行歌词
     *
     * @param line
     */
    private void parseLine(String line) {

        /**
         * 开始解析
         */
        if (line.startsWith("[ti:")) {
            // 处理title
            String title = line.substring(4, line.length() - 1);
            // The substring drops the four-character prefix and the last character, assumed to be
            // the closing bracket: "[ti:Hello]" gives "Hello".
            System.out.println("title--->" + title);
            info.title = title;
        } else if (line.startsWith("[ar:")) {
            // 处理singer
            String singer = line.substring(4, line.length() - 1);
            System.out.println("singer--->" + singer);
            info.singer = singer;
        } else if (line.startsWith("[al:")) {
            // 处理专辑
            String album = line.substring(4, line.length() - 1);
            System.out.println("album--->" + album);
            info.album = album;
        } else {

            // 对内容进行处理
            // 1.得到时间,并且转换成毫秒数
            // 2.得到内容

            String regex = "\\[(\\d{2}:\\d{2}\\.\\d+)\\]";
            // The pattern needs two-digit minutes and seconds and at least one fractional digit,
            // as in [01:02.5]; tags like [01:02] do not match, and such a line adds nothing.
            Pattern pattern = Pattern.compile(regex);

            Matcher matcher = pattern.matcher(line);

            // Each time tag on the line adds its own item, all with the line's text:
            // "[00:01.00][00:05.00]Hi" yields items at 1000 and 5000 ms, both "Hi".
            while (matcher.find()) {
                String tag = matcher.group();
                int start = matcher.start();
                int end = matcher.end();
                int gcnums = matcher.groupCount();
                // Only group 1, the time without brackets, is used.
                for (int i = 0; i <= gcnums; i++) {
                    String group = matcher.group(i);

                    if (i == 1) {
                        // 得到时间
                        currentTime = parseTime(group);
                    }
                }
                // 得到内容
                String[] contents = pattern.split(line);

                // The text is the last piece left after splitting on the time tags, that is
                // whatever follows the final tag.
                for (int i = 0; i < contents.length; i++) {
                    if (i == contents.length - 1) {
                        currentText = contents[i];
                    }
                }

                LrcItem item = new LrcItem();
                item.time = currentTime;
                item.value = currentText;
                items.add(item);

            }

        }
    }

    /**
     *
     * @param group
     *            00:00.610 00:02.610
     * @return 毫秒数
     */
    private long parseTime(String group) {
        // 根据：符号进行切割
        String[] strs = group.split(":");
        int minute = Integer.parseInt(strs[0]);
        // 00.610
        String secondStr = strs[1];
        String[] secondStrs = secondStr.split("\\.");
        int second = Integer.parseInt(secondStrs[0]);
        // 小数部分按位数折成毫秒：.61 和 .610 都是 610
        int millSecond = Math.round(Float.parseFloat("0." + secondStrs[1]) * 1000);

        // Example "01:02.5": 1 minute, 2 seconds and round(0.5 * 1000) = 500, giving 60000 + 2000
        // + 500 = 62500 ms.
        return minute * 60 * 1000 + second * 1000 + millSecond;

    }

}
