/*
 * Encodes a String to UTF-8 by hand and, in getUTF8StringFromGBKString, decodes those bytes
 * straight back into a String.
 */
package cn.com.en8848.util;

import java.io.UnsupportedEncodingException;

public class TextEncoderUtil
{
    public static String getUTF8StringFromGBKString(String gbkStr)
    {
        try
        {
            return new String(getUTF8BytesFromGBKString(gbkStr), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 support is required on every Java platform, so this branch is not expected to
            // run.
            throw new InternalError();
        }
    }

    /**
     * Each char is encoded on its own, except that a surrogate pair becomes one 4-byte sequence:
     * below 128 a char takes 1 byte, below 2048 it takes 2, every other char takes 3. For
     * example, '中' (U+4E2D) becomes E4 B8 AD.
     */
    public static byte[] getUTF8BytesFromGBKString(String gbkStr)
    {
        int n = gbkStr.length();
        // Three bytes per char covers the worst case, since a surrogate pair takes two chars and
        // four bytes.
        byte[] utfBytes = new byte[3 * n];
        int k = 0;
        for (int i = 0; i < n; i++)
        {
            int m = gbkStr.charAt(i);
            if (m < 128 && m >= 0)
            {
                utfBytes[k++] = (byte) m;
                continue;
            }
            // For example 'é' (U+00E9) gives C3 A9.
            if (m < 2048)
            {
                utfBytes[k++] = (byte) (0xc0 | (m >> 6));
                utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
                continue;
            }
            if (Character.isHighSurrogate((char) m) && i + 1 < n && Character.isLowSurrogate(gbkStr.charAt(i + 1)))
            {
                // For example U+1F600, stored as two chars, becomes F0 9F 98 80; ++i consumes the
                // second char.
                int cp = Character.toCodePoint((char) m, gbkStr.charAt(++i));
                utfBytes[k++] = (byte) (0xf0 | (cp >> 18));
                utfBytes[k++] = (byte) (0x80 | ((cp >> 12) & 0x3f));
                utfBytes[k++] = (byte) (0x80 | ((cp >> 6) & 0x3f));
                utfBytes[k++] = (byte) (0x80 | (cp & 0x3f));
                continue;
            }
            // A lone surrogate without its partner also lands here and gets three bytes.
            utfBytes[k++] = (byte) (0xe0 | (m >> 12));
            utfBytes[k++] = (byte) (0x80 | ((m >> 6) & 0x3f));
            utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
        }
        // The result is trimmed to the bytes actually written, so callers get no unused trailing
        // bytes.
        if (k < utfBytes.length)
        {
            byte[] tmp = new byte[k];
            System.arraycopy(utfBytes, 0, tmp, 0, k);
            return tmp;
        }
        return utfBytes;
    }
}
