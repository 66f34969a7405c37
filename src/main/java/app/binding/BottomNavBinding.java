/*
 * Declares a binding for a layout with one bottom navigation view, passed in by a subclass; it
 * registers no observable fields and leaves refreshViews abstract.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNav;

  public BottomNavBinding(Object _bindingComponent, View _root,
      BottomNavigationView bottomNav) {
    super(_bindingComponent, _root, 0);
    this.bottomNav = bottomNav;
  }

  public abstract void refreshViews();
}
