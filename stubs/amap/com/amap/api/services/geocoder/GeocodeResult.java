// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): the points found for
// an address.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
