/*
 * Keeps the service detail page in step with a ServicesCardDto and a ServiceItemHandler. Each
 * setter sets a dirty bit and asks for a rebind. executeBindings then takes and clears the bits
 * under the lock and updates only the view groups whose bits are set. The service is also observed
 * through registration slot 0, so its own notifications set bits through onFieldChange. The
 * handler is not observed, so a change inside it shows only after setClick or invalidateAll runs
 * again.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.services.adapters.RwServicesAdapter;
import com.talrafen.estore.services.models.ServiceItemHandler;
import com.talrafen.estore.services.models.ServicesCardDto;

/**
 * Generated binding for the service detail page: pushes the "service" and "click" variables into
 * its views on each rebind.
 */
public class FragmentServiceItemBindingImpl extends FragmentServiceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The price label has no expressions; it is found by id into slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_service_full_price, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mClickOnOrderClickAndroidViewViewOnClickListener;

    public FragmentServiceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of view slots (0 to 8) that mapBindings fills from the layout tags and
        // the id table; a null sIncludes means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentServiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the service in slot 0. Each bindings index hands the
        // base class one view, for example slot 2 the image and slot 1 the progress bar.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[1]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[5]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[6]
            , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[7]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[4]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find each view.
        this.imgServiceFull.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.serviceFullCurrency.setTag(null);
        this.serviceFullDetails.setTag(null);
        this.serviceFullOrder.setTag(null);
        this.serviceFullPrice.setTag(null);
        this.titleServiceFull.setTag(null);
        // Tags the root so a later bind() on the same view finds this binding.
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. That is enough because every mask in
                // executeBindings (0xa, 0x9, 0xd) contains 0x8, so all view groups refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any set or change notification has not yet been pushed into the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 5 is the id of the "click" variable, 23 the id of the "service" variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((ServiceItemHandler) variable);
        }
        else if (23 == variableId) {
            setService((ServicesCardDto) variable);
        }
        else {
            // An unknown id returns false, which tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable ServiceItemHandler Click) {
        // No registration here, so later changes inside the handler (such as isCartAvailable) stay
        // unseen until the next setClick or invalidateAll.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setService(@Nullable ServicesCardDto Service) {
        // Moves the slot-0 change listener to the new service, so its property notifications come
        // back through onFieldChange.
        updateRegistration(0, Service);
        this.mService = Service;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other id reports no change.
                return onChangeService((ServicesCardDto) object, fieldId);
        }
        return false;
    }
    // fieldId 0: the whole object changed, 13: the picture-loaded state changed
    private boolean onChangeService(ServicesCardDto Service, int fieldId) {
        // Returning true asks for a rebind. Field 0 sets 0x1 and refreshes texts, image and
        // progress. Field 13 sets only 0x4, so after a picture loads only the progress bar's
        // visibility is updated and the texts are not read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a change made during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String serviceCurrency = null;
        java.lang.String serviceTitle = null;
        java.lang.String serviceDesc = null;
        java.lang.String servicePriceString = null;
        com.talrafen.estore.services.models.ServiceItemHandler click = mClick;
        com.talrafen.estore.services.models.ServicesCardDto service = mService;
        int serviceFullOrderCart = 0;
        boolean cart = false;
        int serviceIsPicLoaded = 0;
        // Stays null when click is null, which clears the order button's listener below.
        OnClickListenerImpl mClickOnOrderClickAndroidViewViewOnClickListener2 = null;

        // 0xa = click changed (0x2) or invalidateAll (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null handler, cart stays false, so the order button becomes GONE and
                // loses its listener.
                if (click != null) {
                    // read click::onOrderClick
                    if (mClickOnOrderClickAndroidViewViewOnClickListener == null) {
                        mClickOnOrderClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // One listener object is reused across rebinds; setValue returns null for a
                    // null handler.
                    mClickOnOrderClickAndroidViewViewOnClickListener2 = mClickOnOrderClickAndroidViewViewOnClickListener.setValue(click);
                    // read click.isCartAvailable()
                    cart = click.isCartAvailable();
                }
                // read cart ? View.VISIBLE : View.GONE
                serviceFullOrderCart = ((cart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xd = service (0x1), picture-loaded state (0x4) or invalidateAll (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                // 0x9 means the service itself changed or a full invalidation happened. A
                // picture-loaded change alone (0x4) skips these four reads.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (service != null) {
                        // read service.getCurrency()
                        serviceCurrency = service.getCurrency();
                        // read service.getTitle()
                        serviceTitle = service.getTitle();
                        // read service.getDesc()
                        serviceDesc = service.getDesc();
                        // read service.getPrice()
                        servicePriceString = service.getPrice();
                    }
                }
                // With a null service this stays 0, which equals View.VISIBLE, so the progress bar
                // shows.
                if (service != null) {
                    // read service.getIsPicLoaded()
                    serviceIsPicLoaded = service.getIsPicLoaded();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.serviceFullOrder.setVisibility(serviceFullOrderCart);
            this.serviceFullOrder.setOnClickListener(mClickOnOrderClickAndroidViewViewOnClickListener2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs on a service change or full invalidation but not on a picture-loaded change
            // alone. loadImage receives the whole service object.
            RwServicesAdapter.loadImage(this.imgServiceFull, mService);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceFullCurrency, serviceCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceFullDetails, serviceDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceFullPrice, servicePriceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleServiceFull, serviceTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // getIsPicLoaded() is passed straight through as a View visibility constant.
            this.progress.setVisibility(serviceIsPicLoaded);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler the tap is forwarded to, replaced on each rebind through setValue.
         */
        private ServiceItemHandler value;
        /**
         * Returning null for a null handler lets the caller pass it straight to setOnClickListener
         * to clear the listener.
         */
        public OnClickListenerImpl setValue(ServiceItemHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the tapped view to the handler's order action.
            this.value.onOrderClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): service
        flag 1 (0x2L): click
        flag 2 (0x4L): service.isPicLoaded
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
