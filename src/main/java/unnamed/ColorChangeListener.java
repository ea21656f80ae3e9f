/*
 * Callbacks that a colour picker dialog makes on its host activity, keyed by dialog id so one
 * activity can serve several pickers.
 */
package unnamed;

/**
 * Told of the colours that a colour picker gives, with the picker's dialog id.
 */
public interface ColorChangeListener {

    void onColorChanged(int dialogId, int color);

    void onTextColorApplied(int dialogId);
}
