/*
 * JPush tag/alias callback that, on result code 6002, calls SettingsManager.setAliasAndTags again
 * with the user and tag set it was built with; every other result code is ignored.
 */
package com.pritera.yunweishang.manager;

import cn.jpush.android.api.TagAliasCallback;

import com.pritera.yunweishang.model.User;

import java.util.HashSet;
import java.util.Set;

final class TagAliasRetryCallback implements TagAliasCallback {

    final User user;
    final HashSet<String> tags;

    /**
     * Holds the arguments of the first request so that the retry sends the same user and tags.
     */
    TagAliasRetryCallback(User user, HashSet<String> tags) {
        this.user = user;
        this.tags = tags;
    }

    @Override
    public void gotResult(int result, String alias, Set<String> tagSet) {
        // 6002: request timed out, try again
        if (result == 6002) {
            SettingsManager.setAliasAndTags(user, tags);
        }
    }
}
