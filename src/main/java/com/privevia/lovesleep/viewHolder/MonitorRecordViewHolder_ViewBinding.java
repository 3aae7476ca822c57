/*
 * Fills MonitorRecordViewHolder's time and date text fields from the row view at construction and
 * nulls them on unbind. Either lookup throws if the id is absent or the view is not a TextView.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class MonitorRecordViewHolder_ViewBinding implements Unbinder {
  private MonitorRecordViewHolder target;

  public MonitorRecordViewHolder_ViewBinding(MonitorRecordViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    MonitorRecordViewHolder target = this.target;
    // Once target is null the binding is spent; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_date = null;
  }
}
