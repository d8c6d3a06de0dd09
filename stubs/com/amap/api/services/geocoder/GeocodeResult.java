// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult: the answer to an address-to-point
// search, which the code never makes (it only implements the listener method).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
