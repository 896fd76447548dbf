/*
 * Holds one crown drawable id for an entry in the editor's crown strip.
 */
package star.photoframe.gettersetter;

public class CrownDataList {

    private int crown_id;

    public CrownDataList(int crown_id) {
        this.crown_id = crown_id;
    }

    public int getCrown_id() {
        return crown_id;
    }
}
