/*
 * Base for frame processors. Subclasses supply isEnabled and handleFrame, and processFrame and
 * processResult run their work only while the processor is enabled. By default the whole frame is
 * kept uncropped. The static helpers map polygon points from a cropping rectangle into the
 * coordinate space of the full frame, swapping width and height for frames rotated by 90 or 270
 * degrees.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import io.gallero.sdk.util.PolygonHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public abstract class FrameProcessor {
   public boolean active = true;

   public FrameCroppingMode getFrameCroppingMode() {
      return KeepFull.INSTANCE;
   }

   public abstract boolean handleFrame(ScanCallback frame);

   public abstract boolean isEnabled();

   public final boolean processFrame(ScanCallback frame) {
      // Short-circuits, so a disabled processor never calls handleFrame and reports false.
      return this.isEnabled() && this.handleFrame(frame);
   }

   public final boolean processResult(Function0 result) {
      // The result supplier is not invoked at all when the processor is disabled.
      return this.isEnabled() && ((Boolean)result.invoke()).booleanValue();
   }

   public static final List<Point> mapPolygonToPointsArray(List<? extends Point> polygon, int frameWidth, int frameHeight, int frameOrientation, Rect croppingRect) {
      // Width and height swap when the frame is rotated by 90 or 270 degrees.
      boolean upright = frameOrientation % 180 == 0;
      // For example, orientation 90 with a 1000x600 frame gives targetWidth 600 and targetHeight
      // 1000; -90 also counts as rotated, since -90 % 180 is -90.
      int targetWidth = upright ? frameWidth : frameHeight;
      int targetHeight = upright ? frameHeight : frameWidth;
      int width = croppingRect.width();
      int height = croppingRect.height();
      int left = croppingRect.left;
      int top = croppingRect.top;
      ArrayList<Point> points = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(polygon, 10));

      for(Point point : polygon) {
         // Integer arithmetic truncates. With point (500,250), crop 400x300 at (100,50) and an
         // upright 1000x600 frame, x = (200000+100)/1000 = 200 and y = (75000+50)/600 = 125.
         points.add(new Point((point.x * width + left) / targetWidth, (point.y * height + top) / targetHeight));
      }

      return points;
   }

   public static final List<PointF> mapPolygonToPointsArray(List<? extends PointF> polygon, int frameWidth, int frameHeight, int frameOrientation, RectF croppingRect) {
      // Width and height swap when the frame is rotated by 90 or 270 degrees.
      boolean upright = frameOrientation % 180 == 0;
      int targetWidth = upright ? frameWidth : frameHeight;
      int targetHeight = upright ? frameHeight : frameWidth;
      float width = croppingRect.width();
      float height = croppingRect.height();
      float left = croppingRect.left;
      float top = croppingRect.top;
      ArrayList<PointF> points = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(polygon, 10));

      for(PointF point : polygon) {
         PolygonHelper.Companion helper = PolygonHelper.Companion;
         // Each coordinate goes through normalizedToImageCoordinates with the crop size, then gets
         // the crop's left or top added, then goes through imageToNormalizedCoordinates with the
         // target dimension.
         points.add(new PointF(helper.imageToNormalizedCoordinates(helper.normalizedToImageCoordinates(point.x, width) + left, targetWidth), helper.imageToNormalizedCoordinates(helper.normalizedToImageCoordinates(point.y, height) + top, targetHeight)));
      }

      return points;
   }
}
