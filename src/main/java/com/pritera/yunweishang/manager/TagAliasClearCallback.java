/*
 * JPush tag/alias callback that calls SettingsManager.clearAliasAndTags() again when the result
 * code is 6002 and ignores every other code.
 */
package com.pritera.yunweishang.manager;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class TagAliasClearCallback implements TagAliasCallback {

    @Override
    public void gotResult(int result, String alias, Set<String> tagSet) {
        // 6002: request timed out, try again
        if (result == 6002) {
            SettingsManager.clearAliasAndTags();
        }
    }
}
