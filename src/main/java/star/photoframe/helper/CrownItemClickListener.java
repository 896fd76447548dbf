/*
 * Receives the drawable id of a tapped crown; MainActivity shows it on ivCrown.
 */
package star.photoframe.helper;

public interface CrownItemClickListener {
    void onCrownItemClick(int id);
}
