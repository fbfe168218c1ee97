/*
 * Restores a list saved with Java serialization from a fixed folder on external storage and
 * returns null on any failure. readList opens the file and reads it through the ObjectInputStream
 * from openObjectStream. That stream resolves a class only when its name, or the element name of
 * an object array, starts with java.lang., java.util. or cn.com.en8848. Any other class, and every
 * proxy class, is rejected with InvalidClassException, which readList catches as an IOException.
 */
package cn.com.en8848.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.List;

public class InputUtil<T> {

    /**
     * 读取pageInfo文件夹下的文件
     */
    public List<T> readList(String filename) {
        List<T> Info = null;

        // Nothing is read unless external storage is mounted; otherwise a message is logged and
        // null returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Environment.getExternalStorageDirectory();
            String folderpath = Environment.getExternalStorageDirectory() + "/xiaoe/pageInfo/";

            File file = new File(folderpath + filename);
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                ObjectInputStream objectInputStream = openObjectStream(fileInputStream);
                // The cast is unchecked: the element type T is not verified, so a mismatch
                // surfaces only when the caller uses an element.
                Info = (List<T>) objectInputStream.readObject();
                fileInputStream.close();
                objectInputStream.close();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (OptionalDataException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Covers the paths where readObject threw before the close above ran.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            LogUtil.error("ccc", "读取失败");
        }

        return Info;
    }

    private static ObjectInputStream openObjectStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                int i = 0;
                // Counts the leading '[' characters of an array descriptor, one per dimension.
                while (i < name.length() && name.charAt(i) == '[') {
                    i++;
                }
                if (i > 0) {
                    // Object arrays look like "[Ljava.lang.String;": i is 1, and the substring
                    // drops "[L" and the final ';' to leave "java.lang.String" for the prefix
                    // check. Primitive arrays such as "[[I" have no 'L' after the brackets and go
                    // straight to the default lookup.
                    if (i < name.length() && name.charAt(i) == 'L') {
                        name = name.substring(i + 1, name.length() - 1);
                    } else {
                        return super.resolveClass(desc);
                    }
                }
                if (name.startsWith("java.lang.") || name.startsWith("java.util.")
                        || name.startsWith("cn.com.en8848.")) {
                    return super.resolveClass(desc);
                }
                throw new InvalidClassException(desc.getName(), "unexpected class");
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                // Every proxy class is refused, whatever its interfaces.
                throw new InvalidClassException("proxy", "unexpected class");
            }
        };
    }

}
