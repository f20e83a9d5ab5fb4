/*
 * Reply shape without data whose text field is named msg. checkResult ignores it, so it never
 * triggers the not-logged-in broadcast.
 */
package com.pritera.yunweishang.api;

import java.io.Serializable;

/**
 * 服务器返回的 数据格式 没有data字段
 * 
 */
public class RequestResultNoData<T> implements Serializable {

    public static final int RESULT_SUCESS = 0;

    public int code;

    public String msg;
    @Override
    public String toString() {
        return "RequestResult{" +
                "code=" + code +
                ", message='" + msg + '\'' +
                '}';
    }
}
