/*
 * Data model for one user record that extends BaseModel. It can deep-copy itself through a JSON
 * round trip, and it counts two users as equal when the base equality holds or their inherited ids
 * match.
 */
package com.pritera.yunweishang.model;

import com.pritera.yunweishang.api.JsonHelper;

public class User extends BaseModel {

    public String       memberId;

    public String       headImage;

    public String       identityCard;

    public String       nickName;

    public String       userName;

    public String       phone;

    public String       wechat;

    public String       wechatOpenId;

    /**
     * 深复制一份承包人信息
     */
    public static User cloneOne(User data) {
        // Builds the copy by writing data to JSON and reading it back as a new User, so the result
        // holds no references shared with the original.
        String json = JsonHelper.codec.toJson(data,User.class);
        return JsonHelper.codec.fromJson(json, User.class);
    }

    @Override
    public boolean equals(Object o) {
        // A true result from BaseModel's equality is kept as it is. Otherwise, any User whose id
        // equals this one's also counts as equal, so two separately parsed copies of the same
        // record match.
        boolean isEquels = super.equals(o);
        if(!isEquels) {
            if(o instanceof User) {
                User user = (User)o;
                if(user  == null || !user.id.equals(this.id)) {
                    isEquels = false;
                }else {
                    isEquels = true;
                }
            }else {
                isEquels = false;
            }
        }
        return isEquels;
    }
}
