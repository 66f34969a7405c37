/*
 * RecyclerView adapter that shows a list of TutorialStep items, binding each one through a
 * data-binding layout together with a Glide RequestManager. setData replaces the whole list and
 * refreshes every row. glide must be assigned before any row is bound, or binding throws Kotlin's
 * uninitialized-property exception.
 */
package app.tutorial;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

import it.brisalix.espresso.global.enumeration.TutorialStep;

import java.util.ArrayList;
import java.util.List;

import app.binding.TutorialStepBinding;
import listener.DataAdapterListener;

public final class TutorialStepAdapter extends RecyclerView.Adapter implements
    DataAdapterListener<TutorialStep> {
  public final ArrayList<TutorialStep> steps = new ArrayList<>();

  public RequestManager glide;

  @Override
  public void setData(List<TutorialStep> steps) {
    this.steps.clear();
    this.steps.addAll(steps);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return steps.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    return new TutorialStepViewHolder(TutorialStepBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    TutorialStepViewHolder viewHolder = (TutorialStepViewHolder) holder;
    TutorialStep item = steps.get(position);
    Intrinsics.checkNotNullExpressionValue(item, "steps[position]");
    TutorialStep step = item;
    // A null glide leads to Intrinsics' exception; the throw null after that call only satisfies
    // the compiler, since the call itself always throws.
    RequestManager glide = this.glide;
    if (glide != null) {
      TutorialStepBinding binding = viewHolder.binding;
      binding.setTutorialStep(step);
      binding.setImageRequest(glide);
      // Applies the new variables right away rather than on the next frame, so a recycled row does
      // not briefly show the previous step.
      binding.executePendingBindings();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("glide");
      throw null;
    }
  }
}
