/*
 * Product category with its id, name and image address.
 */
package com.pritera.yunweishang.model;

public class Category extends BaseModel {
    public String categoryId;
    public String name;
    public String imageUrl;

}
