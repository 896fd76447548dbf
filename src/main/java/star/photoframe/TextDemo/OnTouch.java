/*
 * Single-method callback; implementers act when removeBorder() is called.
 */
package star.photoframe.TextDemo;

public interface OnTouch {
    void removeBorder();
}
