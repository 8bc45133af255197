/*
 * Builds the store's home screen. On creation it sends requests for the backend modules, merges
 * the answers and routes each one by its type to a handler. The handlers update user settings,
 * checkout data, activity state or the recycler's item list. Menu tiles, a banner slide and
 * product blocks go into a single list that backs the adapter, with a notify call after each
 * change. Each finished request advances the activity's splash progress, and the merged stream's
 * end or error hides the splash and marks the page loaded or failed. The load and cache-clean
 * subscriptions live in a composite that onDestroy cancels.
 */
package com.talrafen.estore.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.moanalitics.MoAnalytics;
import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.auth.rest.AuthApi;
import com.talrafen.estore.auth.rest.AuthModuleResponse;
import com.talrafen.estore.banner.model.SlidingImgDto;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.calendar.model.CalendarResponse;
import com.talrafen.estore.calendar.rest.CalendarApi;
import com.talrafen.estore.cart.CheckoutInfo;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.CartApi;
import com.talrafen.estore.cart.rest.DeliveryMethod;
import com.talrafen.estore.catalogue.SpinnerStatesController;
import com.talrafen.estore.catalogue.model.BlockTitleDto;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.rest.CartResponse;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.fastcall.RwMainAdapterActionClickListener;
import com.talrafen.estore.loyalty.rest.LoyaltyApi;
import com.talrafen.estore.main.model.MenuItemDto;
import com.talrafen.estore.main.rest.AllAppModulesResponse;
import com.talrafen.estore.main.rest.AppGeneralApi;
import com.talrafen.estore.main.rest.AppModulesResponse;
import com.talrafen.estore.main.rest.BannerApi;
import com.talrafen.estore.main.rest.BannerData;
import com.talrafen.estore.main.rest.BannerPictureDetails;
import com.talrafen.estore.main.rest.BannerResponse;
import com.talrafen.estore.main.rest.ExtraModuleApi;
import com.talrafen.estore.main.rest.ExtraModuleResponse;
import com.talrafen.estore.main.rest.FrameApi;
import com.talrafen.estore.main.rest.FrameResponce;
import com.talrafen.estore.main.rest.LoyaltyResponse;
import com.talrafen.estore.main.rest.ModuleName;
import com.talrafen.estore.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit.RestAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Also receives row actions from the adapter, which it passes on to the host.
 */
public class MainPageFragment extends Fragment implements RwMainAdapterActionClickListener {

    private static final int CODE_REQUEST_READ_PHONE = 111;
    private static final int CODE_REQUEST_EXTERNAL_STORAGE = 222;
    private RwMainAdapter adapter;
    /**
     * Backing list shared with the adapter, created lazily by getItemList. Rows are only appended
     * or inserted; earlier rows shift only when the banner goes in at position 0.
     */
    private List<RwItem> mainFragmentItemList;
    private String appId;
    private AppGeneralApi generalApi;
    private ExtraModuleApi extraModuleApi;
    private RestAdapter restAdapter;
    /**
     * Host activity as cast in onAttach; used for calls and the current cart flag.
     */
    private FragmentCallbackListener callback;


    /**
     * Menu key to server module, rebuilt by setMenuContent and handed to the activity through
     * setModulesTitleMap.
     */
    private Map<String,AllAppModulesResponse.CommonModule> availableModules;

    public static final int OPERATIONS_COUNT = 6;
    public static final String BUNDLE_KEY = "fr_main_bundle_key";

