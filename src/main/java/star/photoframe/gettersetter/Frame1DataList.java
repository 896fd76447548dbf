package star.photoframe.gettersetter;

public class Frame1DataList {

    private int three_id;

    public Frame1DataList(int three_id) {
        this.three_id = three_id;
    }

    public int getThree_id() {
        return three_id;
    }
}
