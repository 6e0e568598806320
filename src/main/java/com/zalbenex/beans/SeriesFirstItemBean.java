/*
 * Describes one row of tb_seriesfirstitemBean and, through getItemType, one item for a multi-type
 * list adapter. seriesParentId links rows into a parent-child tree. isParent starts at 1 and
 * decides whether SeriesCacheDao's parent query returns the row. Room ignores the nested list, so
 * children must be stored as their own rows and reattached by the caller after reading.
 */
package com.zalbenex.beans;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "tb_seriesfirstitemBean")

public class SeriesFirstItemBean implements MultiItemEntity {
    //组id
    private int seriesId;
    //该专栏下的课程数量
    private int totalSeries;
    //该组的标识属性
    private String tagSeries;
    //组图动态批量加载
    private String imgUrl;
    ////组的标识属性  比如  全部 VIP  999
    private String name;
    //标记是不是嵌套
    private int isParent = 1;//1表示嵌套

    /**
     * Always returns 0, so every instance reports the same view type regardless of isParent.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    //把他的父seriesId  -->seriesId
    private int seriesParentId;

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Left at 0 on a new bean so that the insert's nullif turns it into an assigned key; a nonzero
     * value targets that existing row.
     */
    @NotNull
    @PrimaryKey(autoGenerate = true)
    private int primaryKey;

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getTotalSeries() {
        return totalSeries;
    }

    public void setTotalSeries(int totalSeries) {
        this.totalSeries = totalSeries;
    }


    public String getTagSeries() {
        return tagSeries;
    }

    public void setTagSeries(String tagSeries) {
        this.tagSeries = tagSeries;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Room neither stores nor restores this field, so beans read from the database come back with
     * an empty list.
     */
    @Ignore
    private List<SeriesFirstItemBean> list = new ArrayList<>();

    public List<SeriesFirstItemBean> getList() {
        return list;
    }

    public void setList(List<SeriesFirstItemBean> list) {
        this.list = list;
    }

    public int getSeriesParentId() {
        return seriesParentId;
    }

    public void setSeriesParentId(int seriesParentId) {
        this.seriesParentId = seriesParentId;
    }
}
