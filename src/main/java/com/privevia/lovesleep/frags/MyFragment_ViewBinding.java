/*
 * Connects MyFragment to its inflated views. The constructor looks up every bound id under source,
 * stores the views in the fragment's fields, and attaches debounced click listeners that call the
 * fragment's handlers. It keeps its own reference to each view that got a listener, so unbind can
 * detach them later. Every lookup is required, so a missing id or a view of the wrong type throws
 * during construction instead of leaving a null field. unbind reverses all of this and succeeds
 * only once; the target field marks whether the bindings are live.
 */
package com.privevia.lovesleep.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. The listeners capture the constructor's final
   * parameter, not this field, so they keep calling the fragment until unbind removes them.
   */
  private MyFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners; views that have a field but no
   * handler are not kept here.
   */
  private View breathAchievementView;
  private View meditationAchievementView;
  private View asmrAchievementView;
  private View concentrationAchievementView;
  private View setView;
  private View collectVideoView;
  private View collectAudioView;
  private View breathView;
  private View meditationView;
  private View asmrView;
  private View concentrationView;
  private View userInfoView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // view is reused as scratch for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent or the view has another type.
    target.im_head = Utils.findRequiredViewAsType(source, R.id.im_head, "field 'im_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The badge is both a field and a click target, so it is found once as a plain View and cast
    // for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.im_achievement_breath, "field 'im_achievement_breath' and method 'showTips'");
    target.im_achievement_breath = Utils.castView(view, R.id.im_achievement_breath, "field 'im_achievement_breath'", ImageView.class);
    breathAchievementView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the main
    // thread has finished with the previous one, so rapid taps call showTips once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView for showTips; if it is not one, it throws
        // and names the method and parameter position.
        target.showTips(Utils.castParam(p0, "doClick", 0, "showTips", 0, ImageView.class));
      }
    });
    target.tv_breath_time = Utils.findRequiredViewAsType(source, R.id.tv_breath_time, "field 'tv_breath_time'", TextView.class);
    // The meditation, ASMR and concentration badges follow the same pattern and all route to
    // showTips, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.im_achievement_meditation, "field 'im_achievement_meditation' and method 'showTips'");
    target.im_achievement_meditation = Utils.castView(view, R.id.im_achievement_meditation, "field 'im_achievement_meditation'", ImageView.class);
    meditationAchievementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(Utils.castParam(p0, "doClick", 0, "showTips", 0, ImageView.class));
      }
    });
    target.tv_meditation_time = Utils.findRequiredViewAsType(source, R.id.tv_meditation_time, "field 'tv_meditation_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_achievement_asmr, "field 'im_achievement_asmr' and method 'showTips'");
    target.im_achievement_asmr = Utils.castView(view, R.id.im_achievement_asmr, "field 'im_achievement_asmr'", ImageView.class);
    asmrAchievementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(Utils.castParam(p0, "doClick", 0, "showTips", 0, ImageView.class));
      }
    });
    target.tv_asmr_time = Utils.findRequiredViewAsType(source, R.id.tv_asmr_time, "field 'tv_asmr_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_achievement_concentration, "field 'im_achievement_concentration' and method 'showTips'");
    target.im_achievement_concentration = Utils.castView(view, R.id.im_achievement_concentration, "field 'im_achievement_concentration'", ImageView.class);
    concentrationAchievementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(Utils.castParam(p0, "doClick", 0, "showTips", 0, ImageView.class));
      }
    });
    // Plain label and layout fields have no handler, so only the typed lookup is done.
    target.tv_concentration_time = Utils.findRequiredViewAsType(source, R.id.tv_concentration_time, "field 'tv_concentration_time'", TextView.class);
    target.tv_breath_training_time = Utils.findRequiredViewAsType(source, R.id.tv_breath_training_time, "field 'tv_breath_training_time'", TextView.class);
    target.tv_meditation_training_time = Utils.findRequiredViewAsType(source, R.id.tv_meditation_training_time, "field 'tv_meditation_training_time'", TextView.class);
    target.tv_asmr_training_time = Utils.findRequiredViewAsType(source, R.id.tv_asmr_training_time, "field 'tv_asmr_training_time'", TextView.class);
    target.tv_concentration_training_time = Utils.findRequiredViewAsType(source, R.id.tv_concentration_training_time, "field 'tv_concentration_training_time'", TextView.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", NestedScrollView.class);
    target.layout_achievement_root = Utils.findRequiredViewAsType(source, R.id.layout_achievement_root, "field 'layout_achievement_root'", LinearLayout.class);
    // tv_set and the ids below have handlers but no field in MyFragment, so their views are held
    // only in this class.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'toSet'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_collect, "method 'toCollectVideo'");
    collectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollectVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_collect, "method 'toCollectAudio'");
    collectAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollectAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_breath, "method 'toBreath'");
    breathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBreath();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_meditation, "method 'toMeditation'");
    meditationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMeditation();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_asmr, "method 'toAsmr'");
    asmrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAsmr();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_concentration, "method 'toConcentration'");
    concentrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConcentration();
      }
    });
    // toUserInfo chooses between login and personal info when the click happens, not when binding
    // runs.
    view = Utils.findRequiredView(source, R.id.tv_user_info, "method 'toUserInfo'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserInfo();
      }
    });
    // Star lists are built in id order 0, 1, 2. Required lookups throw rather than return null, so
    // listFilteringNull has nothing to drop and each list holds exactly three views, which
    // initTime relies on.
    target.breathStars = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.im_breath_star_0, "field 'breathStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.im_breath_star_1, "field 'breathStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.im_breath_star_2, "field 'breathStars'", ImageView.class));
    target.meditationStars = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.im_meditation_star_0, "field 'meditationStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.im_meditation_star_1, "field 'meditationStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.im_meditation_star_2, "field 'meditationStars'", ImageView.class));
    target.asmrStars = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.im_asmr_star_0, "field 'asmrStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.im_asmr_star_1, "field 'asmrStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.im_asmr_star_2, "field 'asmrStars'", ImageView.class));
    target.concentrationStars = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.im_concentration_star_0, "field 'concentrationStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.im_concentration_star_1, "field 'concentrationStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.im_concentration_star_2, "field 'concentrationStars'", ImageView.class));
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so MyFragment code that touches them must
    // run only between construction and unbind.
    target.im_head = null;
    target.tv_name = null;
    target.im_achievement_breath = null;
    target.tv_breath_time = null;
    target.im_achievement_meditation = null;
    target.tv_meditation_time = null;
    target.im_achievement_asmr = null;
    target.tv_asmr_time = null;
    target.im_achievement_concentration = null;
    target.tv_concentration_time = null;
    target.tv_breath_training_time = null;
    target.tv_meditation_training_time = null;
    target.tv_asmr_training_time = null;
    target.tv_concentration_training_time = null;
    target.scrollLayout = null;
    target.layout_achievement_root = null;
    target.breathStars = null;
    target.meditationStars = null;
    target.asmrStars = null;
    target.concentrationStars = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views stop
    // referencing it.
    breathAchievementView.setOnClickListener(null);
    breathAchievementView = null;
    meditationAchievementView.setOnClickListener(null);
    meditationAchievementView = null;
    asmrAchievementView.setOnClickListener(null);
    asmrAchievementView = null;
    concentrationAchievementView.setOnClickListener(null);
    concentrationAchievementView = null;
    setView.setOnClickListener(null);
    setView = null;
    collectVideoView.setOnClickListener(null);
    collectVideoView = null;
    collectAudioView.setOnClickListener(null);
    collectAudioView = null;
    breathView.setOnClickListener(null);
    breathView = null;
    meditationView.setOnClickListener(null);
    meditationView = null;
    asmrView.setOnClickListener(null);
    asmrView = null;
    concentrationView.setOnClickListener(null);
    concentrationView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
  }
}
