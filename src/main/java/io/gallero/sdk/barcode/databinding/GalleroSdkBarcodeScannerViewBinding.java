package io.gallero.sdk.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.gallero.sdk.barcode.R;
import io.gallero.sdk.barcode.ui.BarcodePolygonsView;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;

import unnamed.ViewFinder;

/**
 * View binding for the barcode scanner layout.
 */
public final class GalleroSdkBarcodeScannerViewBinding {
  private final GalleroCameraContainerView rootView;

  /**
   * A {@link BarcodePolygonsView} instance used to draw barcode polygons.
   */
  public final BarcodePolygonsView barcodesPolygonView;

  /**
   * A {@link FinderOverlayView} instance used to display the finder overlay.
   */
  public final FinderOverlayView finderOverlay;

  /**
   * The camera container view, which is also the root of the layout.
   */
  public final GalleroCameraContainerView galleroCameraView;

  private GalleroSdkBarcodeScannerViewBinding(GalleroCameraContainerView rootView,
      BarcodePolygonsView barcodesPolygonView,
      FinderOverlayView finderOverlay,
      GalleroCameraContainerView galleroCameraView) {
    this.rootView = rootView;
    this.barcodesPolygonView = barcodesPolygonView;
    this.finderOverlay = finderOverlay;
    this.galleroCameraView = galleroCameraView;
  }

  public GalleroCameraContainerView getRoot() {
    return rootView;
  }

  public static GalleroSdkBarcodeScannerViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the parent only supplies layout params, then attaches by hand when
   * attachToParent is true.
   */
  public static GalleroSdkBarcodeScannerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_barcode_scanner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a GalleroCameraContainerView root holding both barcodes_polygon_view and
   * finder_overlay; the root is cast, not searched, and fills both root and galleroCameraView.
   */
  public static GalleroSdkBarcodeScannerViewBinding bind(View rootView) {
    int id;
    // Lookups run in order and the first missing one breaks out with id still set to it, so the
    // message names it; for example, finder_overlay when only that view is absent.
    missingId: {
      id = R.id.barcodes_polygon_view;
      BarcodePolygonsView barcodesPolygonView = (BarcodePolygonsView) ViewFinder.find(id, rootView);
      if (barcodesPolygonView == null) {
        break missingId;
      }

      id = R.id.finder_overlay;
      FinderOverlayView finderOverlay = (FinderOverlayView) ViewFinder.find(id, rootView);
      if (finderOverlay == null) {
        break missingId;
      }

      GalleroCameraContainerView view = (GalleroCameraContainerView) rootView;
      return new GalleroSdkBarcodeScannerViewBinding((GalleroCameraContainerView) rootView, barcodesPolygonView, finderOverlay, view);
    }
    // Reached only when a required view was not found.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
