/*
 * Binds TestActivity's tb_db field and routes the start and stop buttons to startRecord(View) and
 * stopRecord(View) through debouncing listeners, passing the clicked view. unbind may run once; it
 * clears the field and both listeners.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept only so unbind can detach the listeners, since neither button has an activity field.
   */
  private View btnStartRecordView;

  private View btnStopRecordView;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    target.tb_db = Utils.findRequiredViewAsType(source, R.id.tb_db, "field 'tb_db'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_record, "method 'startRecord'");
    btnStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the View overload, which asks for the microphone permission before recording.
        target.startRecord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_record, "method 'stopRecord'");
    btnStopRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the View overload, which only forwards to the no-argument stopRecord.
        target.stopRecord(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_db = null;

    btnStartRecordView.setOnClickListener(null);
    btnStartRecordView = null;
    btnStopRecordView.setOnClickListener(null);
    btnStopRecordView = null;
  }
}
