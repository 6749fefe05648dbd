/*
 * Wraps an inflated filter layout of date, status, source and option chips, and holds a typed
 * reference to each named child view so callers need no repeated id lookups. Both inflate methods
 * inflate the layout resource and pass the resulting root to bind. bind looks up every child by id
 * and returns a binding only when all of them are present. If any is absent, bind throws an
 * exception naming the first missing id. Instances hold only final references to views and keep no
 * other state, so the same binding can be read any number of times after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bratanor.nextsam.R;

/**
 * Every public field refers to a view inside the tree that getRoot returns, so changing these
 * views changes what that tree displays.
 */
public final class LayoutFilterDateBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the view it is
   * given to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout applyButton;

  @NonNull
  public final TextView carInspectionStatus;

  @NonNull
  public final ImageView carInspectionStatusIcon;

  @NonNull
  public final TextView carInspectionStatusLabel;

  @NonNull
  public final ConstraintLayout carInspectionStatusLayout;

  /**
   * Each chip is a container paired with its own TextView, for example chipToday with
   * chipTodayText, and each is looked up by its own id; text changes go to the Text field, while
   * the container field is the outer view.
   */
  @NonNull
  public final ConstraintLayout chipBank;

  @NonNull
  public final TextView chipBankText;

  @NonNull
  public final ConstraintLayout chipCard;

  @NonNull
  public final TextView chipCardText;

  @NonNull
  public final ConstraintLayout chipLastMonth;

  @NonNull
  public final TextView chipLastMonthText;

  @NonNull
  public final ConstraintLayout chipLastWeek;

  @NonNull
  public final TextView chipLastWeekText;

  @NonNull
  public final ConstraintLayout chipQiwi;

  @NonNull
  public final TextView chipQiwiText;

  @NonNull
  public final ConstraintLayout chipThisMonth;

  @NonNull
  public final TextView chipThisMonthText;

  @NonNull
  public final ConstraintLayout chipThisWeek;

  @NonNull
  public final TextView chipThisWeekText;

  @NonNull
  public final ConstraintLayout chipToday;

  @NonNull
  public final TextView chipTodayText;

  @NonNull
  public final ConstraintLayout chipYesterday;

  @NonNull
  public final TextView chipYesterdayText;

  /**
   * The date, status, source and car inspection groups each repeat one pattern: a value TextView,
   * an icon, a label and an enclosing layout, each bound as its own field.
   */
  @NonNull
  public final TextView dateFrom;

  @NonNull
  public final ImageView dateFromIcon;

  @NonNull
  public final TextView dateFromLabel;

  @NonNull
  public final ConstraintLayout dateFromLayout;

  @NonNull
  public final TextView dateTo;

  @NonNull
  public final ImageView dateToIcon;

  @NonNull
  public final TextView dateToLabel;

  @NonNull
  public final ConstraintLayout dateToLayout;

  @NonNull
  public final TextView payoutMethodLabel;

  @NonNull
  public final LinearLayout resetButton;

  @NonNull
  public final TextView source;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceLabel;

  @NonNull
  public final ConstraintLayout sourceLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final ConstraintLayout statusLayout;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has returned non-null; that is what keeps the NonNull promise on all fields.
   */
  private LayoutFilterDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout applyButton, @NonNull TextView carInspectionStatus,
      @NonNull ImageView carInspectionStatusIcon, @NonNull TextView carInspectionStatusLabel,
      @NonNull ConstraintLayout carInspectionStatusLayout, @NonNull ConstraintLayout chipBank,
      @NonNull TextView chipBankText, @NonNull ConstraintLayout chipCard,
      @NonNull TextView chipCardText, @NonNull ConstraintLayout chipLastMonth,
      @NonNull TextView chipLastMonthText, @NonNull ConstraintLayout chipLastWeek,
      @NonNull TextView chipLastWeekText, @NonNull ConstraintLayout chipQiwi,
      @NonNull TextView chipQiwiText, @NonNull ConstraintLayout chipThisMonth,
      @NonNull TextView chipThisMonthText, @NonNull ConstraintLayout chipThisWeek,
      @NonNull TextView chipThisWeekText, @NonNull ConstraintLayout chipToday,
      @NonNull TextView chipTodayText, @NonNull ConstraintLayout chipYesterday,
      @NonNull TextView chipYesterdayText, @NonNull TextView dateFrom,
      @NonNull ImageView dateFromIcon, @NonNull TextView dateFromLabel,
      @NonNull ConstraintLayout dateFromLayout, @NonNull TextView dateTo,
      @NonNull ImageView dateToIcon, @NonNull TextView dateToLabel,
      @NonNull ConstraintLayout dateToLayout, @NonNull TextView payoutMethodLabel,
      @NonNull LinearLayout resetButton, @NonNull TextView source, @NonNull ImageView sourceIcon,
      @NonNull TextView sourceLabel, @NonNull ConstraintLayout sourceLayout,
      @NonNull TextView status, @NonNull ImageView statusIcon, @NonNull TextView statusLabel,
      @NonNull ConstraintLayout statusLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.carInspectionStatus = carInspectionStatus;
    this.carInspectionStatusIcon = carInspectionStatusIcon;
    this.carInspectionStatusLabel = carInspectionStatusLabel;
    this.carInspectionStatusLayout = carInspectionStatusLayout;
    this.chipBank = chipBank;
    this.chipBankText = chipBankText;
    this.chipCard = chipCard;
    this.chipCardText = chipCardText;
    this.chipLastMonth = chipLastMonth;
    this.chipLastMonthText = chipLastMonthText;
    this.chipLastWeek = chipLastWeek;
    this.chipLastWeekText = chipLastWeekText;
    this.chipQiwi = chipQiwi;
    this.chipQiwiText = chipQiwiText;
    this.chipThisMonth = chipThisMonth;
    this.chipThisMonthText = chipThisMonthText;
    this.chipThisWeek = chipThisWeek;
    this.chipThisWeekText = chipThisWeekText;
    this.chipToday = chipToday;
    this.chipTodayText = chipTodayText;
    this.chipYesterday = chipYesterday;
    this.chipYesterdayText = chipYesterdayText;
    this.dateFrom = dateFrom;
    this.dateFromIcon = dateFromIcon;
    this.dateFromLabel = dateFromLabel;
    this.dateFromLayout = dateFromLayout;
    this.dateTo = dateTo;
    this.dateToIcon = dateToIcon;
    this.dateToLabel = dateToLabel;
    this.dateToLayout = dateToLayout;
    this.payoutMethodLabel = payoutMethodLabel;
    this.resetButton = resetButton;
    this.source = source;
    this.sourceIcon = sourceIcon;
    this.sourceLabel = sourceLabel;
    this.sourceLayout = sourceLayout;
    this.status = status;
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
    this.statusLayout = statusLayout;
  }

  /**
   * Returns the same root each time; this is the view to hand to setContentView or to a parent
   * when the binding was not attached during inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent container.
   */
  @NonNull
  public static LayoutFilterDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutFilterDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be resolved against it. The inflater's
    // own attach flag is always false, because attaching is done in the next step instead.
    View root = inflater.inflate(R.layout.layout_filter_date, parent, false);
    // Attaching after inflation rather than inside inflate means the returned root is always the
    // layout's own root view, not the parent, which bind needs for its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is fully built and, if requested, already attached before bind searches it.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all of the ids below, whether
   * it came from inflate or from an already inflated screen.
   */
  @NonNull
  public static LayoutFilterDateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for use in the error message below.
    int id;
    // Each lookup breaks out of this block on a null result. Reaching its last statement means
    // every view was found, and only then is a binding returned.
    missingId: {
      // The id is stored before its lookup, so a failed lookup leaves exactly this id in place.
      // Example: if applyButton is found but carInspectionStatus is not, id holds
      // R.id.carInspectionStatus at the break, and no later view is looked up.
      id = R.id.applyButton;
      // The result is typed by assignment, so if the view under this id is of another class the
      // assignment fails with a ClassCastException instead of returning null.
      LinearLayout applyButton = ViewBindings.findChildViewById(rootView, id);
      // Only the first missing view in this order is reported. If several views are missing, the
      // one nearest the top of this list is named.
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.carInspectionStatus;
      TextView carInspectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (carInspectionStatus == null) {
        break missingId;
      }

      id = R.id.carInspectionStatusIcon;
      ImageView carInspectionStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (carInspectionStatusIcon == null) {
        break missingId;
      }

      id = R.id.carInspectionStatusLabel;
      TextView carInspectionStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (carInspectionStatusLabel == null) {
        break missingId;
      }

      id = R.id.carInspectionStatusLayout;
      ConstraintLayout carInspectionStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInspectionStatusLayout == null) {
        break missingId;
      }

      id = R.id.chipBank;
      ConstraintLayout chipBank = ViewBindings.findChildViewById(rootView, id);
      if (chipBank == null) {
        break missingId;
      }

      id = R.id.chipBankText;
      TextView chipBankText = ViewBindings.findChildViewById(rootView, id);
      if (chipBankText == null) {
        break missingId;
      }

      id = R.id.chipCard;
      ConstraintLayout chipCard = ViewBindings.findChildViewById(rootView, id);
      if (chipCard == null) {
        break missingId;
      }

      id = R.id.chipCardText;
      TextView chipCardText = ViewBindings.findChildViewById(rootView, id);
      if (chipCardText == null) {
        break missingId;
      }

      id = R.id.chipLastMonth;
      ConstraintLayout chipLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipLastMonth == null) {
        break missingId;
      }

      id = R.id.chipLastMonthText;
      TextView chipLastMonthText = ViewBindings.findChildViewById(rootView, id);
      if (chipLastMonthText == null) {
        break missingId;
      }

      id = R.id.chipLastWeek;
      ConstraintLayout chipLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipLastWeek == null) {
        break missingId;
      }

      id = R.id.chipLastWeekText;
      TextView chipLastWeekText = ViewBindings.findChildViewById(rootView, id);
      if (chipLastWeekText == null) {
        break missingId;
      }

      id = R.id.chipQiwi;
      ConstraintLayout chipQiwi = ViewBindings.findChildViewById(rootView, id);
      if (chipQiwi == null) {
        break missingId;
      }

      id = R.id.chipQiwiText;
      TextView chipQiwiText = ViewBindings.findChildViewById(rootView, id);
      if (chipQiwiText == null) {
        break missingId;
      }

      id = R.id.chipThisMonth;
      ConstraintLayout chipThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipThisMonth == null) {
        break missingId;
      }

      id = R.id.chipThisMonthText;
      TextView chipThisMonthText = ViewBindings.findChildViewById(rootView, id);
      if (chipThisMonthText == null) {
        break missingId;
      }

      id = R.id.chipThisWeek;
      ConstraintLayout chipThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipThisWeek == null) {
        break missingId;
      }

      id = R.id.chipThisWeekText;
      TextView chipThisWeekText = ViewBindings.findChildViewById(rootView, id);
      if (chipThisWeekText == null) {
        break missingId;
      }

      id = R.id.chipToday;
      ConstraintLayout chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = R.id.chipTodayText;
      TextView chipTodayText = ViewBindings.findChildViewById(rootView, id);
      if (chipTodayText == null) {
        break missingId;
      }

      id = R.id.chipYesterday;
      ConstraintLayout chipYesterday = ViewBindings.findChildViewById(rootView, id);
      if (chipYesterday == null) {
        break missingId;
      }

      id = R.id.chipYesterdayText;
      TextView chipYesterdayText = ViewBindings.findChildViewById(rootView, id);
      if (chipYesterdayText == null) {
        break missingId;
      }

      id = R.id.dateFrom;
      TextView dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.dateFromIcon;
      ImageView dateFromIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateFromIcon == null) {
        break missingId;
      }

      id = R.id.dateFromLabel;
      TextView dateFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateFromLabel == null) {
        break missingId;
      }

      id = R.id.dateFromLayout;
      ConstraintLayout dateFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFromLayout == null) {
        break missingId;
      }

      id = R.id.dateTo;
      TextView dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.dateToIcon;
      ImageView dateToIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateToIcon == null) {
        break missingId;
      }

      id = R.id.dateToLabel;
      TextView dateToLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateToLabel == null) {
        break missingId;
      }

      id = R.id.dateToLayout;
      ConstraintLayout dateToLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateToLayout == null) {
        break missingId;
      }

      id = R.id.payoutMethodLabel;
      TextView payoutMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (payoutMethodLabel == null) {
        break missingId;
      }

      // Like applyButton, this is bound as a LinearLayout container rather than a Button.
      id = R.id.resetButton;
      LinearLayout resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.sourceIcon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.sourceLabel;
      TextView sourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceLabel == null) {
        break missingId;
      }

      id = R.id.sourceLayout;
      ConstraintLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every field argument in the constructor call below
      // is non-null.
      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root given to bind is not a ConstraintLayout;
      // that failure is separate from the missing-view check above.
      return new LayoutFilterDateBinding((ConstraintLayout) rootView, applyButton,
          carInspectionStatus, carInspectionStatusIcon, carInspectionStatusLabel,
          carInspectionStatusLayout, chipBank, chipBankText, chipCard, chipCardText, chipLastMonth,
          chipLastMonthText, chipLastWeek, chipLastWeekText, chipQiwi, chipQiwiText, chipThisMonth,
          chipThisMonthText, chipThisWeek, chipThisWeekText, chipToday, chipTodayText, chipYesterday,
          chipYesterdayText, dateFrom, dateFromIcon, dateFromLabel, dateFromLayout, dateTo,
          dateToIcon, dateToLabel, dateToLayout, payoutMethodLabel, resetButton, source, sourceIcon,
          sourceLabel, sourceLayout, status, statusIcon, statusLabel, statusLayout);
    }
    // Turns the numeric id into its full resource name in package:id/name form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended. Callers see which view was
    // absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
