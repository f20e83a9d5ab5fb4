/*
 * Static store over one private SharedPreferences file named settings, plus an in-memory copy of
 * the current user. Every method goes through the context that init sets, so init must run first.
 * getUser parses the stored JSON once, then serves the cached object until saveUser, clear or
 * clearLoginInfo replaces or drops it. Saving or clearing the user also updates the push alias
 * through JPush.
 */
package com.pritera.yunweishang.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritera.yunweishang.api.JsonHelper;
import com.pritera.yunweishang.model.User;

import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

/**
 * What the app keeps between runs: the logged-in user, the login account, the remembered password,
 * the retail-price switch, and (under JsonHelper.TOKEN_COOKIE) the login token.
 */
public class SettingsManager {

    private static final String KEY_USER = "user";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_RETAIL_PRICE_SHOWN = "retail_price_shown";

    private static Context context;

    private static User user;

    /**
     * Called from MyApplication.onCreate, before anything else is read.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        // Resetting the cache makes the next getUser read from preferences again.
        user = null;
    }

    public static SharedPreferences getPreferences() {
        // The file is opened by name on each call and is private to this app.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * The stored user, null when nobody is logged in.
     */
    public static User getUser() {
        if (user == null) {
            String json = getPreferences().getString(KEY_USER, null);
            if (json != null) {
                // When nothing is stored the cache stays null, so each call reads preferences
                // again until a user is saved.
                user = JsonHelper.codec.fromJson(json, User.class);
            }
        }
        return user;
    }

    /**
     * Stores the user and registers it as the push alias.
     */
    public static void saveUser(User newUser) {
        user = newUser;
        // commit() writes synchronously before returning, so a later getUser or a new process sees
        // the new user.
        getPreferences().edit().putString(KEY_USER, JsonHelper.codec.toJson(newUser, User.class)).commit();
        // A fresh empty set each time registers the user with no tags.
        setAliasAndTags(newUser, new HashSet<String>());
    }

    public static void saveAccount(String phone) {
        getPreferences().edit().putString(KEY_ACCOUNT, phone).commit();
    }

    /**
     * The phone last used to log in, "" when none.
     */
    public static String getAccount() {
        return getPreferences().getString(KEY_ACCOUNT, "");
    }

    /**
     * Keeps the password only when remember is set; otherwise drops any kept one.
     */
    public static void saveRememberedPassword(boolean remember, String password) {
        if (remember) {
            getPreferences().edit().putString(KEY_PASSWORD, password).commit();
        } else {
            getPreferences().edit().remove(KEY_PASSWORD).commit();
        }
    }

    /**
     * The remembered password, null when none is kept.
     */
    public static String getRememberedPassword() {
        return getPreferences().getString(KEY_PASSWORD, null);
    }

    /**
     * The logged-in user's phone, or the login account when no user is stored.
     */
    public static String getPhone() {
        User current = getUser();
        // For example, a stored user with phone 13800000000 gives that number. With no user, or a
        // user whose phone is null, the saved account is returned, which is empty when none was
        // saved.
        return current != null && current.phone != null ? current.phone : getAccount();
    }

    public static boolean isRetailPriceShown() {
        // Defaults to true when the switch was never saved.
        return getPreferences().getBoolean(KEY_RETAIL_PRICE_SHOWN, true);
    }

    /**
     * Wipes everything stored but the login token, which the login reply has just set.
     */
    public static void clear() {
        String token = JsonHelper.getToken();
        user = null;
        // SharedPreferences.Editor applies clear() before any put in the same edit, so the token
        // read above survives this single commit.
        getPreferences().edit().clear().putString(JsonHelper.TOKEN_COOKIE, token).commit();
    }

    /**
     * Logout: drops the user and the token, and the push alias and tags.
     */
    public static void clearLoginInfo() {
        user = null;
        // The account, the remembered password and the retail-price switch are kept.
        getPreferences().edit().remove(KEY_USER).remove(JsonHelper.TOKEN_COOKIE).commit();
        clearAliasAndTags();
    }

    /**
     * Alias = the member id; retried by TagAliasRetryCallback when JPush times out.
     */
    public static void setAliasAndTags(User aliasUser, HashSet<String> tags) {
        // aliasUser must not be null. The callback gets the same user and tag set as this call.
        JPushInterface.setAliasAndTags(context, aliasUser.memberId, tags, new TagAliasRetryCallback(aliasUser, tags));
    }

    public static void clearAliasAndTags() {
        JPushInterface.setAliasAndTags(context, "", new HashSet<String>(), new TagAliasClearCallback());
    }
}
