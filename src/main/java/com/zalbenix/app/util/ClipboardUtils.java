/*
 * Puts a string on the system clipboard as plain text and then shows a success toast.
 */
package com.zalbenix.app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zalbenix.app.R;

public class ClipboardUtils {

    /**
     * 复制内容到剪切板
     */
    public static void copyToClipboard(Context context, String copyStr) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, copyStr);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // Shown through ToastUtils, so it reuses that shared toast.
        ToastUtils.showToast(R.string.copy_success);
    }

}
