// Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry serves.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 = success, 6002 = timed out. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
