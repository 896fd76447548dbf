/*
 * Holds one frame drawable id for an entry in the editor's frame strip.
 */
package star.photoframe.gettersetter;

public class Frame1DataList {

    private int frame_id;

    public Frame1DataList(int frame_id) {
        this.frame_id = frame_id;
    }

    public int getFrame_id() {
        return frame_id;
    }
}
