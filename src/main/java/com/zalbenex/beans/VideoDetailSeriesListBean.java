/*
 * Holds a series name with its VideoDetailSeriesBean list, which starts empty rather than null but
 * is replaced wholesale, even by null, through setSeriesVideo.
 */
package com.zalbenex.beans;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailSeriesListBean {
    private List<VideoDetailSeriesBean> seriesVideo = new ArrayList<>();
    private String seriesName;

    public  List<VideoDetailSeriesBean> getSeriesVideo(){
        return seriesVideo;
    }
    public void setSeriesVideo(List<VideoDetailSeriesBean> vs) {
        seriesVideo = vs;
    }

    public String getSeriesName(){
        return seriesName;
    }
    public void setSeriesName(String series){
        seriesName = series;
    }
}
