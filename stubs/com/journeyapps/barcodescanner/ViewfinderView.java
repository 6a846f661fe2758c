// Stand-in for the barcode scanner's viewfinder: the points it would draw.
package com.journeyapps.barcodescanner;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

public class ViewfinderView {
    public final List<ResultPoint> possibleResultPoints = new ArrayList<>();
}
