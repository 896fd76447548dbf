/*
 * Receives the drawable id of a tapped frame; MainActivity puts it on ivFrame.
 */
package star.photoframe.helper;

public interface Frame1ItemClickListener {
    void onFrame1ItemClick(int id);
}
