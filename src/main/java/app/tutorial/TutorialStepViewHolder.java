/*
 * Row holder for the tutorial adapter; it keeps the inflated binding so onBindViewHolder can set
 * its variables.
 */
package app.tutorial;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TutorialStepBinding;

public final class TutorialStepViewHolder extends RecyclerView.ViewHolder {
  public static final int VIEW_TYPE = 0;

  public final TutorialStepBinding binding;

  public TutorialStepViewHolder(TutorialStepBinding $binding) {
    super($binding.getRoot());
    binding = $binding;
  }
}
