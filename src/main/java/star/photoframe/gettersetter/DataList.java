/*
 * Holds one frame drawable id for a cell of the start screen's grid.
 */
package star.photoframe.gettersetter;

public class DataList {

    private int img_id;

    public DataList(int img_id) {
        this.img_id = img_id;
    }

    public int getImg_id() {
        return img_id;
    }
}
