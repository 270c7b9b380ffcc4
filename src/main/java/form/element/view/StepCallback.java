/*
 * Lets a form element's submit step report that it continued or failed.
 */
package form.element.view;

public interface StepCallback {
    public void onNext();

    public void onFailure();
}
