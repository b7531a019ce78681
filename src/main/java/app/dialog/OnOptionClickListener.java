/*
 * Callback that receives the zero-based index of a chosen dialog option.
 */
package app.dialog;

public interface OnOptionClickListener {
    void onOptionClick(int optionNum);
}
