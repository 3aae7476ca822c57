/*
 * Wires a CollectSoundDialog's views. It finds the name field and the cancel and confirm buttons
 * in a source view, sets debounced click listeners that call the dialog's cancel and confirm, and
 * keeps both buttons so unbind can detach them. Create it after the dialog's content view is set,
 * and call unbind no more than once.
 */
package com.privevia.lovesleep.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class CollectSoundDialog_ViewBinding implements Unbinder {
  private CollectSoundDialog target;

  private View view2131230805;

  private View view2131230807;

  public CollectSoundDialog_ViewBinding(CollectSoundDialog target) {
    // The one-argument form searches the dialog window's decor view, which holds the inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CollectSoundDialog_ViewBinding(final CollectSoundDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is absent from source, so a layout missing any of the
    // three views fails here.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    CollectSoundDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target, the field and the listeners drops every reference from the views back to
    // the dialog.
    this.target = null;

    target.edit_name = null;

    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
