/*
 * Shows the About screen with a fixed title and a version line formed by appending
 * getVersionName() to a fixed prefix ending in v. A version of 1.2 therefore shows as that prefix
 * followed by 1.2.
 */
package com.pritera.yunweishang.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitleText("关于我们");
        TextView version = (TextView)findViewById(R.id.aboutVersion);
        String versionStr = "示例商城v"+getVersionName();
        version.setText(versionStr);
    }

}
