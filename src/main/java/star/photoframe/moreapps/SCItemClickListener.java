/*
 * Receives the link of an app tapped in CloseAppList's grid.
 */
package star.photoframe.moreapps;

public interface SCItemClickListener {
    void onSCItemClick(String appLink);
}
