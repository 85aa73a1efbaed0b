/*
 * Wires AlbumTrucksAdapter's ButterKnife-annotated view fields to views found under a given source
 * view, and clears them again on unbind. The constructor fills all seven fields by id and type
 * through findRequiredViewAsType. unbind sets the fields back to null and may run once.
 */
package com.zenratix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AlbumTrucksAdapter_ViewBinding implements Unbinder {
  private AlbumTrucksAdapter target;

  /**
   * Each lookup searches only under source, so source must contain all seven ids with the expected
   * view types.
   */
  public AlbumTrucksAdapter_ViewBinding(AlbumTrucksAdapter target, View source) {
    this.target = target;

    target.playing = Utils.findRequiredViewAsType(source, R.id.playing, "field 'playing'", ImageView.class);
    target.albumNum = Utils.findRequiredViewAsType(source, R.id.album_num, "field 'albumNum'", TextView.class);
    target.albumNumContainer = Utils.findRequiredViewAsType(source, R.id.album_num_container, "field 'albumNumContainer'", RelativeLayout.class);
    target.albunItemTitle = Utils.findRequiredViewAsType(source, R.id.albun_item_title, "field 'albunItemTitle'", TextView.class);
    target.albunItemSum = Utils.findRequiredViewAsType(source, R.id.albun_item_sum, "field 'albunItemSum'", TextView.class);
    target.albumPlay = Utils.findRequiredViewAsType(source, R.id.album_play, "field 'albumPlay'", ImageView.class);
    target.albumtrucksRl = Utils.findRequiredViewAsType(source, R.id.albumtrucks_rl, "field 'albumtrucksRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumTrucksAdapter target = this.target;
    // target serves as the bound flag: it is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playing = null;
    target.albumNum = null;
    target.albumNumContainer = null;
    target.albunItemTitle = null;
    target.albunItemSum = null;
    target.albumPlay = null;
    target.albumtrucksRl = null;
  }
}
