/*
 * Fragment for the main pig card. It ties a fragment-scoped MainPigViewModel to the shared
 * MainPigManager state. When the view is created, it binds three image shortcuts and shows the
 * new-user dialog when the manager is not yet inited; dismissing that dialog triggers
 * queryMainInfoInit. It then observes data. Init info updates the inited flag and requests main
 * info. Main info fills the card, applies the model to the manager and, if inited, starts work.
 * Reward events query reward info, whose amount is synced back to the manager. ensureLoaded
 * refreshes main info only once the manager is inited.
 */
package app.reward.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrenor.pig.treasure.money.main.model.MainPigInfoModel;
import com.calrenor.pig.treasure.money.main.model.MainPigManager;
import com.calrenor.pig.treasure.money.main.model.MainPigRewardModel;
import com.calrenor.pig.treasure.money.main.model.MainPigViewModel;

import java.util.HashMap;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PigHomeFragment extends VisibilityAwareFragment {
    private MainCardBinding binding;
    /**
     * Created on first lookup. It maps view ids to the views found under the current root.
     */
    private HashMap viewCache;
    /**
     * Resolved on the first getViewModel call, not at construction.
     */
    private final Lazy viewModelLazy;

    public PigHomeFragment() {
        // The owner is this fragment, so the view model is tied to this fragment's ViewModelStore
        // rather than the activity's.
        Function0<BaseFragment> ownerProducer = new FragmentOwnerProducer(this);
        Function0 factoryProducer = null;
        // A null factoryProducer makes createViewModelLazy use the fragment's default ViewModel
        // factory.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainPigViewModel.class), new ViewModelStoreProducer(ownerProducer), factoryProducer);
    }

    /**
     * Supplies the store owner for the lazy view model. It always returns the fragment it was
     * built with.
     */
    public static final class FragmentOwnerProducer extends Lambda<BaseFragment> implements Function0<BaseFragment> {
        final BaseFragment fragment;

        public FragmentOwnerProducer(BaseFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final BaseFragment invoke() {
            return this.fragment;
        }
    }

    public static final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Function0 $ownerProducer;

        public ViewModelStoreProducer(Function0 ownerProducer) {
            super(0);
            this.$ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStore invoke() {
            // Casts the owner to ViewModelStoreOwner, which throws if the produced object is not
            // one.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
    }

    /**
     * Passed to NewUserAwardDialog as its onOk callback. Confirming the popup starts the init
     * query, and the init-info observer then completes the chain.
     */
    private final class PopupDismissAction extends Lambda implements Function0 {
        PopupDismissAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            onDismiss();
            return Unit.INSTANCE;
        }

        public final void onDismiss() {
            PigHomeFragment.viewModelOf(PigHomeFragment.this).queryMainInfoInit();
        }
    }

    /**
     * Does nothing when the fragment has no context or when the manager already reports inited, so
     * the popup appears only in the not-inited state.
     */
    private final void showAwardDialog() {
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
            if (MainPigManager.INSTANCE.isInited()) {
                return;
            }
            NewUserAwardDialog.Companion.show(context, new PopupDismissAction());
        }
    }

    /**
     * Static accessors used by the observers and the inner lambda. bindingOf throws if the binding
     * has not been set, that is, before onCreateView has run.
     */
    public static final MainPigViewModel viewModelOf(PigHomeFragment fragment) {
        return fragment.getViewModel();
    }

    public static final MainCardBinding bindingOf(PigHomeFragment fragment) {
        MainCardBinding viewBinding = fragment.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        return viewBinding;
    }

    @Override
    protected void ensureLoaded() {
        super.ensureLoaded();
        if (MainPigManager.INSTANCE.isInited()) {
            getViewModel().queryMainInfo();
        }
    }

    private final MainPigViewModel getViewModel() {
        return (MainPigViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Every observer is tied to the view lifecycle, so observers are removed in onDestroyView and
     * registered again on the next onViewCreated without duplicates.
     */
    private final void observeData() {
        MainPigManager.INSTANCE.getLiveMoney().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public final void onChanged(Long money) {
                MainCardBinding viewBinding = PigHomeFragment.bindingOf(PigHomeFragment.this);
                // A null money value makes this check throw, so LiveMoney must not post null.
                Intrinsics.checkExpressionValueIsNotNull(money, "it");
                viewBinding.topPigView.setMoneyText(money.longValue());
            }
        });
        // Each reward value from the manager starts a reward query, and the result comes back
        // through getMainRewardInfo.
        MainPigManager.INSTANCE.getRewardLive().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public final void onChanged(Long reward) {
                MainPigViewModel viewModel = PigHomeFragment.viewModelOf(PigHomeFragment.this);
                Intrinsics.checkExpressionValueIsNotNull(reward, "it");
                viewModel.queryRewardInfo(reward.longValue());
            }
        });
        getViewModel().getMainRewardInfo().observe(getViewLifecycleOwner(), new Observer<MainPigRewardModel>() {
            @Override
            public final void onChanged(MainPigRewardModel mainPigRewardModel) {
                // A null reward model is ignored. Otherwise the server amount is synced into the
                // manager before the card text is updated.
                if (mainPigRewardModel != null) {
                    MainPigManager.INSTANCE.syncServerMoney(mainPigRewardModel.getAmount());
                    PigHomeFragment.bindingOf(PigHomeFragment.this).topPigView.setContentInfo(mainPigRewardModel.getInfo());
                }
            }
        });
        getViewModel().getMainPigInitInfo().observe(getViewLifecycleOwner(), new Observer<MainPigInfoModel>() {
            @Override
            public final void onChanged(MainPigInfoModel mainPigInfoModel) {
                if (mainPigInfoModel != null) {
                    // Records the server's init flag and then requests full main info. This makes
                    // the init path feed into the same observer as a normal refresh.
                    MainPigManager.INSTANCE.setInited(mainPigInfoModel.isHasInited());
                    PigHomeFragment.viewModelOf(PigHomeFragment.this).queryMainInfo();
                }
            }
        });
        getViewModel().getMainPigInfo().observe(getViewLifecycleOwner(), new Observer<MainPigInfoModel>() {
            @Override
            public final void onChanged(MainPigInfoModel mainPigInfoModel) {
                if (mainPigInfoModel != null) {
                    PigHomeFragment.bindingOf(PigHomeFragment.this).topPigView.setContentInfo(mainPigInfoModel.getInfo());
                    MainPigManager.INSTANCE.applyModel(mainPigInfoModel);
                    // Work starts only when the server reports the pig as inited. The model is
                    // applied either way.
                    if (mainPigInfoModel.isHasInited()) {
                        MainPigManager.INSTANCE.startWork();
                    }
                }
            }
        });
    }

    private final void bindClickListeners() {
        MainCardBinding turntableBinding = this.binding;
        if (turntableBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        AppCompatImageView turntableImg = turntableBinding.turntableImg;
        Intrinsics.checkExpressionValueIsNotNull(turntableImg, "viewBinding.turntableImg");
        // Under Kotlin's default-argument convention, mask 1 marks the interval as defaulted, so
        // the 0L passed here is ignored and the helper's own debounce interval applies.
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(turntableImg, 0L, TurntableClickAction.INSTANCE, 1, null);
        MainCardBinding redPocketBinding = this.binding;
        if (redPocketBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        AppCompatImageView red100Img = redPocketBinding.red100Img;
        Intrinsics.checkExpressionValueIsNotNull(red100Img, "viewBinding.red100Img");
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(red100Img, 0L, RedPocketClickAction.INSTANCE, 1, null);
        MainCardBinding signDayBinding = this.binding;
        if (signDayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        AppCompatImageView signDayImg = signDayBinding.signDayImg;
        Intrinsics.checkExpressionValueIsNotNull(signDayImg, "viewBinding.signDayImg");
        // The sign-day image gets a listener like the others, but its action only checks its
        // argument.
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(signDayImg, 0L, SignDayClickAction.INSTANCE, 1, null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        MainCardBinding viewBinding = MainCardBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(viewBinding, "FragmentMainBinding.infl\u2026inflater,container,false)");
        this.binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the id cache so it holds no views from the destroyed hierarchy. The binding
        // field keeps its value.
        clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // onCreateView has already set the binding, so bindingOf is usable from here on.
        bindClickListeners();
        showAwardDialog();
        observeData();
    }

    /**
     * Returns a cached view when present. Otherwise it searches the current root view and caches
     * the result, and it returns null when there is no view yet.
     */
    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        // A null result is stored too, but get returns null for it, so that id is searched again
        // on the next call.
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
