/*
 * Maps a four-corner polygon between normalized coordinates and view pixels, and models its edges
 * as lines. setLayout or setImageSize sets the width and height that every conversion scales by.
 * setRotation loads a matrix that polygonToPoints and polygonToLinePoints apply before scaling and
 * offsetting by left and top, while getDrawingPolygon and getPolygonFromDrawingPolygon skip both
 * rotation and offset. Line keeps the form A·x + B·y + C = 0 for distance and intersection tests,
 * and all conversion calls on one instance share a scratch array and the matrix.
 */
package io.gallero.sdk.util.view;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;

import io.gallero.sdk.util.PolygonHelper;

import java.util.Collections;
import java.util.List;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;

public class PolygonViewHelper {
    /**
     * Minimum span in pixels that checkPolygonSize requires of each edge; an edge must be longer
     * than this, not equal to it.
     */
    private static final int MIN_EDGE_LENGTH_PX = 35;
    protected int bottom;
    protected int left;
    protected int right;
    protected int top;
    private Matrix matrix;
    private int rotation = 0;
    /**
     * Scratch buffer for up to four x,y pairs, reused by each conversion and rotated in place.
     */
    private float[] tmpPoints = new float[8];
    protected int width = 0;
    protected int height = 0;

    /**
     * Checks if the polygon fits size requirements
     *
     * @param points Polygon
     * @return true if the polygon fits size requirements, otherwise false
     */
    public static boolean checkPolygonSize(List<Point> points) {
        // Empty input fails outright; any other list must hold at least four points, or get throws
        // IndexOutOfBoundsException.
        if (points.isEmpty()) return false;

        // Checks the x spans of corners 0→1 and 3→2 and the y spans of 0→3 and 1→2, each against
        // 35. Corners at x 0 and 36 pass, while 0 and 35 fail.
        return (abs(points.get(1).x - points.get(0).x) > MIN_EDGE_LENGTH_PX &&
                abs(points.get(2).x - points.get(3).x) > MIN_EDGE_LENGTH_PX &&
                abs(points.get(3).y - points.get(0).y) > MIN_EDGE_LENGTH_PX &&
                abs(points.get(2).y - points.get(1).y) > MIN_EDGE_LENGTH_PX);
    }


    public PolygonViewHelper() {
        matrix = new Matrix();
    }

    /**
     * Order clockwise
     */
    public List<PointF> sortPointsClockwise(List<PointF> points) {
        float sumX = 0F;
        float sumY = 0F;

        for (PointF p : points) {
            sumX += p.x;
            sumY += p.y;
        }
        float xm = sumX / points.size();
        float ym = sumY / points.size();

        // Sorts the given list in place by atan2 angle around the centroid, from -π up to π.
        // Corners at (-1,-1), (1,-1), (1,1) and (-1,1) relative to the centre give -135°, -45°,
        // 45° and 135°, which with y growing downward is top-left, top-right, bottom-right,
        // bottom-left.
        Collections.sort(points, (a, b) -> {
            return Double.compare(atan2(a.y - ym, a.x - xm), atan2(b.y - ym, b.x - xm));
        });

        return points;
    }

    /**
     * Edge between two corners.
     */
    public static class Edge {

        public Line edgeLine = new Line();
        public Line lineA = new Line();
        public Line lineB = new Line();
        public PointF pointA;
        public PointF pointB;
        public PointF pointFarA;
        public PointF pointFarB;
        /**
         * A single PointF reused by getHandle, so a returned handle is overwritten by the next
         * call.
         */
        private PointF handle = new PointF();
        public boolean isDetectedLine = false;

        public float prevX;
        public float prevY;

        public float getAngleInDegrees() {
            // Direction from pointA to pointB plus 90 degrees; an edge from (0,0) to (10,0) gives
            // 0 + 90 = 90.
            return (float) (toDegrees(atan2(pointB.y - pointA.y, pointB.x - pointA.x)) + 90);
        }

        public PointF getHandle() {
            handle.x = (pointA.x + pointB.x) / 2;
            handle.y = (pointA.y + pointB.y) / 2;
            return handle;
        }

        public boolean isHorizontal() {
            // At exactly 45 degrees the two spans tie, and the edge counts as not horizontal.
            return abs(pointB.x - pointA.x) > abs(pointB.y - pointA.y);
        }
    }

    /**
     * Line through two points.
     */

    public static class Line {

        private double coeffA;
        private double coeffB;
        private double coeffC;

        private PointF intersectionPoint = new PointF();

        public void calculateLine(PointF p1, PointF p2) {
            // Coefficients are chosen so that A·x + B·y + C is zero at both points. From (0,0) to
            // (10,0) this gives A = 0, B = 10 and C = 0, the line y = 0.
            coeffA = p1.y - p2.y;
            coeffB = p2.x - p1.x;
            coeffC = (p2.y - p1.y) * p1.x + (p1.x - p2.x) * p1.y;
        }

