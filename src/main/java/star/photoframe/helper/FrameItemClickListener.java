/*
 * Receives the frame id tapped on the start screen, which StartingActivity passes on to the
 * editor.
 */
package star.photoframe.helper;

public interface FrameItemClickListener {
    void onframeItemClick(int id);
}
