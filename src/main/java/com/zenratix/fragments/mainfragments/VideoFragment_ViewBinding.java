/*
 * Binding for VideoFragment: the constructor finds the TabLayout with id video_tab and the
 * ViewPager with id video_page in source and stores them in the fragment's fields, and unbind
 * clears both.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.kankan.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.videoTab = Utils.findRequiredViewAsType(source, R.id.video_tab, "field 'videoTab'", TabLayout.class);
    target.videoPage = Utils.findRequiredViewAsType(source, R.id.video_page, "field 'videoPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // target is nulled right after this check, so unbind works once and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTab = null;
    target.videoPage = null;
  }
}
