package com.sellera.huawanclient.common.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Sends the invitation text out of the app: SMS composer or clipboard.
 */
public class MessageUtils {

    /**
     * Opens the SMS composer with the text as its body. False when no app takes the intent.
     */
    public static boolean toSmsMessagePage(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("God", "no SMS app", e);
            return false;
        }
    }

    public static void CopyMsgToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invitation", text));
    }
}
