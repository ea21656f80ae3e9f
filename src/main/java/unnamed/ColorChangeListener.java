package unnamed;

/**
 * Told of the colours that a colour picker gives. fragVal and mode are the picker's dialog id.
 */
public interface ColorChangeListener {

    void onColorChanged(int fragVal, int color);

    void onTextColorApplied(int mode);
}
