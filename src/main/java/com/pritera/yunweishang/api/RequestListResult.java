/*
 * Reply shape whose data is a list; checkResult reads its code.
 */
package com.pritera.yunweishang.api;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestListResult<T> implements Serializable {

    public int code;

    public String message;

    public ArrayList<T> data;
}
