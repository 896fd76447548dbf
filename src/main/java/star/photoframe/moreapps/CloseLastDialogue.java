package star.photoframe.moreapps;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The exit dialog's grid of apps: the same as the exit screen's list.
 */
public class CloseLastDialogue extends CloseAppList {

    /**
     * Behaves exactly as CloseAppList, the same activity rule included.
     */
    public CloseLastDialogue(Activity activity, ArrayList<MoreHolder> appList) {
        super(activity, appList);
    }
}
