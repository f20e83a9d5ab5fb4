/*
 * Push-message model. getStartupIntent turns the numeric type string into an Intent that opens the
 * client list, the total-income screen or the Me tab of MainActivity. A type that cannot be parsed
 * gives null. Any other parsed number gives an intent with flags and an extra but no target class.
 */
package com.pritera.yunweishang.model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.me.MyClientActivity;
import com.pritera.yunweishang.activity.me.TotalIncomeActivity;

public class Push extends BaseModel {
    /**
     * These are the values of the type string once it is parsed. TYPE_NOT and any number not
     * listed match no switch case.
     */
    public static final int TYPE_NOT = 0;
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_INCOME = 2;
    public static final int TYPE_ACHIEVEMENT = 3;
    public static final int TYPE_ISMEMBER = 4;
    public static final int TYPE_NEWMEMBER = 5;
    public static final int TYPE_OTHER = 100;

    @SerializedName("title")
    public String title;
    @SerializedName("summary")
    public String summary;
    public String type;
    public String ids;

    public Intent getStartupIntent(Context context) {
        Intent intent = null;
        int pushType;
        try {
            // A null or non-numeric type, for example "abc", makes Integer.parseInt throw
            // NumberFormatException, and the method returns null.
            pushType = Integer.parseInt(type);
            Log.e("===", "type==" + pushType + "==" + ids);
        } catch (Exception e) {
            return intent;
        }
        intent = new Intent();
        // NEW_TASK allows startActivity from a non-Activity context. EXCLUDE_FROM_RECENTS keeps
        // the started task out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_KEY_JPUSH", true);
        switch (pushType) {
            case TYPE_REGISTER:
                intent.setClass(context, MyClientActivity.class);
                break;
            case TYPE_INCOME:
                intent.setClass(context, TotalIncomeActivity.class);
                break;
            case TYPE_ISMEMBER:
            case TYPE_NEWMEMBER:
            case TYPE_ACHIEVEMENT:
            case TYPE_OTHER:
                intent.setClass(context, MainActivity.class);
                // ORs CLEAR_TOP into the existing flags instead of replacing them, so NEW_TASK and
                // EXCLUDE_FROM_RECENTS are kept.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The tab is passed as its enum constant name. For example, type "4" opens
                // MainActivity on the Me tab.
                intent.putExtra("EXTRA_KEY_TABPOSITION", MainActivity.TabPosition.Me.name());
                break;
        }
        return intent;
    }

    @Override
    public String toString() {
        return "Push{" +
                "title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", type='" + type + '\'' +
                ", ids='" + ids + '\'' +
                '}';
    }
}
