/*
 * Stateless static helpers. They cover page counts, red error hints on input fields, detecting
 * whether WeChat is installed, and telling whether a touch falls outside an EditText.
 */
package com.pritera.yunweishang.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

public class CommonUtils {

    /**
     * Ceiling division. For example, count 25 with pageSize 10 gives 25 % 10 = 5, so 2 + 1 = 3;
     * count 20 gives exactly 2. A pageSize of 0 returns 0 instead of dividing by zero.
     */
    public static int pageCount(int count, int pageSize) {
        if (pageSize == 0) {
            return 0;
        }
        return count % pageSize == 0 ? count / pageSize : (count / pageSize + 1);
    }

    public static void showError(EditText editText, String hintContent) {
        // Does nothing when the field is null or the hint is empty.
        if (editText != null && !TextUtils.isEmpty(hintContent)) {
            ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(hintContent);
            // The red span covers the whole hint, from 0 to its length.
            ssbuilder.setSpan(fgcspan, 0, hintContent.length(), 0);
            editText.setError(ssbuilder);
        }
    }

    /**
     * Scans every installed package for the WeChat package name and stops at the first match. It
     * returns false when the list is null or has no match.
     */
    public static boolean isWeChatInstalled(Context context) {
        boolean isInstall = false;
        List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String pn = packageInfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    isInstall = true;
                    break;
                }
            }
        }
        return isInstall;
    }
    
    /**
     * Returns true only when container is an EditText and the touch point lies outside its
     * rectangle. A null view or a view that is not an EditText gives false.
     */
    public static boolean isTouchOutsideEditText(View container, MotionEvent event) {
        boolean result = false;

        if (container != null && (container instanceof EditText)) {
            // Filled by getLocationInWindow with the view's top-left corner in window coordinates.
            int[] location = { 0, 0 };

            container.getLocationInWindow(location);

            int left = location[0], top = location[1], bottom = top + container.getHeight(), right = left
                    + container.getWidth();

            // The comparisons are strict, so a point exactly on an edge counts as outside. For
            // example, with left 10 and width 100 (right 110), x = 10 gives true.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                result = false;
            } else {
                result = true;
            }
        }

        return result;
    }

}
