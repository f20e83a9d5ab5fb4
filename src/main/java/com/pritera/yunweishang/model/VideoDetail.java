package com.pritera.yunweishang.model;

/**
 * Video plus contact fields and the share, QR code and H5 links.
 */
public class VideoDetail extends Video {

    public String userPhone;//手机号

    public String nickName;//名字

    public String appShareVideoUrl;//分享链接

    public String userEqCodeUrl;//二维码地址

    public String shareUrl;//H5链接
}
