/*
 * Hot-product entry that extends Product with promotion fields kept behind getters and setters.
 * Two of the getters also copy their value into an inherited Product field.
 */
package com.pritera.yunweishang.model;

public class HotProduct extends Product {

    /**
     * These private fields are reached only through the accessors below. The one exception is
     * hotId, which is also public.
     */
    private String createDate;
    private int deleteFlag;
    private String endDate;
    public String hotId;
    private String imageUrl;
    private int sortIndex;
    private String startDate;
    private String title;
    private String updateDate;


    public String getCreateDate() {
        return this.createDate;
    }

    public int getDeleteFlag() {
        return this.deleteFlag;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getHotId() {
        return this.hotId;
    }

    public String getImageUrl() {
        // Side effect: every call overwrites the inherited thumbUrl with imageUrl. Code that reads
        // thumbUrl directly sees the image only after this getter has run at least once.
        this.thumbUrl = this.imageUrl;
        return this.imageUrl;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getTitle() {
        // This also overwrites the inherited name with title. Until the first call, name keeps
        // whatever it held before, for example null if the JSON had no name.
        this.name = this.title;
        return this.title;
    }

    public String getUpdateDate() {
        return this.updateDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHotId(String hotId) {
        this.hotId = hotId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
