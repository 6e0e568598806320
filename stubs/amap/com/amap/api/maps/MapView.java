// Stand-in for the AMap map SDK (com.amap.api.maps.MapView): the view that holds an AMap. There are no
// map tiles here, so it shows a plain background.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8E4D8);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * The lifecycle calls do nothing here, while the SDK's MapView needs them to run its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