        public double getDistanceToPoint(PointF point) {
            // Two identical points leave A and B at zero, which would make the denominator zero,
            // so 0 is returned instead.
            if (coeffA == 0 && coeffB == 0) {
                return 0;
            }
            // Distance from the point to the line; for y = 0 above and the point (5,3), this is
            // |10·3| / 10 = 3.
            return abs(coeffA * point.x + coeffB * point.y + coeffC) /
                    sqrt(coeffA * coeffA + coeffB * coeffB);
        }

        public PointF getIntersectionPoint(Line B) {
            // Solves both line equations by Cramer's rule. Parallel lines make delta zero, so the
            // coordinates come out infinite or NaN, and the returned PointF is reused by the next
            // call.
            double delta = coeffB * B.coeffA - B.coeffB * coeffA;

            intersectionPoint.x = (float) ((coeffC * B.coeffB - coeffB * B.coeffC) / delta);
            intersectionPoint.y = (float) ((coeffA * B.coeffC - coeffC * B.coeffA) / delta);

            return intersectionPoint;
        }
    }

    public void getDrawingPolygon(List<PointF> polygon, List<PointF> drawingPolygon) {
        // Loops over drawingPolygon's size, so polygon must have at least as many points; the
        // existing drawingPolygon objects are overwritten.
        for (int i = 0; i < (drawingPolygon.size()); i++) {
            PointF p = polygon.get(i);
            PointF d = drawingPolygon.get(i);
            d.x = PolygonHelper.normalizedToImageCoordinates(p.x, width);
            d.y = PolygonHelper.normalizedToImageCoordinates(p.y, height);
        }
    }

    public void getPolygonFromDrawingPolygon(List<PointF> drawingPolygon, List<PointF> polygon) {
        // While neither dimension is set, polygon is left unchanged.
        if (width > 0 || height > 0) {
            for (int i = 0; i < drawingPolygon.size(); i++) {
                PointF p = polygon.get(i);
                PointF d = drawingPolygon.get(i);
                p.x = PolygonHelper.imageToNormalizedCoordinates(d.x, width);
                p.y = PolygonHelper.imageToNormalizedCoordinates(d.y, height);
            }
        }
    }

    public void polygonToLinePoints(List<PointF> polygon, float[] points) {
        for (int i = 0; i < polygon.size(); i++) {
            tmpPoints[2 * i] = polygon.get(i).x;
            tmpPoints[2 * i + 1] = polygon.get(i).y;
        }
        // Rotates the corners in normalized space about (0.5, 0.5) before they are scaled to
        // pixels.
        matrix.mapPoints(tmpPoints);
        // Writes one segment of four floats per corner, so four corners need a 16-float output
        // array.
        for (int i = 0; i < polygon.size(); i++) {
            points[4 * i] = left + PolygonHelper.normalizedToImageCoordinates(tmpPoints[2 * i], width);
            points[4 * i + 1] = top + PolygonHelper.normalizedToImageCoordinates(tmpPoints[2 * i + 1], height);
            // Modulo 8 joins the last of four corners back to the first: for i = 3 the end point
            // is read from tmpPoints[0] and tmpPoints[1].
            points[4 * i + 2] = left + PolygonHelper.normalizedToImageCoordinates(tmpPoints[(2 * i + 2) % 8], width);
            points[4 * i + 3] = top + PolygonHelper.normalizedToImageCoordinates(tmpPoints[(2 * i + 3) % 8], height);
        }
    }

    public void polygonToPoints(List<PointF> polygon, float[] points) {
        for (int i = 0; i < polygon.size(); i++) {
            tmpPoints[2 * i] = polygon.get(i).x;
            tmpPoints[2 * i + 1] = polygon.get(i).y;
        }
        matrix.mapPoints(tmpPoints);
        for (int i = 0; i < polygon.size(); i++) {
            points[2 * i] = left + PolygonHelper.normalizedToImageCoordinates(tmpPoints[2 * i], width);
            points[2 * i + 1] = top + PolygonHelper.normalizedToImageCoordinates(tmpPoints[2 * i + 1], height);

        }
    }

    /**
     * Replaces whatever width and height setLayout derived; whichever of the two calls runs later
     * sets the scale.
     */
    public void setImageSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public void setLayout(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // For example, left 10, right 330, top 20 and bottom 260 give a width of 320 and a height
        // of 240.
        width = right - left;
        height = bottom - top;
    }

    public void setRotation(int rotation) {
        // An unchanged angle skips rebuilding the matrix; the initial 0 matches the identity
        // matrix the constructor creates.
        if (this.rotation == rotation) return;

        this.rotation = rotation;
        // setRotate replaces any earlier rotation rather than adding to it.
        matrix.setRotate(rotation, 0.5f, 0.5f);
    }


}
