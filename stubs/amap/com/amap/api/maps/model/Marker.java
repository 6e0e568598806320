// Stand-in for the AMap map SDK (com.amap.api.maps.model.Marker): a marker on the map.
package com.amap.api.maps.model;

/**
 * Holds position, visibility and icon only; its setters redraw no map.
 */
public final class Marker {
    private LatLng position;
    private boolean visible = true;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
