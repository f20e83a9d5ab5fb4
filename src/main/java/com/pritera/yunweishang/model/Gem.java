package com.pritera.yunweishang.model;

/**
 * Not a BaseModel, so there is no id and equality is by reference.
 */
public class Gem {
    public int gem1;//1钻数量
    public int gem2;//大橙钻数量
    public int gem3;//超橙钻数量
    public String memberActiveDate;//激活时间
    public boolean teamMemberIsActive;//团队成员是否激活
    public String imageUrl;
}
