/*
 * Forwards one argument to one of five fixed calls, picked by the selector set at construction, so
 * a single class can act as several one-argument functions. Each branch casts the argument to the
 * type its target expects, so an argument of the wrong type fails with ClassCastException.
 */
package io.gallero.sdk.barcode_scanner;

import io.gallero.sdk.barcode_scanner.di.GalleroBarcodeScannerSDKComponent;
import io.gallero.sdk.flutter.BarcodeLogicPlugin;
import io.gallero.sdk.flutter.ObjectMapperKt;
import io.gallero.sdk.util.GalleryUtilsKt;

import org.json.JSONObject;

import unnamed.ComposeLambda;

public final class SwitchFunction implements ComposeLambda {
  // Chooses which call invoke() forwards its argument to
  public final int selector;

  public SwitchFunction(int i) {
    this.selector = i;
  }

  @Override
  public final Object invoke(Object obj) {
    // Selectors 0 to 3 each pick a named call. Any other value, including a negative one, falls to
    // the default branch, which treats the argument as an Exception to log.
    switch (this.selector) {
      case 0:
        return GalleroBarcodeScannerSDK.barcodeFileStorageFor((GalleroBarcodeScannerSDKComponent) obj);
      case 1:
        return GalleroBarcodeScannerSDK.fileIOProcessorFor((GalleroBarcodeScannerSDKComponent) obj);
      case 2:
        return BarcodeLogicPlugin.parseJson((JSONObject) obj);
      case 3:
        return ObjectMapperKt.mapObject(obj);
      default:
        return GalleryUtilsKt.logException((Exception) obj);
    }
  }
}
