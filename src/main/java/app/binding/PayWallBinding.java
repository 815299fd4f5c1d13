/*
 * Base binding for the pay_wall_fragment layout that also holds a PayWallViewModel in mViewModel.
 * Concrete subclasses supply setViewModel, and inflate lets the data binding library build the
 * subclass for this layout id. getViewModel only reads the field, so it returns whatever was last
 * stored there, and null before anything is stored.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.valvivik.android.core.ui.Baby2BodyPricingElement;
import com.valvivik.android.ui.paywall.PayWallViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for a paywall layout. Keeps nine views; viewPager, closeButton, cardView1,
 * pricesLayout, space1, tabLayout and parent are not stored.
 */
public abstract class PayWallBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final AppCompatButton continueButton;
    public final TextView footerView;
    public final RelativeLayout headerLayout;
    public final ImageView logoImage;
    public final Baby2BodyPricingElement premiumPlan;
    public final Baby2BodyPricingElement proPlan;
    public final Baby2BodyPricingElement basicPlan;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Public and not final. Within this class only getViewModel touches it, and it starts as null.
     */
    public PayWallViewModel mViewModel;

    /**
     * Sixteen views arrive mixed with the bookkeeping arguments, and each kept view is assigned by
     * position. The three Baby2BodyPricingElement arguments become basicPlan, proPlan and
     * premiumPlan in that order, so a subclass must pass its mapped views in exactly this argument
     * order.
     */
    public PayWallBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton continueButton, ViewPager2 viewPager, ImageView logoImage, ImageView closeButton, RelativeLayout headerLayout, TextView titleView, TextView subtitleView, CardView cardView1, Baby2BodyPricingElement basicPlan, Baby2BodyPricingElement proPlan, Baby2BodyPricingElement premiumPlan, LinearLayout pricesLayout, TextView footerView, Space space1, TabLayout tabLayout, LinearLayout parent) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.basicPlan = basicPlan;
        this.proPlan = proPlan;
        this.premiumPlan = premiumPlan;
        this.footerView = footerView;
    }

    public abstract void setViewModel(final PayWallViewModel viewModel);

    public PayWallViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates pay_wall_fragment with the default binding component.
     */
    public static PayWallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout id decides which concrete binding the library constructs; the caller receives
        // it typed as PayWallBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pay_wall_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
