/*
 * Declares a picker that reports the chosen position through one listener.
 */
package app.audio.option;

/**
 * A picker of one position among a list of options, such as the questions of the answer sheet.
 */
public interface OptionSelector {

    /** Told which position the user picked. */
    interface OptionListener {
        void onOptionSelected(int position);
    }

    void setListener(OptionListener listener);
}
