/*
 * A Room entity mapped to tb_series, one row per seriesId. Its three fields match the table's
 * three column names, and AppDatabase_Impl checks exactly these names after a migration.
 */
package com.zalbenex.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A video series, cached in tb_series (SeriesCacheDao).
 */
@Entity(tableName = "tb_series")
public class SeriesBean {
    @PrimaryKey
    private int seriesId;
    private String name;
    private int totalSeries;

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalSeries() {
        return totalSeries;
    }

    public void setTotalSeries(int totalSeries) {
        this.totalSeries = totalSeries;
    }
}
