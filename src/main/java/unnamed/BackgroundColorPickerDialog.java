package unnamed;

/**
 * The colour picker under the name that the text background's button uses.
 */
public class BackgroundColorPickerDialog extends TextColorPickerDialog {
}
