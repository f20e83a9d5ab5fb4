/*
 * Version-check result with the version string, a message and a flag for whether an update is
 * needed.
 */
package com.pritera.yunweishang.model;

public class AplicationVersion extends BaseModel {
    public String version;
    public String msg;
    public boolean needUpdate;
}
