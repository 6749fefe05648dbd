/*
 * Holds typed references to the views of the fragment_replenish_balance layout so callers reach
 * each one through a field instead of looking it up by id. Either inflate overload turns the
 * layout resource into a view tree and hands its root to bind. bind searches for every required id
 * in a fixed order and only then calls the private constructor, which just stores each view. An
 * instance therefore exists only when every lookup succeeded, and each public field is set once
 * and never changes. When any id is absent, bind throws a NullPointerException naming the first
 * missing resource, so a partial binding is never returned.
 */
package ru.bratanor.nextsam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bratanor.nextsam.R;
import ru.bratanor.nextsam.domain.custom_views.CustomSwipeToRefreshLayout;
import ru.bratanor.nextsam.domain.custom_views.LollipopFixedWebView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The layout's views
 * fall into two parallel groups, one with unprefixed names and one whose ids start with sbp, plus
 * the shared toolbar, tab row and refresh container.
 */
public final class FragmentReplenishBalanceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. bind casts the view
   * it was given to ConstraintLayout and stores it here, so this is always the same object that
   * was handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field order matches the constructor parameters and bind's lookup order, which is sorted by id
   * name. A view added to the layout must gain a field, a parameter, an assignment, a lookup and a
   * constructor argument in the same position. The constructor is positional, so two neighbouring
   * parameters of one type, such as two TextViews, could be swapped without a compile error.
   */
  @NonNull
  public final TextInputLayout amountContainer;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ConstraintLayout amountLayout;

  @NonNull
  public final TextInputEditText amountText;

  /**
   * A Guideline from ConstraintLayout draws nothing and only serves as an anchor that other views
   * constrain to. It still has an id and is looked up like any other view, so removing it from the
   * layout makes bind fail.
   */
  @NonNull
  public final Guideline cardCommissionGuideline;

  @NonNull
  public final TextView cardCommissionLabel;

  @NonNull
  public final ConstraintLayout cardCommissionLayout;

  @NonNull
  public final TextView cardCommissionText;

  @NonNull
  public final ConstraintLayout cardSettingsLayout;

  @NonNull
  public final ConstraintLayout chooseAccountContainer;

  @NonNull
  public final ImageView chooseAccountImage;

  @NonNull
  public final TextView chooseAccountLabel;

  @NonNull
  public final ConstraintLayout chooseAccountLayout;

  @NonNull
  public final TextView chooseAccountSubtitle;

  @NonNull
  public final TextView chooseAccountTitle;

  @NonNull
  public final ConstraintLayout chooseCardContainer;

  @NonNull
  public final ImageView chooseCardImage;

  @NonNull
  public final TextView chooseCardLabel;

  @NonNull
  public final ConstraintLayout chooseCardLayout;

  @NonNull
  public final TextView chooseCardText;

  /**
   * createChatMenu and navigateBackMenu are the only LinearLayout fields. The declared type must
   * match the class of the element in the layout, because the lookup's generic result is cast to
   * it.
   */
  @NonNull
  public final LinearLayout createChatMenu;

  /**
   * deleteCardButtonButton and replenishBalanceButton are ConstraintLayouts, not Buttons, so click
   * handling has to be set on them as plain Views. Their icon and text are separate ImageView and
   * TextView fields.
   */
  @NonNull
  public final ConstraintLayout deleteCardButtonButton;

  @NonNull
  public final ImageView deleteCardButtonIcon;

  @NonNull
  public final TextView deleteCardButtonText;

  /**
   * The binding stores message and messageContainer as separate fields and records no parent-child
   * link between them. Any nesting exists only in the layout.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final LinearLayout navigateBackMenu;

  @NonNull
  public final ConstraintLayout replenishBalanceButton;

  @NonNull
  public final ImageView replenishBalanceIcon;

  @NonNull
  public final TextView replenishBalanceText;

  /**
   * Typed as the project's LollipopFixedWebView rather than a plain WebView. The layout element
   * must be that class or a subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LollipopFixedWebView replenishBalanceWebView;

  @NonNull
  public final ConstraintLayout replenishBalanceWebViewContainer;

  @NonNull
  public final ConstraintLayout saveCardContainer;

  @NonNull
  public final ImageView saveCardImage;

  @NonNull
  public final TextView saveCardLabel;

  /**
   * Each sbp-prefixed field from here to sbpSettingsLayout has a counterpart of the same view type
   * among the unprefixed fields. sbpCommission pairs with cardCommission, sbpSettingsLayout with
   * cardSettingsLayout, and the rest with the same name minus the prefix. The web view pair and
   * the two LinearLayout menus have no sbp counterpart.
   */
  @NonNull
  public final TextInputLayout sbpAmountContainer;

  @NonNull
  public final TextView sbpAmountLabel;

  @NonNull
  public final ConstraintLayout sbpAmountLayout;

  @NonNull
  public final TextInputEditText sbpAmountText;

  @NonNull
  public final ConstraintLayout sbpChooseAccountContainer;

  @NonNull
  public final ImageView sbpChooseAccountImage;

  @NonNull
  public final TextView sbpChooseAccountLabel;

  @NonNull
  public final ConstraintLayout sbpChooseAccountLayout;

  @NonNull
  public final TextView sbpChooseAccountSubtitle;

  @NonNull
  public final TextView sbpChooseAccountTitle;

  @NonNull
  public final ConstraintLayout sbpChooseCardContainer;

  @NonNull
  public final ImageView sbpChooseCardImage;

  @NonNull
  public final TextView sbpChooseCardLabel;

  @NonNull
  public final ConstraintLayout sbpChooseCardLayout;

  @NonNull
  public final TextView sbpChooseCardText;

  @NonNull
  public final Guideline sbpCommissionGuideline;

  @NonNull
  public final TextView sbpCommissionLabel;

  @NonNull
  public final ConstraintLayout sbpCommissionLayout;

  @NonNull
  public final TextView sbpCommissionText;

  @NonNull
  public final ConstraintLayout sbpDeleteCardButtonButton;

  @NonNull
  public final ImageView sbpDeleteCardButtonIcon;

  @NonNull
  public final TextView sbpDeleteCardButtonText;

  @NonNull
  public final TextView sbpMessage;

  @NonNull
  public final ConstraintLayout sbpMessageContainer;

  @NonNull
  public final ConstraintLayout sbpReplenishBalanceButton;

  @NonNull
  public final ImageView sbpReplenishBalanceIcon;

  @NonNull
  public final TextView sbpReplenishBalanceText;

  @NonNull
  public final ConstraintLayout sbpSaveCardContainer;

  @NonNull
  public final ImageView sbpSaveCardImage;

  @NonNull
  public final TextView sbpSaveCardLabel;

  @NonNull
  public final ConstraintLayout sbpSettingsLayout;

  /**
   * Typed as the project's CustomSwipeToRefreshLayout; as with every field, the layout element's
   * class must match this declared type.
   */
  @NonNull
  public final CustomSwipeToRefreshLayout swipeRefreshLayout;

  /**
   * tabCard and tabSbp each come as a container, image and text. tabsContainer comes after them in
   * lookup order because an uppercase S sorts before a lowercase s.
   */
  @NonNull
  public final ConstraintLayout tabCardContainer;

  @NonNull
  public final ImageView tabCardImage;

  @NonNull
  public final TextView tabCardText;

  @NonNull
  public final ConstraintLayout tabSbpContainer;

  @NonNull
  public final ImageView tabSbpImage;

  @NonNull
  public final TextView tabSbpText;

  @NonNull
  public final ConstraintLayout tabsContainer;

  @NonNull
  public final ImageView toolbarBackground;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only way to create an instance. It copies each argument into its field
   * without checks and relies on bind having already proved every view non-null. It takes 78
   * arguments: the root followed by the 77 view fields in declaration order.
   */
  private FragmentReplenishBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout amountContainer, @NonNull TextView amountLabel,
      @NonNull ConstraintLayout amountLayout, @NonNull TextInputEditText amountText,
      @NonNull Guideline cardCommissionGuideline, @NonNull TextView cardCommissionLabel,
      @NonNull ConstraintLayout cardCommissionLayout, @NonNull TextView cardCommissionText,
      @NonNull ConstraintLayout cardSettingsLayout,
      @NonNull ConstraintLayout chooseAccountContainer, @NonNull ImageView chooseAccountImage,
      @NonNull TextView chooseAccountLabel, @NonNull ConstraintLayout chooseAccountLayout,
      @NonNull TextView chooseAccountSubtitle, @NonNull TextView chooseAccountTitle,
      @NonNull ConstraintLayout chooseCardContainer, @NonNull ImageView chooseCardImage,
      @NonNull TextView chooseCardLabel, @NonNull ConstraintLayout chooseCardLayout,
      @NonNull TextView chooseCardText, @NonNull LinearLayout createChatMenu,
      @NonNull ConstraintLayout deleteCardButtonButton, @NonNull ImageView deleteCardButtonIcon,
      @NonNull TextView deleteCardButtonText, @NonNull TextView message,
      @NonNull ConstraintLayout messageContainer, @NonNull LinearLayout navigateBackMenu,
      @NonNull ConstraintLayout replenishBalanceButton, @NonNull ImageView replenishBalanceIcon,
      @NonNull TextView replenishBalanceText, @NonNull LollipopFixedWebView replenishBalanceWebView,
      @NonNull ConstraintLayout replenishBalanceWebViewContainer,
      @NonNull ConstraintLayout saveCardContainer, @NonNull ImageView saveCardImage,
      @NonNull TextView saveCardLabel, @NonNull TextInputLayout sbpAmountContainer,
      @NonNull TextView sbpAmountLabel, @NonNull ConstraintLayout sbpAmountLayout,
      @NonNull TextInputEditText sbpAmountText,
      @NonNull ConstraintLayout sbpChooseAccountContainer, @NonNull ImageView sbpChooseAccountImage,
      @NonNull TextView sbpChooseAccountLabel, @NonNull ConstraintLayout sbpChooseAccountLayout,
      @NonNull TextView sbpChooseAccountSubtitle, @NonNull TextView sbpChooseAccountTitle,
      @NonNull ConstraintLayout sbpChooseCardContainer, @NonNull ImageView sbpChooseCardImage,
      @NonNull TextView sbpChooseCardLabel, @NonNull ConstraintLayout sbpChooseCardLayout,
      @NonNull TextView sbpChooseCardText, @NonNull Guideline sbpCommissionGuideline,
      @NonNull TextView sbpCommissionLabel, @NonNull ConstraintLayout sbpCommissionLayout,
      @NonNull TextView sbpCommissionText, @NonNull ConstraintLayout sbpDeleteCardButtonButton,
      @NonNull ImageView sbpDeleteCardButtonIcon, @NonNull TextView sbpDeleteCardButtonText,
      @NonNull TextView sbpMessage, @NonNull ConstraintLayout sbpMessageContainer,
      @NonNull ConstraintLayout sbpReplenishBalanceButton,
      @NonNull ImageView sbpReplenishBalanceIcon, @NonNull TextView sbpReplenishBalanceText,
      @NonNull ConstraintLayout sbpSaveCardContainer, @NonNull ImageView sbpSaveCardImage,
      @NonNull TextView sbpSaveCardLabel, @NonNull ConstraintLayout sbpSettingsLayout,
      @NonNull CustomSwipeToRefreshLayout swipeRefreshLayout,
      @NonNull ConstraintLayout tabCardContainer, @NonNull ImageView tabCardImage,
      @NonNull TextView tabCardText, @NonNull ConstraintLayout tabSbpContainer,
      @NonNull ImageView tabSbpImage, @NonNull TextView tabSbpText,
      @NonNull ConstraintLayout tabsContainer, @NonNull ImageView toolbarBackground,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView toolbarTitle) {
    // No field is read during construction, so the order of these assignments has no effect.
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.amountLabel = amountLabel;
    this.amountLayout = amountLayout;
    this.amountText = amountText;
    this.cardCommissionGuideline = cardCommissionGuideline;
    this.cardCommissionLabel = cardCommissionLabel;
    this.cardCommissionLayout = cardCommissionLayout;
    this.cardCommissionText = cardCommissionText;
    this.cardSettingsLayout = cardSettingsLayout;
    this.chooseAccountContainer = chooseAccountContainer;
    this.chooseAccountImage = chooseAccountImage;
    this.chooseAccountLabel = chooseAccountLabel;
    this.chooseAccountLayout = chooseAccountLayout;
    this.chooseAccountSubtitle = chooseAccountSubtitle;
    this.chooseAccountTitle = chooseAccountTitle;
    this.chooseCardContainer = chooseCardContainer;
    this.chooseCardImage = chooseCardImage;
    this.chooseCardLabel = chooseCardLabel;
    this.chooseCardLayout = chooseCardLayout;
    this.chooseCardText = chooseCardText;
    this.createChatMenu = createChatMenu;
    this.deleteCardButtonButton = deleteCardButtonButton;
    this.deleteCardButtonIcon = deleteCardButtonIcon;
    this.deleteCardButtonText = deleteCardButtonText;
    this.message = message;
    this.messageContainer = messageContainer;
    this.navigateBackMenu = navigateBackMenu;
    this.replenishBalanceButton = replenishBalanceButton;
    this.replenishBalanceIcon = replenishBalanceIcon;
    this.replenishBalanceText = replenishBalanceText;
    this.replenishBalanceWebView = replenishBalanceWebView;
    this.replenishBalanceWebViewContainer = replenishBalanceWebViewContainer;
    this.saveCardContainer = saveCardContainer;
    this.saveCardImage = saveCardImage;
    this.saveCardLabel = saveCardLabel;
    this.sbpAmountContainer = sbpAmountContainer;
    this.sbpAmountLabel = sbpAmountLabel;
    this.sbpAmountLayout = sbpAmountLayout;
    this.sbpAmountText = sbpAmountText;
    this.sbpChooseAccountContainer = sbpChooseAccountContainer;
    this.sbpChooseAccountImage = sbpChooseAccountImage;
    this.sbpChooseAccountLabel = sbpChooseAccountLabel;
    this.sbpChooseAccountLayout = sbpChooseAccountLayout;
    this.sbpChooseAccountSubtitle = sbpChooseAccountSubtitle;
    this.sbpChooseAccountTitle = sbpChooseAccountTitle;
    this.sbpChooseCardContainer = sbpChooseCardContainer;
    this.sbpChooseCardImage = sbpChooseCardImage;
    this.sbpChooseCardLabel = sbpChooseCardLabel;
    this.sbpChooseCardLayout = sbpChooseCardLayout;
    this.sbpChooseCardText = sbpChooseCardText;
    this.sbpCommissionGuideline = sbpCommissionGuideline;
    this.sbpCommissionLabel = sbpCommissionLabel;
    this.sbpCommissionLayout = sbpCommissionLayout;
    this.sbpCommissionText = sbpCommissionText;
    this.sbpDeleteCardButtonButton = sbpDeleteCardButtonButton;
    this.sbpDeleteCardButtonIcon = sbpDeleteCardButtonIcon;
    this.sbpDeleteCardButtonText = sbpDeleteCardButtonText;
    this.sbpMessage = sbpMessage;
    this.sbpMessageContainer = sbpMessageContainer;
    this.sbpReplenishBalanceButton = sbpReplenishBalanceButton;
    this.sbpReplenishBalanceIcon = sbpReplenishBalanceIcon;
    this.sbpReplenishBalanceText = sbpReplenishBalanceText;
    this.sbpSaveCardContainer = sbpSaveCardContainer;
    this.sbpSaveCardImage = sbpSaveCardImage;
    this.sbpSaveCardLabel = sbpSaveCardLabel;
    this.sbpSettingsLayout = sbpSettingsLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabCardContainer = tabCardContainer;
    this.tabCardImage = tabCardImage;
    this.tabCardText = tabCardText;
    this.tabSbpContainer = tabSbpContainer;
    this.tabSbpImage = tabSbpImage;
    this.tabSbpText = tabSbpText;
    this.tabsContainer = tabsContainer;
    this.toolbarBackground = toolbarBackground;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, because the binding never replaces its root.
    return rootView;
  }

  /**
   * Convenience overload for callers without a parent. It delegates with a null parent and
   * attachToParent false, so the root's layout_ attributes are not resolved against any container,
   * and the caller must add the returned root to a view hierarchy itself.
   */
  @NonNull
  public static FragmentReplenishBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When parent is given, LayoutInflater uses it to
   * build the root's layout params, even though it never attaches the root there itself.
   */
  @NonNull
  public static FragmentReplenishBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. With true and a non-null parent, LayoutInflater would return parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_replenish_balance, parent, false);
    // Attachment is done by hand after inflation. parent must be non-null when attachToParent is
    // true, otherwise addView throws NullPointerException. Adding happens before bind, so if bind
    // then fails, the inflated view stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The search starts at the inflated root, not at parent, even when the root was attached.
    // Views elsewhere in parent are therefore never matched.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. Every id must be found beneath rootView and
   * rootView must be a ConstraintLayout, otherwise this method throws, so it never returns a
   * partial binding.
   */
  @NonNull
  public static FragmentReplenishBalanceBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // The block ends in a return, so only a break can reach the lines after it, and those lines
    // run only for a missing view.
    missingId: {
      // id is set before each lookup so that, after a break, it holds exactly the id that failed.
      // Lookups go in id-name order, so when several views are missing only the first is reported.
      // For example, with amountLabel and toolbarTitle both absent, the message names amountLabel.
      id = R.id.amountContainer;
      // ViewBindings.findChildViewById searches the subtrees of rootView's children and returns
      // null when none of them holds the id. If rootView is not a ViewGroup, every lookup returns
      // null and amountContainer is the id reported. The result's type is inferred from the
      // variable, so a view with this id but another class throws ClassCastException here instead
      // of taking the null path.
      TextInputLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      // The fields are declared non-null, so each lookup gets its own null check. One absent view
      // is enough to abandon the whole binding.
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      // Lookups do not depend on each other's results. Reordering them changes only which id is
      // reported first, never whether bind succeeds.
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      ConstraintLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextInputEditText amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Guidelines are checked like visible views. An id that is used only as a constraint target
      // still has to be present in the inflated tree.
      id = R.id.cardCommissionGuideline;
      Guideline cardCommissionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cardCommissionGuideline == null) {
        break missingId;
      }

      id = R.id.cardCommissionLabel;
      TextView cardCommissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardCommissionLabel == null) {
        break missingId;
      }

      id = R.id.cardCommissionLayout;
      ConstraintLayout cardCommissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardCommissionLayout == null) {
        break missingId;
      }

      id = R.id.cardCommissionText;
      TextView cardCommissionText = ViewBindings.findChildViewById(rootView, id);
      if (cardCommissionText == null) {
        break missingId;
      }

      id = R.id.cardSettingsLayout;
      ConstraintLayout cardSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingsLayout == null) {
        break missingId;
      }

      id = R.id.chooseAccountContainer;
      ConstraintLayout chooseAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccountContainer == null) {
        break missingId;
      }

      id = R.id.chooseAccountImage;
      ImageView chooseAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccountImage == null) {
        break missingId;
      }

      id = R.id.chooseAccountLabel;
      TextView chooseAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccountLabel == null) {
        break missingId;
      }

      id = R.id.chooseAccountLayout;
      ConstraintLayout chooseAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccountLayout == null) {
        break missingId;
      }

      id = R.id.chooseAccountSubtitle;
      TextView chooseAccountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccountSubtitle == null) {
        break missingId;
      }

      id = R.id.chooseAccountTitle;
      TextView chooseAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccountTitle == null) {
        break missingId;
      }

      id = R.id.chooseCardContainer;
      ConstraintLayout chooseCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardContainer == null) {
        break missingId;
      }

      id = R.id.chooseCardImage;
      ImageView chooseCardImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardImage == null) {
        break missingId;
      }

      id = R.id.chooseCardLabel;
      TextView chooseCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardLabel == null) {
        break missingId;
      }

      id = R.id.chooseCardLayout;
      ConstraintLayout chooseCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardLayout == null) {
        break missingId;
      }

      id = R.id.chooseCardText;
      TextView chooseCardText = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardText == null) {
        break missingId;
      }

      id = R.id.createChatMenu;
      LinearLayout createChatMenu = ViewBindings.findChildViewById(rootView, id);
      if (createChatMenu == null) {
        break missingId;
      }

      id = R.id.deleteCardButtonButton;
      ConstraintLayout deleteCardButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButtonButton == null) {
        break missingId;
      }

      id = R.id.deleteCardButtonIcon;
      ImageView deleteCardButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButtonIcon == null) {
        break missingId;
      }

      id = R.id.deleteCardButtonText;
      TextView deleteCardButtonText = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButtonText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      ConstraintLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.navigateBackMenu;
      LinearLayout navigateBackMenu = ViewBindings.findChildViewById(rootView, id);
      if (navigateBackMenu == null) {
        break missingId;
      }

      id = R.id.replenishBalanceButton;
      ConstraintLayout replenishBalanceButton = ViewBindings.findChildViewById(rootView, id);
      if (replenishBalanceButton == null) {
        break missingId;
      }

      id = R.id.replenishBalanceIcon;
      ImageView replenishBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (replenishBalanceIcon == null) {
        break missingId;
      }

      id = R.id.replenishBalanceText;
      TextView replenishBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (replenishBalanceText == null) {
        break missingId;
      }

      // The web view is only found and cast here; bind does not load anything into it or configure
      // it.
      id = R.id.replenishBalanceWebView;
      LollipopFixedWebView replenishBalanceWebView = ViewBindings.findChildViewById(rootView, id);
      if (replenishBalanceWebView == null) {
        break missingId;
      }

      id = R.id.replenishBalanceWebViewContainer;
      ConstraintLayout replenishBalanceWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (replenishBalanceWebViewContainer == null) {
        break missingId;
      }

      id = R.id.saveCardContainer;
      ConstraintLayout saveCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveCardContainer == null) {
        break missingId;
      }

      id = R.id.saveCardImage;
      ImageView saveCardImage = ViewBindings.findChildViewById(rootView, id);
      if (saveCardImage == null) {
        break missingId;
      }

      id = R.id.saveCardLabel;
      TextView saveCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveCardLabel == null) {
        break missingId;
      }

      // First of the sbp lookups. The second group is checked as strictly as the first, so a
      // layout containing only one of the two groups cannot be bound.
      id = R.id.sbpAmountContainer;
      TextInputLayout sbpAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (sbpAmountContainer == null) {
        break missingId;
      }

      id = R.id.sbpAmountLabel;
      TextView sbpAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (sbpAmountLabel == null) {
        break missingId;
      }

      id = R.id.sbpAmountLayout;
      ConstraintLayout sbpAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbpAmountLayout == null) {
        break missingId;
      }

      id = R.id.sbpAmountText;
      TextInputEditText sbpAmountText = ViewBindings.findChildViewById(rootView, id);
      if (sbpAmountText == null) {
        break missingId;
      }

      id = R.id.sbpChooseAccountContainer;
      ConstraintLayout sbpChooseAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseAccountContainer == null) {
        break missingId;
      }

      id = R.id.sbpChooseAccountImage;
      ImageView sbpChooseAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseAccountImage == null) {
        break missingId;
      }

      id = R.id.sbpChooseAccountLabel;
      TextView sbpChooseAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseAccountLabel == null) {
        break missingId;
      }

      id = R.id.sbpChooseAccountLayout;
      ConstraintLayout sbpChooseAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseAccountLayout == null) {
        break missingId;
      }

      id = R.id.sbpChooseAccountSubtitle;
      TextView sbpChooseAccountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseAccountSubtitle == null) {
        break missingId;
      }

      id = R.id.sbpChooseAccountTitle;
      TextView sbpChooseAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseAccountTitle == null) {
        break missingId;
      }

      id = R.id.sbpChooseCardContainer;
      ConstraintLayout sbpChooseCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseCardContainer == null) {
        break missingId;
      }

      id = R.id.sbpChooseCardImage;
      ImageView sbpChooseCardImage = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseCardImage == null) {
        break missingId;
      }

      id = R.id.sbpChooseCardLabel;
      TextView sbpChooseCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseCardLabel == null) {
        break missingId;
      }

      id = R.id.sbpChooseCardLayout;
      ConstraintLayout sbpChooseCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseCardLayout == null) {
        break missingId;
      }

      id = R.id.sbpChooseCardText;
      TextView sbpChooseCardText = ViewBindings.findChildViewById(rootView, id);
      if (sbpChooseCardText == null) {
        break missingId;
      }

      id = R.id.sbpCommissionGuideline;
      Guideline sbpCommissionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sbpCommissionGuideline == null) {
        break missingId;
      }

      id = R.id.sbpCommissionLabel;
      TextView sbpCommissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sbpCommissionLabel == null) {
        break missingId;
      }

      id = R.id.sbpCommissionLayout;
      ConstraintLayout sbpCommissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbpCommissionLayout == null) {
        break missingId;
      }

      id = R.id.sbpCommissionText;
      TextView sbpCommissionText = ViewBindings.findChildViewById(rootView, id);
      if (sbpCommissionText == null) {
        break missingId;
      }

      id = R.id.sbpDeleteCardButtonButton;
      ConstraintLayout sbpDeleteCardButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (sbpDeleteCardButtonButton == null) {
        break missingId;
      }

      id = R.id.sbpDeleteCardButtonIcon;
      ImageView sbpDeleteCardButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (sbpDeleteCardButtonIcon == null) {
        break missingId;
      }

      id = R.id.sbpDeleteCardButtonText;
      TextView sbpDeleteCardButtonText = ViewBindings.findChildViewById(rootView, id);
      if (sbpDeleteCardButtonText == null) {
        break missingId;
      }

      id = R.id.sbpMessage;
      TextView sbpMessage = ViewBindings.findChildViewById(rootView, id);
      if (sbpMessage == null) {
        break missingId;
      }

      id = R.id.sbpMessageContainer;
      ConstraintLayout sbpMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (sbpMessageContainer == null) {
        break missingId;
      }

      id = R.id.sbpReplenishBalanceButton;
      ConstraintLayout sbpReplenishBalanceButton = ViewBindings.findChildViewById(rootView, id);
      if (sbpReplenishBalanceButton == null) {
        break missingId;
      }

      id = R.id.sbpReplenishBalanceIcon;
      ImageView sbpReplenishBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sbpReplenishBalanceIcon == null) {
        break missingId;
      }

      id = R.id.sbpReplenishBalanceText;
      TextView sbpReplenishBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (sbpReplenishBalanceText == null) {
        break missingId;
      }

      id = R.id.sbpSaveCardContainer;
      ConstraintLayout sbpSaveCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (sbpSaveCardContainer == null) {
        break missingId;
      }

      id = R.id.sbpSaveCardImage;
      ImageView sbpSaveCardImage = ViewBindings.findChildViewById(rootView, id);
      if (sbpSaveCardImage == null) {
        break missingId;
      }

      id = R.id.sbpSaveCardLabel;
      TextView sbpSaveCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (sbpSaveCardLabel == null) {
        break missingId;
      }

      id = R.id.sbpSettingsLayout;
      ConstraintLayout sbpSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbpSettingsLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      CustomSwipeToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabCardContainer;
      ConstraintLayout tabCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabCardContainer == null) {
        break missingId;
      }

      id = R.id.tabCardImage;
      ImageView tabCardImage = ViewBindings.findChildViewById(rootView, id);
      if (tabCardImage == null) {
        break missingId;
      }

      id = R.id.tabCardText;
      TextView tabCardText = ViewBindings.findChildViewById(rootView, id);
      if (tabCardText == null) {
        break missingId;
      }

      id = R.id.tabSbpContainer;
      ConstraintLayout tabSbpContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabSbpContainer == null) {
        break missingId;
      }

      id = R.id.tabSbpImage;
      ImageView tabSbpImage = ViewBindings.findChildViewById(rootView, id);
      if (tabSbpImage == null) {
        break missingId;
      }

      id = R.id.tabSbpText;
      TextView tabSbpText = ViewBindings.findChildViewById(rootView, id);
      if (tabSbpText == null) {
        break missingId;
      }

      id = R.id.tabsContainer;
      ConstraintLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      ImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 77 views were found.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. A view of another class
      // that still contains all these ids passes every lookup and then throws ClassCastException
      // here instead of the missing-view error. The arguments follow the constructor's parameter
      // order exactly.
      return new FragmentReplenishBalanceBinding((ConstraintLayout) rootView, amountContainer,
          amountLabel, amountLayout, amountText, cardCommissionGuideline, cardCommissionLabel,
          cardCommissionLayout, cardCommissionText, cardSettingsLayout, chooseAccountContainer,
          chooseAccountImage, chooseAccountLabel, chooseAccountLayout, chooseAccountSubtitle,
          chooseAccountTitle, chooseCardContainer, chooseCardImage, chooseCardLabel,
          chooseCardLayout, chooseCardText, createChatMenu, deleteCardButtonButton,
          deleteCardButtonIcon, deleteCardButtonText, message, messageContainer, navigateBackMenu,
          replenishBalanceButton, replenishBalanceIcon, replenishBalanceText,
          replenishBalanceWebView, replenishBalanceWebViewContainer, saveCardContainer,
          saveCardImage, saveCardLabel, sbpAmountContainer, sbpAmountLabel, sbpAmountLayout,
          sbpAmountText, sbpChooseAccountContainer, sbpChooseAccountImage, sbpChooseAccountLabel,
          sbpChooseAccountLayout, sbpChooseAccountSubtitle, sbpChooseAccountTitle,
          sbpChooseCardContainer, sbpChooseCardImage, sbpChooseCardLabel, sbpChooseCardLayout,
          sbpChooseCardText, sbpCommissionGuideline, sbpCommissionLabel, sbpCommissionLayout,
          sbpCommissionText, sbpDeleteCardButtonButton, sbpDeleteCardButtonIcon,
          sbpDeleteCardButtonText, sbpMessage, sbpMessageContainer, sbpReplenishBalanceButton,
          sbpReplenishBalanceIcon, sbpReplenishBalanceText, sbpSaveCardContainer, sbpSaveCardImage,
          sbpSaveCardLabel, sbpSettingsLayout, swipeRefreshLayout, tabCardContainer, tabCardImage,
          tabCardText, tabSbpContainer, tabSbpImage, tabSbpText, tabsContainer, toolbarBackground,
          toolbarContainer, toolbarTitle);
    }
    // getResourceName turns the numeric id into its full resource name, whose type and entry part
    // is id/<name>. For example, when the sbpMessage lookup failed, the text ends in
    // id/sbpMessage, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers are not forced to catch it. It also
    // propagates out of inflate, after any addView there has already run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
