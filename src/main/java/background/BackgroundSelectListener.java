package background;

/**
 * Told which pre-designed background was tapped in the background grid.
 */
public interface BackgroundSelectListener {
    void onBackgroundSelected(int position);
}
