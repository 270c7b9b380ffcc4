/*
 * Text watcher that ignores the before and during hooks and filters again once per edit, after the
 * text has changed, so the filter reads the finished text.
 */
package app.login.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylefen.saas_reconfiguration.modules.login.activity.DepartmentPositionListActivity;

/**
 * Re-filters the department list as the search text changes.
 */
public class DepartmentSearchWatcher implements TextWatcher {
  public final DepartmentPositionListActivity activity;

  public DepartmentSearchWatcher(DepartmentPositionListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // This runs on every edit, including clearing the field, so an empty query also goes through
    // the filter.
    DepartmentPositionListActivity.refreshFilter(activity);
  }
}
