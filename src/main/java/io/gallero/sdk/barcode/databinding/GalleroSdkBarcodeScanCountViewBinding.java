package io.gallero.sdk.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.gallero.sdk.barcode.R;
import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;

import unnamed.ViewFinder;

/**
 * View binding for the barcode scan-and-count layout.
 */
public final class GalleroSdkBarcodeScanCountViewBinding {
  private final GalleroCameraContainerView rootView;

  /**
   * A {@link BarcodePolygonsStaticView} instance used to draw barcode polygons.
   */
  public final BarcodePolygonsStaticView barcodesPolygonView;

  /**
   * The camera view, which is also the root of the layout.
   */
  public final GalleroCameraContainerView galleroCameraView;

  private GalleroSdkBarcodeScanCountViewBinding(GalleroCameraContainerView rootView,
      BarcodePolygonsStaticView barcodesPolygonView,
      GalleroCameraContainerView galleroCameraView) {
    this.rootView = rootView;
    this.barcodesPolygonView = barcodesPolygonView;
    this.galleroCameraView = galleroCameraView;
  }

  public GalleroCameraContainerView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is not attached to any view group.
   */
  public static GalleroSdkBarcodeScanCountViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleroSdkBarcodeScanCountViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done by hand below, so bind() always gets the bare root.
    View root = inflater.inflate(R.layout.gallero_sdk_barcode_scan_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself must be a GalleroCameraContainerView; it is cast, not looked up, and fills both the
   * root and galleroCameraView.
   */
  public static GalleroSdkBarcodeScanCountViewBinding bind(View rootView) {
    int id;
    // A missing lookup breaks out with id still naming that view, so the message reports it.
    missingId: {
      id = R.id.barcodes_polygon_view;
      BarcodePolygonsStaticView barcodesPolygonView = (BarcodePolygonsStaticView) ViewFinder.find(id, rootView);
      if (barcodesPolygonView == null) {
        break missingId;
      }

      GalleroCameraContainerView view = (GalleroCameraContainerView) rootView;
      return new GalleroSdkBarcodeScanCountViewBinding((GalleroCameraContainerView) rootView, barcodesPolygonView, view);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
