/*
 * Binds one service card: a ServicesCardDto supplies the title, price, currency, image and
 * progress bar state, and a ServiceItemHandler supplies the two button click handlers and whether
 * ordering is shown. Setters and observable callbacks only record bits in mDirtyFlags under the
 * object lock and ask for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. Bit 0x1 marks a new or wholly changed service, 0x2 a new
 * handler, 0x4 a change of the picture-loaded state and 0x8 a full refresh.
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

public class ItemServiceBindingImpl extends ItemServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression go here; service_price_label is put in slot 8 of the
        // binding array, so it becomes a field without being tagged or updated here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.service_price_label, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.talrafen.estore.caustom_views.RobotoRegularTextView mboundView5;
    // listeners
    private OnClickListenerImpl mClickOnOrderClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnDetailClickAndroidViewViewOnClickListener;

    public ItemServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout into a 9-slot array: slots 0 to 7 come from the layout's
        // binding tags and slot 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the service, under local id 0, is
        // observed.
        super(bindingComponent, root, 1
            , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[6]
            , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[3]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[4]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[8]
            );
        // Clearing the binding tags left by the layout frees the views' tags, while setRootTag
        // marks the root with this binding.
        this.btnDetailsService.setTag(null);
        this.btnOrderService.setTag(null);
        this.imgService.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.progress.setTag(null);
        this.serviceItemTitle.setTag(null);
        this.servicePrice.setTag(null);
        setRootTag(root);
        // The flag field starts with every bit set, and this call narrows it to the full-refresh
        // bit 0x8, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask checked in executeBindings, so a full refresh updates
                // all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any recorded bit means executeBindings has not yet consumed a change.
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
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable ServiceItemHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only the flag is set here and the handler is read later in executeBindings, so
            // repeated calls before the pending rebind runs merge into one bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setService(@Nullable ServicesCardDto Service) {
        // Registering under local id 0 moves the change listener from the previous service to this
        // one, so later property changes of the object arrive in onFieldChange with id 0.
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
                // Only id 0 is registered, so any other id falls through and returns false.
                return onChangeService((ServicesCardDto) object, fieldId);
        }
        return false;
    }
    // fieldId 0: the whole object changed, 13: the picture-loaded state changed
    private boolean onChangeService(ServicesCardDto Service, int fieldId) {
        // A whole-object change is treated like a new service (0x1) and refreshes texts, image and
        // progress bar, while a picture-loaded change sets 0x4, which only reaches the progress
        // bar.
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
        // Other property ids are not read by this layout and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets setters called during the bind record
        // new bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the handler or service is null: no listeners, cart false, null
        // texts and a visibility of 0.
        java.lang.String serviceCurrency = null;
        java.lang.String serviceTitle = null;
        com.talrafen.estore.services.models.ServiceItemHandler click = mClick;
        int btnDetailsServiceAndroidVisibleBtnOrderServiceCart = 0;
        com.talrafen.estore.services.models.ServicesCardDto service = mService;
        java.lang.String servicePriceString = null;
        boolean cart = false;
        int serviceIsPicLoaded = 0;
        OnClickListenerImpl mClickOnOrderClickAndroidViewViewOnClickListener2 = null;
        OnClickListenerImpl1 mClickOnDetailClickAndroidViewViewOnClickListener2 = null;

        // Mask 0xa means a new handler (0x2) or a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                if (click != null) {
                    // read click::onOrderClick
                    if (mClickOnOrderClickAndroidViewViewOnClickListener == null) {
                        mClickOnOrderClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mClickOnOrderClickAndroidViewViewOnClickListener2 = mClickOnOrderClickAndroidViewViewOnClickListener.setValue(click);
                    // read click.isCartAvailable()
                    cart = click.isCartAvailable();
                    // read click::onDetailClick
                    if (mClickOnDetailClickAndroidViewViewOnClickListener == null) {
                        mClickOnDetailClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    mClickOnDetailClickAndroidViewViewOnClickListener2 = mClickOnDetailClickAndroidViewViewOnClickListener.setValue(click);
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(cart) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read cart ? View.VISIBLE : View.GONE
                btnDetailsServiceAndroidVisibleBtnOrderServiceCart = ((cart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xd covers a new service, a picture-loaded change and a full refresh; inside it,
        // 0x9 limits the text reads to a new service or a full refresh, while the picture state is
        // read in every case.
        if ((dirtyFlags & 0xdL) != 0) {



                if ((dirtyFlags & 0x9L) != 0) {
                    if (service != null) {
                        // read service.getCurrency()
                        serviceCurrency = service.getCurrency();
                        // read service.getTitle()
                        serviceTitle = service.getTitle();
                        // read service.getPrice()
                        servicePriceString = service.getPrice();
                    }
                }
                // With a null service the value stays 0, which is View.VISIBLE, so the progress
                // bar shows.
                if (service != null) {
                    // read service.getIsPicLoaded()
                    serviceIsPicLoaded = service.getIsPicLoaded();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // When the handler is null both listeners are null and the order button is GONE, since
            // cart stays false.
            this.btnDetailsService.setOnClickListener(mClickOnDetailClickAndroidViewViewOnClickListener2);
            this.btnOrderService.setVisibility(btnDetailsServiceAndroidVisibleBtnOrderServiceCart);
            this.btnOrderService.setOnClickListener(mClickOnOrderClickAndroidViewViewOnClickListener2);
        }
        // For example, a picture-loaded change alone sets only 0x4, so this block is skipped and
        // the image, title, price and currency keep their values.
        if ((dirtyFlags & 0x9L) != 0) {

            // The adapter's loadImage receives the image view and the whole service to load the
            // picture from.
            RwServicesAdapter.loadImage(this.imgService, mService);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, serviceCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceItemTitle, serviceTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.servicePrice, servicePriceString);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value from getIsPicLoaded goes straight to setVisibility, so it has to be one of
            // the View visibility constants.
            this.progress.setVisibility(serviceIsPicLoaded);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick calls this handler without a null check, which holds because executeBindings
         * attaches the listener only when setValue was given a handler.
         */
        private ServiceItemHandler value;
        /**
         * Returning null for a null handler lets the caller clear a view's listener in one step.
         */
        public OnClickListenerImpl setValue(ServiceItemHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderClick(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards taps on the details button to
     * onDetailClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ServiceItemHandler value;
        public OnClickListenerImpl1 setValue(ServiceItemHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDetailClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
