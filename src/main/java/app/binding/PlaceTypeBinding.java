/*
 * Declares a binding with no views and no observable slots. It holds a SelectionHandler for
 * PlaceTypeItem and the item itself, set through abstract setters; its constructor takes root
 * before component.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.data.model.map.PlaceTypeItem;

import selection.SelectionHandler;

public abstract class PlaceTypeBinding extends ViewDataBinding {
    public PlaceTypeBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }

    public SelectionHandler<PlaceTypeItem> placeTypeSelector;
    public PlaceTypeItem placeItem;

    public abstract void setPlaceTypeSelector(
            SelectionHandler<PlaceTypeItem> vm);

    public abstract void setPlaceItem(
            PlaceTypeItem vm);

    public static final int LAYOUT_ID = 0;
}
