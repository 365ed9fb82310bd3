/*
 * Binds each view field of DetailCoinProjectFragment to the view with the matching id in the given
 * source, after the base binder has handled the base fragment's own fields. It returns an unbinder
 * whose clearFields mirrors bind field for field, so the fragment holds no view references once
 * unbound. bind and createUnbinder work as a pair: createUnbinder builds the unbinder type that
 * bind casts the super result to.
 */
package com.zalbenix.app.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;

/**
 * T is bounded by DetailCoinProjectFragment so each target assignment below reaches that
 * fragment's package-visible fields; base fragment fields are left to the parent binder.
 */
public class DetailCoinProjectFragment$$ViewBinder<T extends DetailCoinProjectFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Calling super first binds the base views; the cast needs the base bind to return a
    // DetailCoinProjectFragmentUnbinder, the type createUnbinder builds, or a ClassCastException
    // follows.
    DetailCoinProjectFragmentUnbinder unbinder = (DetailCoinProjectFragmentUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent from the source, naming the field through the
    // quoted text, so the layout must hold every id bound here.
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    // castView checks the found view against the field's declared type, a TextView for tvDesc, and
    // throws with the same field text on a mismatch.
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_cny_name, "field 'tvCnyName'");
    target.tvCnyName = finder.castView(view, R.id.tv_cny_name, "field 'tvCnyName'");
    view = finder.findRequiredView(source, R.id.tv_en_name, "field 'tvEnName'");
    target.tvEnName = finder.castView(view, R.id.tv_en_name, "field 'tvEnName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_issue_time, "field 'tvIssueTime'");
    target.tvIssueTime = finder.castView(view, R.id.tv_issue_time, "field 'tvIssueTime'");
    view = finder.findRequiredView(source, R.id.tv_sum_issue_value, "field 'tvSumIssueValue'");
    target.tvSumIssueValue = finder.castView(view, R.id.tv_sum_issue_value, "field 'tvSumIssueValue'");
    view = finder.findRequiredView(source, R.id.tv_can_circulation, "field 'tvCanCirculation'");
    target.tvCanCirculation = finder.castView(view, R.id.tv_can_circulation, "field 'tvCanCirculation'");
    view = finder.findRequiredView(source, R.id.tv_sum_circulation_market_value, "field 'tvSumCirculationMarketValue'");
    target.tvSumCirculationMarketValue = finder.castView(view, R.id.tv_sum_circulation_market_value, "field 'tvSumCirculationMarketValue'");
    view = finder.findRequiredView(source, R.id.tv_ico_time, "field 'tvIcoTime'");
    target.tvIcoTime = finder.castView(view, R.id.tv_ico_time, "field 'tvIcoTime'");
    view = finder.findRequiredView(source, R.id.tv_ico_cost, "field 'tvIcoCost'");
    target.tvIcoCost = finder.castView(view, R.id.tv_ico_cost, "field 'tvIcoCost'");
    view = finder.findRequiredView(source, R.id.tv_raise_money, "field 'tvRaiseMoney'");
    target.tvRaiseMoney = finder.castView(view, R.id.tv_raise_money, "field 'tvRaiseMoney'");
    view = finder.findRequiredView(source, R.id.tv_founding_team, "field 'tvFoundingTeam'");
    target.tvFoundingTeam = finder.castView(view, R.id.tv_founding_team, "field 'tvFoundingTeam'");
    view = finder.findRequiredView(source, R.id.tv_coin_algorithm, "field 'tvCoinAlgorithm'");
    target.tvCoinAlgorithm = finder.castView(view, R.id.tv_coin_algorithm, "field 'tvCoinAlgorithm'");
    view = finder.findRequiredView(source, R.id.tv_have_circulation, "field 'tvHaveCirculation'");
    target.tvHaveCirculation = finder.castView(view, R.id.tv_have_circulation, "field 'tvHaveCirculation'");
    // The four RecyclerView fields are each followed by the TextView the fragment shows in its
    // place when that list is empty.
    view = finder.findRequiredView(source, R.id.rv_whrite_book, "field 'rvWhriteBook'");
    target.rvWhriteBook = finder.castView(view, R.id.rv_whrite_book, "field 'rvWhriteBook'");
    view = finder.findRequiredView(source, R.id.tv_no_whrite_book, "field 'tv_no_whrite_book'");
    target.tv_no_whrite_book = finder.castView(view, R.id.tv_no_whrite_book, "field 'tv_no_whrite_book'");
    view = finder.findRequiredView(source, R.id.rv_official_url, "field 'rvOfficialUrl'");
    target.rvOfficialUrl = finder.castView(view, R.id.rv_official_url, "field 'rvOfficialUrl'");
    view = finder.findRequiredView(source, R.id.tv_no_official_url, "field 'tvNoOfficialUrl'");
    target.tvNoOfficialUrl = finder.castView(view, R.id.tv_no_official_url, "field 'tvNoOfficialUrl'");
    view = finder.findRequiredView(source, R.id.rv_explorer, "field 'rvExplorer'");
    target.rvExplorer = finder.castView(view, R.id.rv_explorer, "field 'rvExplorer'");
    view = finder.findRequiredView(source, R.id.tv_no_explorer, "field 'tvNoExplorer'");
    target.tvNoExplorer = finder.castView(view, R.id.tv_no_explorer, "field 'tvNoExplorer'");
    view = finder.findRequiredView(source, R.id.rv_bbs, "field 'rvBbs'");
    target.rvBbs = finder.castView(view, R.id.rv_bbs, "field 'rvBbs'");
    view = finder.findRequiredView(source, R.id.tv_no_bbs, "field 'tvNoBbs'");
    target.tvNoBbs = finder.castView(view, R.id.tv_no_bbs, "field 'tvNoBbs'");
    // tvSourse comes last, though the fragment declares it before rvExplorer; each pair writes its
    // own field, so the order does not change the result.
    view = finder.findRequiredView(source, R.id.tv_sourse, "field 'tvSourse'");
    target.tvSourse = finder.castView(view, R.id.tv_sourse, "field 'tvSourse'");
    return unbinder;
  }

  /**
   * Keeps the target so clearFields can undo this binder's assignments; being protected and
   * static, it can be extended by a binder for a subclass fragment.
   */
  protected static class DetailCoinProjectFragmentUnbinder<T extends DetailCoinProjectFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected DetailCoinProjectFragmentUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then each of the 23 fields bound in bind is nulled, one for
      // one; a field added to bind needs a line here too.
      super.clearFields(target);
      target.tvDesc = null;
      target.tvCnyName = null;
      target.tvEnName = null;
      target.tvType = null;
      target.tvIssueTime = null;
      target.tvSumIssueValue = null;
      target.tvCanCirculation = null;
      target.tvSumCirculationMarketValue = null;
      target.tvIcoTime = null;
      target.tvIcoCost = null;
      target.tvRaiseMoney = null;
      target.tvFoundingTeam = null;
      target.tvCoinAlgorithm = null;
      target.tvHaveCirculation = null;
      target.rvWhriteBook = null;
      target.tv_no_whrite_book = null;
      target.rvOfficialUrl = null;
      target.tvNoOfficialUrl = null;
      target.rvExplorer = null;
      target.tvNoExplorer = null;
      target.rvBbs = null;
      target.tvNoBbs = null;
      target.tvSourse = null;
    }
  }

  /**
   * Returns the subclass unbinder whose clearFields covers this fragment's fields, the type bind
   * expects back from the base binder.
   */
  @Override
  protected DetailCoinProjectFragmentUnbinder<T> createUnbinder(T target) {
    return new DetailCoinProjectFragmentUnbinder<>(target);
  }
}
