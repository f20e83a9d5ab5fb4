/*
 * Reply shape with a code, a message and a typed data field. checkResult reads code, and code 1
 * triggers the not-logged-in broadcast. The constants name the other codes the server may send.
 */
package com.pritera.yunweishang.api;

import java.io.Serializable;

/**
 * 服务器返回的 数据格式
 * 
 */
public class RequestResult<T> implements Serializable {

    public static final int RESULT_SUCESS = 0;

    public static final int RESULT_EEROR = 2;

    /**
     * 用户已经拥有AppliactionUser
     */
    public static final int HAS_USER = 5;
    /**
     * 邀请人用户不存在
     */
    public static final int NO_USER = 6;
    /**
     * 用户已经输入过邀请码
     */
    public static final int HAS_INVITATION = 3;

    /**
     * 邀请码不存在
     */
    public static final int NO_INVITATION = 4;

    public int code;

    public String message;

    public T data;

    @Override
    public String toString() {
        return "RequestResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
