/*
 * Holds one page of a paged list reply: paging counters, the items in datas and an extra
 * IncomeData object.
 */
package com.pritera.yunweishang.api;

import com.pritera.yunweishang.model.IncomeData;

import java.io.Serializable;
import java.util.ArrayList;

public class ListEnty<T> implements Serializable{

    public int pageOffset;

    /** 每页多少条 */
    public int pageSize;

    public int totalPage;

    /**
     * 总共多少条
     */
    public int totalRecord;
    
    public IncomeData ex;

    public ArrayList<T> datas;
}
