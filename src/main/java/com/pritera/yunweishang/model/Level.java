/*
 * Pairs a level number with a count.
 */
package com.pritera.yunweishang.model;

public class Level {
    public int level;
    public int count;
}
