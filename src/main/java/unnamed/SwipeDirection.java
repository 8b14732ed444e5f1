/*
 * Lists the two swipe directions, from start to end and from end to start.
 */
package unnamed;

public enum SwipeDirection {
    StartToEnd,
    EndToStart
}
