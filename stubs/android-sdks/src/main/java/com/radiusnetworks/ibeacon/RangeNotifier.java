package com.radiusnetworks.ibeacon;

import java.util.Collection;

/**
 * Stand-in for Radius Networks' Android iBeacon library: told of the beacons seen in a region.
 */
public interface RangeNotifier {

	void didRangeBeaconsInRegion(Collection<IBeacon> iBeacons, Region region);
}
