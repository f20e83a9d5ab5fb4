/*
 * Base for the models, with an id read from the JSON key "id". Equality and hashing depend on that
 * id alone.
 */
package com.pritera.yunweishang.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {

    @SerializedName("id")
    public String id;

    /**
     * Returns true only when id is non-null and non-empty. Product overrides this to check
     * productId instead.
     */
    public boolean isValidate() {
        return !TextUtils.isEmpty(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BaseModel) {
                BaseModel baseModel = (BaseModel) o;
                // Two models with null ids are equal. Instances of different BaseModel subclasses
                // are also equal when their id strings match.
                return (id == null ? baseModel.id == null : id.equals(baseModel.id));
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
