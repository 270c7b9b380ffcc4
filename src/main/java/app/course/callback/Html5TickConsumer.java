/*
 * RxJava consumer for the HTML5 display page. It ignores the emitted Long value and calls the
 * activity's nextTick once for each emission.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtml5Activity;

import io.reactivex.functions.Consumer;

/**
 * tick行为.
 *
 */
public class Html5TickConsumer implements Consumer<Long> {

  private final DisplayHtml5Activity activity;

  public Html5TickConsumer(DisplayHtml5Activity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Long aLong) throws Exception {
    DisplayHtml5Activity.nextTick(this.activity);
  }
}
