/*
 * Callback that takes one int; each caller defines what the value means.
 */
package app.live.listener;

/**
 * Receives an int picked by the user, such as the position of a row that was tapped.
 */
public interface IntValueListener {

    void onValueChanged(int value);
}
