/*
 * Shows short toasts through one reused Toast, so a new message replaces the text of the current
 * one instead of queuing another.
 */
package cn.com.en8848.utils;

import android.content.Context;
import android.widget.Toast;

public class Toastutil {
    private static Toast toast;
    public static void show(Context context,String text){
        if(toast!=null){
            toast.setText(text);
        }else{
            toast = Toast.makeText(context.getApplicationContext(),text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showTextAfterColon(Context context,String text){
        if(text != null){
            // Keeps what follows the last colon, so "Error: timeout" becomes " timeout"; text with
            // no colon is shown whole, and null shows nothing.
            text = text.substring(text.lastIndexOf(":")+1);
            if (toast != null) {
                toast.setText(text);
            } else {
                toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
