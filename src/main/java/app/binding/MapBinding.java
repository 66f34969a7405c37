/*
 * Declares the map screen's binding: eight views supplied by a subclass, among them a Google Maps
 * MapView and a RecyclerView, plus a view model stored by an abstract setter and returned by
 * getViewModel. The static inflate builds the binding by inflating fragment_map with the default
 * binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import it.brisalix.espresso.ui.home.map.MapViewModel;

public abstract class MapBinding extends ViewDataBinding {
    public MapBinding(Object _bindingComponent, View _root,
            AppCompatButton button,
            FrameLayout container,
            AppCompatEditText searchField,
            AppCompatImageView locateIcon,
            AppCompatImageView searchIcon,
            AppCompatImageView closeIcon,
            MapView mapView,
            RecyclerView placesList) {
        // The last argument to the ViewDataBinding constructor is the number of observable fields
        // the subclass may register, so here three.
        super(_bindingComponent, _root, 3);
        this.button = button;
        this.container = container;
        this.searchField = searchField;
        this.locateIcon = locateIcon;
        this.searchIcon = searchIcon;
        this.closeIcon = closeIcon;
        this.mapView = mapView;
        this.placesList = placesList;
    }
    public final AppCompatButton button;
    public final FrameLayout container;
    public final AppCompatEditText searchField;
    public final AppCompatImageView locateIcon;
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView closeIcon;
    public final MapView mapView;
    public final RecyclerView placesList;
    /**
     * Null until a subclass's setViewModel stores it; getViewModel returns it as is.
     */
    protected MapViewModel mViewModel;
    public abstract void setViewModel(
            MapViewModel vm);

    public MapViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * inflateInternal inflates the layout and creates the binding in one call. When attachToRoot
     * is false, root only serves as the layout parent and the new view is not added to it.
     */
    public static MapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, it.brisalix.espresso.R.layout.fragment_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static final int LAYOUT_ID = 0;
}
