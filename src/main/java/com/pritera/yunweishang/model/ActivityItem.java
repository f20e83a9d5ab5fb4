package com.pritera.yunweishang.model;

public class ActivityItem extends BaseModel {

    public String activityItemId;//活动项ID
    public String imgUrl;//活动图片
    public String endDate;//结束日期
    /**
     * isGet and isQualify are int flags, not booleans.
     */
    public int isGet;//是否领取
    public String title;//活动项名
    public String startDate;//开始日期
    public int isQualify;//是否有领取资格
}
