/*
 * Plain data model for one video entry: title, links, intro, sort index, video id, click count and
 * count of interested users.
 */
package com.pritera.yunweishang.model;

public class Video extends BaseModel {

    public String invitationCode;//意向编码

    public int sortIndex;

    public String title;

    public String url;

    public String intro;

    public int videoId;

    public int clickRate;//点击量

    public String headImage;

    public int intentionCount;//意向用户

}
