// Stand-in for the barcode scanner's camera view; there is no camera here.
package com.journeyapps.barcodescanner;

public class DecoratedBarcodeView {
    public final ViewfinderView viewFinder = new ViewfinderView();
}