    /**
     * Holds the cache-clean and data-load subscriptions so that onDestroy can cancel both.
     */
    private CompositeSubscription mainPageCompositeSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MainActivity) getActivity()).startRefreshingAnimation();

        getArguments();
        mainPageCompositeSubscription=new CompositeSubscription();
        // The module cache is cleared on a worker thread while loading goes on; its errors are
        // only printed.
        mainPageCompositeSubscription.add(AppDataManager.getInstance()
                .cleanModuleCache()
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .subscribe(
                        aVoid -> {

                        } ,
                        err -> {
                            err.printStackTrace();

                        }
                )
        );

        // appId and the API instances must be set before loadAllData, which passes appId in every
        // request.
        appId = getString(R.string.app_id);
        generalApi = getRestAdapter().create(AppGeneralApi.class);
        extraModuleApi = getRestAdapter().create(ExtraModuleApi.class);

        Log.v("analytics","send event");
        loadAllData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not resolved against
        // container.
        View root=inflater.inflate(R.layout.fragment_main_page,null);
        // Creates the adapter if it does not exist yet. Rows added earlier are already in the
        // shared list, so the new adapter shows them without a notify.
        initRecycler(root);
        MoAnalytics.viewPage("main");
        return root;
    }

    /**
     * Both attach overloads cast the host to the callback type, so a host that does not implement
     * it fails here with ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (FragmentCallbackListener) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (FragmentCallbackListener) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that no more results reach the handlers after destruction.
        mainPageCompositeSubscription.unsubscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
        callback.onMainFragmentStarted(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the title to the app name, clears spinner state and passes an empty category
        // list.
        getMainActivity().setActionBarTitleByModuleName(getResources().getString(R.string.app_name));
        SpinnerStatesController.clearController();
        getMainActivity().updateSpinnerCategories(new ArrayList<>());
    }

    /**
     * Creates one observable per module, merges them and subscribes once. Results reach
     * loadAllDataMergeResult on the main thread, and completion or a deferred error ends the
     * splash.
     */
    private void loadAllData() {
        // When offline, the error fragment is shown, but the requests below are still built and
        // sent.
        if (!CheckInternetConnection.isOnline())
            getMainActivity().showInternetConnectionErrorFragment();

        // A stored empty token is replaced by the anonymous token and persisted, so these and
        // later requests carry a non-empty token. getToken must not return null.
        String token = UserManager.getInstance().getToken();
        if (token.isEmpty()) {
            token = getString(R.string.anonymous_token);
            UserManager.getInstance().setToken(token);
            UserManager.getInstance().save();
        }
        Observable<BannerResponse> picturesObservable = getRestAdapter().create(BannerApi.class).
                getBannerImages(appId, new ModuleName("banners", Modules.PLATFORM_NULL, token));

        Observable<AppModulesResponse> appModuleObservable1 = getRestAdapter().create(AppGeneralApi.class).
                getAppModule(appId, new ModuleName("email", "android", token));

        Observable<AuthModuleResponse> authModuleObservable = getRestAdapter().create(AuthApi.class).
                getAuthModule(appId, new ModuleName("registration", "android", token));

        Observable<CartResponse> cartResponseObservable = getRestAdapter().create(CartApi.class).
                checkCart(appId, new ModuleName("basket", Modules.PLATFORM_NULL, token));

        Observable<FrameResponce> frameResponseObservable = getRestAdapter().create(FrameApi.class).getFrameModule(
                appId,new ModuleName("frame", "android", token));

        Observable<LoyaltyResponse> loyaltyResponseObservable = getRestAdapter().create(LoyaltyApi.class).getLoyaltyModule(
                appId, new ModuleName("loyaltysystem", "android", token));

        Observable<CalendarResponse> calendarResponseObservable = getRestAdapter().create(CalendarApi.class).getCalendarModule(
                appId,new ModuleName("calendar", "android", token));

        // Two-stage load: the module list first, then one extra-module request per listed module.
        // A null response or null data is filtered out, so the chain ends without items.
        Observable<ExtraModuleResponse> extraModuleObservable = getRestAdapter().create(AppGeneralApi.class)
                .getAllAppModules(appId)
                .filter(allAppModulesResponse -> allAppModulesResponse != null)
                .filter(allAppModulesResponse -> allAppModulesResponse.getData() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> doOnCompleteGeneral())
                .flatMap(allAppModulesResponse -> {
                    // Menu tiles are built here, before any extra-module request is sent, so menu
                    // rows come before product blocks in the list.
                    handleAllModulesLoaded(allAppModulesResponse);
                    return Observable.from(allAppModulesResponse.getData());
                })
                .flatMap(module -> {
                    System.out.println("flatMap: commonModule = " + module.getModuleName());
                    if (module == null) return null;
                    // Each module's program name selects which extra module to fetch, using the
                    // currently stored token.
                    return getRestAdapter().create(ExtraModuleApi.class).getAppModule(appId,
                            new ModuleName(module.getProgramName(), Modules.PLATFORM_NULL,
                                    UserManager.getInstance().getToken()));
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> doOnCompleteGeneral());

        // mergeDelayError lets every source finish even if one fails. An error is then delivered
        // instead of completion, after the successful results have already been handled.
        Subscription subscription = Observable
                .mergeDelayError(
                    authModuleObservable.doOnCompleted(() -> doOnCompleteGeneral()),
                    picturesObservable.doOnCompleted(() -> doOnCompleteGeneral()),
                    appModuleObservable1.doOnCompleted(() -> doOnCompleteGeneral()),
                    extraModuleObservable,
                    loyaltyResponseObservable.doOnCompleted(() -> doOnCompleteGeneral()),
                    cartResponseObservable.doOnCompleted(() -> doOnCompleteGeneral()),
                    frameResponseObservable.doOnCompleted(() -> doOnCompleteGeneral()),
                    calendarResponseObservable.doOnCompleted(() -> doOnCompleteGeneral()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        baseResponse -> loadAllDataMergeResult(baseResponse),
                        throwable -> handleDataLoadingError(throwable),
                        () -> handleDataLoadingCompleted()
                );


        mainPageCompositeSubscription.add(subscription);

    }

    /**
     * Advances the activity's splash progress by one step, and is skipped when no main activity is
     * registered.
     */
    private void doOnCompleteGeneral() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null)
            mainActivity.splashScreenProgressNextOperation();
    }

    /**
     * Routes a response by its runtime type. The checks are independent ifs, so a response
     * matching several types runs each matching handler.
     */
    private void loadAllDataMergeResult(BaseResponse baseResponse) {

        if (baseResponse == null) return;
        if (baseResponse instanceof AuthModuleResponse)
            handleAuthResult((AuthModuleResponse) baseResponse);

        if (baseResponse instanceof BannerResponse)
            handleBannerContentLoaded((BannerResponse) baseResponse);

        if (baseResponse instanceof CartResponse)
            handleCartResponse((CartResponse) baseResponse);

        if (baseResponse instanceof AppModulesResponse) {
            AppModulesResponse appModulesResponse = (AppModulesResponse) baseResponse;
            // The email value is read from the "mail" key of the data map.
            if (appModulesResponse.getData() != null && appModulesResponse.getData().keySet().contains("mail"))
                handleEmailModuleResult(appModulesResponse.getData().get("mail"));
        }

        if (baseResponse instanceof AllAppModulesResponse) {
            handleAllModulesLoaded((AllAppModulesResponse) baseResponse);
        }

        if (baseResponse instanceof ExtraModuleResponse)
            handleExtraModuleResponse((ExtraModuleResponse) baseResponse);

        if (baseResponse instanceof FrameResponce)
            handleFrameModuleResponse((FrameResponce) baseResponse);

        if (baseResponse instanceof LoyaltyResponse)
            handleLoyaltyModuleResponse((LoyaltyResponse) baseResponse);

        if(baseResponse instanceof CalendarResponse)
            handleCalendarModuleResponse((CalendarResponse) baseResponse);
    }

    /**
     * Frame URL and loyalty data go into static fields on MainActivity, so they are shared across
     * the app.
     */
    private void handleFrameModuleResponse(FrameResponce responce){
        MainActivity.setFrameUrl(responce.getUrl());
    }

    private void handleLoyaltyModuleResponse(LoyaltyResponse response) {
        MainActivity.setLoyaltyInfo(response.getData());
    }

    private void handleCalendarModuleResponse(CalendarResponse response) {
        Log.e("", "handleCalendar: ");
    }

    /**
     * The cart counts as available exactly when the response carries data. Only active delivery
     * methods are kept; for example, three methods with one inactive leave two in CheckoutInfo.
     */
    private void handleCartResponse(CartResponse response) {
        Log.d("CART_RESPONSE", "data = " + response.getData());
        boolean isCartAvailable = false;
        if (response.getData() != null) {
            List<DeliveryMethod> deliveryMethods = new LinkedList<>();
            for (DeliveryMethod dm : response.getData().getDeliveryMethods()) {
                if (dm.isActive())
                    deliveryMethods.add(dm);
            }
            CheckoutInfo.setDeliveryMethodList(deliveryMethods);
            CheckoutInfo.setPaymentMethodList(response.getData().getPayment(), response.getData().getPaymentServices());
            CheckoutInfo.setCheckoutAdditionalFields(response.getData().getCheckoutAdditionalFields());
            isCartAvailable = true;
        }

        if(getMainActivity() != null) {
            getMainActivity().setCartAvailable(isCartAvailable);
        }
        // Product blocks that arrived before this answer were built with the old flag.
        int visibility = isCartAvailable ? View.VISIBLE : View.GONE;
        for (RwItem item : getItemList()) {
            if (item instanceof CatalogueProduct)
                ((CatalogueProduct) item).setOrderBtnVisibility(visibility);
        }
        // A full refresh is used because any number of product rows may have changed.
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    /**
     * No data means registration is off and not optional; otherwise it is on, and its optionality
     * comes from the response. The flags are persisted before the activity saves user fields from
     * the same response.
     */
    private void handleAuthResult(AuthModuleResponse response) {
        System.out.println("DATA_LOADER: handleAuthResult");
        if (response.getData() == null) {
            UserManager.getInstance().setIsRegTurnedOn(false);
            UserManager.getInstance().setIsRegOptional(false);
        } else {
            UserManager.getInstance().setIsRegTurnedOn(true);
            UserManager.getInstance().setIsRegOptional(response.getData().isRegistrationOptional());
        }
        UserManager.getInstance().save();

        if(getMainActivity()!=null){
            getMainActivity().saveUserFields(response);
        }
    }

    /**
     * Stores the value under "email" in the activity's private preferences. getActivity must be
     * non-null here.
     */
    private void handleEmailModuleResult(String emailModuleData) {
        System.out.println("DATA_LOADER: handleEmailModuleResult");
        SharedPreferences.Editor editor = getActivity()
                .getPreferences(Context.MODE_PRIVATE).edit();

        editor.putString("email", emailModuleData).apply();
        editor.commit();

    }

    /**
     * When a slide exists, it goes to the top of the list.
     */
    private void handleBannerContentLoaded(BannerResponse pictureResponse) {
        System.out.println("DATA_LOADER: handleBannerContentLoaded");
        RwItem slidingImgDto = getBannerDto(pictureResponse.getData());
        if (slidingImgDto != null)
            addToItemList(slidingImgDto, 0);
    }

    /**
     * Keys modules by program name, so a later module with the same name replaces an earlier one.
     * The loyalty flag is only ever set to true here, never reset.
     */
    private void handleAllModulesLoaded(AllAppModulesResponse appModulesResponse) {

        Map<String , AllAppModulesResponse.CommonModule> modulesMap = new HashMap<String , AllAppModulesResponse.CommonModule>();
        for(AllAppModulesResponse.CommonModule module : appModulesResponse.getData()){
            Log.d("DATA_LOADER: ", "handleAllModulesLoaded " + module.getModuleName());
            if(module.getProgramName() != null && module.getProgramName().equals("loyaltysystem") && module.isVisible()) {
                MainActivity.setHasLoyaltyModule(true);
            }
            modulesMap.put(module.getProgramName(), module);
        }
        setMenuContent(modulesMap);
    }

    /**
     * Data without products is dropped later, in setExtraContent.
     */
    private void handleExtraModuleResponse(ExtraModuleResponse extraModuleResponse) {
        Log.d("DATA_LOADER: ", "handleExtraModuleResponse");
        if (extraModuleResponse != null && extraModuleResponse.getData() != null)
            setExtraContent(extraModuleResponse);
    }

    /**
     * Runs once, after all merged sources have finished and at least one has failed. Rows from
     * successful responses stay in the list.
     */
    private void handleDataLoadingError(Throwable t) {
        Log.e("DATA_LOADER_ERROR", String.valueOf(t.getMessage()));
        t.printStackTrace();
        stopRefreshingAnimation();
        if (getMainActivity() == null) {
            Toast.makeText(EstoreApplication.getEstoreApplicationContext(), R.string.failed_loading_data, Toast.LENGTH_SHORT).show();
            return;
        }
        getMainActivity().hideSplashScreenDialog(true);
        getMainActivity().setIsMainPageFragmentLoaded(false);
        getMainActivity().showInternetConnectionErrorFragment();
        getMainActivity().showLoadingDataErrorMessage();

    }

    /**
     * Reached only when every merged request succeeded.
     */
    private void handleDataLoadingCompleted() {
        System.out.println("DATA_LOADER: handleDataLoadingCompleted");
        stopRefreshingAnimation();
        if (getMainActivity() == null) return;
        getMainActivity().hideSplashScreenDialog(false);
        getMainActivity().setIsMainPageFragmentLoaded(true);

    }

    private void stopRefreshingAnimation() {
        if (getMainActivity() != null) {
            getMainActivity().stopRefreshingAnimation();
        }
    }

    /**
     * Two-column vertical staggered grid that caches up to 30 off-screen views for reuse.
     */
    private void initRecycler(View rootView) {
        RecyclerView rw = (RecyclerView) rootView.findViewById(R.id.rw_main_page);
        rw.setAdapter(getAdapter());
        rw.setItemViewCacheSize(30);
        rw.setDrawingCacheEnabled(true);
        rw.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rw.setLayoutManager(layoutManager);

    }

    /**
     * Builds tiles in sort order from visible modules that have both names and a known menu
     * mapping. For example, sort values 3, 1, 2 give tiles in the order 1, 2, 3. Any exception is
     * logged and no tiles are added.
     */
    private void setMenuContent(Map<String , AllAppModulesResponse.CommonModule> modulesMap) {

        try {
            List<RwItem> itemList = new ArrayList<>();
            List<AllAppModulesResponse.CommonModule> orderedModulesList = getOrderedMenuItemList(new ArrayList<>(modulesMap.values()));
            availableModules = new HashMap<String, AllAppModulesResponse.CommonModule>();
            for (AllAppModulesResponse.CommonModule module: orderedModulesList) {
                if (module.isVisible() && module.getProgramName() != null && module.getModuleName() != null) {
                    MenuItemDto menuItem = Modules
                            .getMenuItemDtoByModuleProgramName(module.getProgramName());
                    if(menuItem == null) continue;
                    // clicktocall tiles get type 1; every other tile keeps the type its mapping
                    // gave it.
                    if(module.getProgramName().equals("clicktocall")) {
                        menuItem.setType(1);
                    }
                    menuItem.setTitle(module.getModuleName());

                    itemList.add(menuItem);
                    availableModules.put(menuItem.getModule(), module);

                }
            }
            // Basket, favorites and registration are added whether they are visible or not. A
            // module that is absent is stored as a null value.
            availableModules.put("basket", modulesMap.get("basket"));
            availableModules.put("favorites", modulesMap.get("favorites"));
            availableModules.put("registration", modulesMap.get("registration"));

            if(getMainActivity() != null) {
                getMainActivity().setModulesTitleMap(availableModules);
            }
            addToItemList(itemList);
        }catch (Exception e) {
            e.printStackTrace();
            Log.e("MainPageFragment", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Sorts the given list in place by ascending sort value and returns that same list; for
     * example, 5, 2, 9 become 2, 5, 9.
     */
    private List<AllAppModulesResponse.CommonModule> getOrderedMenuItemList(List<AllAppModulesResponse.CommonModule> modulesList) {
        Collections.sort(modulesList, new Comparator<AllAppModulesResponse.CommonModule>() {
                   @Override
                   public int compare(AllAppModulesResponse.CommonModule commonModule, AllAppModulesResponse.CommonModule t1) {
                       if(commonModule.getSortValue() == t1.getSortValue())
                           return 0;
                       return (commonModule.getSortValue() < t1.getSortValue() ? -1 : 1);
                   }

                });
        return modulesList;

    }

    /**
     * Adds a block title row followed by the module's products, each tagged with its program name.
     * A missing or empty product list adds nothing.
     */
    private void setExtraContent(ExtraModuleResponse extraModulePageResponse) {
        String programName = extraModulePageResponse.getData().getProgramName();
        List<CatalogueProduct> extraContent =
                extraModulePageResponse.getData().getProducts();
        if (extraContent == null || extraContent.isEmpty()) return;

        List<RwItem> itemList = new ArrayList<>();
        itemList.add(new BlockTitleDto(extraModulePageResponse.getData().getModuleName()));
        // Order buttons follow cart availability as known now; a later cart answer updates them.
        int visibility = callback.isCartAvailable() ? View.VISIBLE : View.GONE;
        for (CatalogueProduct extraDto : extraContent) {
            extraDto.setModule(programName);
            extraDto.setOrderBtnVisibility(visibility);
        }
        itemList.addAll(extraContent);

        // Caches the response under its program name on a worker thread, separately from adding
        // the rows.
        AppDataManager.getInstance()
                .cacheModule(programName,extraModulePageResponse)
                .subscribeOn(Schedulers.newThread())
                .subscribe(
                        b->{},
                        e->{e.printStackTrace();}
                );

        addToItemList(itemList);

    }

    /**
     * Built once per fragment on first use and shared by every API in loadAllData, with logging
     * turned off.
     */
    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            String endPoint = getString(R.string.mobile_url);
            restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(endPoint).build();
        }
        return restAdapter;
    }


    /**
     * Created lazily over the shared list, so the adapter and this fragment read the same rows.
     */
    private RwMainAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RwMainAdapter(getItemList(), getActivity(), (MainActivity) getActivity());
        }
        return adapter;
    }

    /**
     * Appends the given items, creating the list on first use, and returns the list.
     */
    private List<RwItem> getItemList(List<RwItem> items) {
        if (mainFragmentItemList == null) mainFragmentItemList = new ArrayList<>();
        mainFragmentItemList.addAll(items);
        return mainFragmentItemList;
    }

    /**
     * With no arguments this appends an empty list, so getItemList() only returns the current
     * list.
     */
    private List<RwItem> getItemList(RwItem... items) {
        return getItemList(Arrays.asList(items));
    }

    /**
     * Notifies the inserted range starting at the old size; for example, 3 rows plus 4 new ones
     * notify positions 3 to 6. Without an adapter there is nothing to notify, because the adapter
     * reads the list when it is created.
     */
    private void addToItemList(List<RwItem> items) {
        final int positionToNotifyIndex = getItemList().size();
        getItemList(items);
        if (adapter != null)
            adapter.notifyItemRangeInserted(positionToNotifyIndex, items.size());
    }

    /**
     * A position outside 0 to size-1 appends instead; with an empty list, position 0 also appends,
     * since 0 > -1. Unlike the list variant, this creates the adapter if needed.
     */
    private void addToItemList(RwItem item, int position) {
        final List<RwItem> currentList = getItemList();
        if (position > currentList.size() - 1 || position < 0) {
            currentList.add(item);
            getAdapter().notifyItemInserted(currentList.indexOf(item));
        } else {
            currentList.add(position, item);
            getAdapter().notifyItemInserted(position);
        }

    }

    /**
     * Returns null when there is no data or no banners, so no row is added. A missing slider
     * timeout becomes 0.
     */
    private RwItem getBannerDto(BannerData bannerData) {
        if (bannerData == null) return null;
        List<BannerPictureDetails> picsList = bannerData.getBanners();
        if (picsList == null || picsList.isEmpty()) return null;
        int timeout = bannerData.getSliderTimeout() != null
                ? bannerData.getSliderTimeout().intValue() : 0;
        RwItem dto = new SlidingImgDto("banners",picsList, timeout);
        return dto;
    }

    /**
     * Public entry that stops the animation and shows the connection error screen through
     * FragmentFactory.
     */
    public void showInternetConnectionErrorFragment() {
        stopRefreshingAnimation();
        FragmentFactory.showInternetConnectionErrorFragment(getActivity());
    }


    @Override
    public void doAction() {
        callback.tryToCall();
    }

    @Override
    public void forwardToAuthorizationActivity() {

    }

    /**
     * Reads the activity held by the application object rather than getActivity(). It may return
     * null, so each use checks for that first.
     */
    private MainActivity getMainActivity() {
        return EstoreApplication.getMainActivity();
    }
}
