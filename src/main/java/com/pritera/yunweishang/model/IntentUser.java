/*
 * Record of a prospective user with an id, phone, nickname, invitation code, linked video id and
 * member remark.
 */
package com.pritera.yunweishang.model;

public class IntentUser extends BaseModel {

    public String intentionUserId;  // 意愿用户Id
    public String userPhone;        // 意愿用户手机
    public String nickName;         // 意愿用户昵称
    public String invitationCode;   // 意愿用户邀请码
    public int videoId;             // 视频Id
    public String remark;           // 会员备注
}
