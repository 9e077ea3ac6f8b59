// Stand-in for the value listener of the crystal range seek bar library, written from the editor's
// calls: CrystalSeekbar tells it its value, as a Float, whenever the value changes.
package seekbar;

public interface SeekbarValueListener {
    void onValueChanged(Number value);
}
