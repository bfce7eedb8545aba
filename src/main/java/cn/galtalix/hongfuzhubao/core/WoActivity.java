/*
 * Hosts a full-screen search dialog on top of an activity base class that also handles shared API
 * error events, logout and navigation to content screens. initSearchDialog must run before
 * showSearchDialog or performSearch, because it creates the dialog, the text field, the range bar
 * and the toggles that those methods read. A search reads the filters, saves the text to history,
 * and runs WoService.searchAdvanced on a SafeAsyncTask. The result goes into searchAdvanced;
 * fillSections then turns it into the parallel sections and sectionItems lists that the result
 * adapter displays. Item clicks come back through onItemClick, which opens detail or "more"
 * screens with a Bundle built from those same lists.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.LoginActivity;
import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.authenticator.LogoutService;
import cn.galtalix.hongfuzhubao.events.InternalServerErrorEvent;
import cn.galtalix.hongfuzhubao.events.NetworkErrorEvent;
import cn.galtalix.hongfuzhubao.events.RestAdapterErrorEvent;
import cn.galtalix.hongfuzhubao.events.UnAuthorizedErrorEvent;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.model.PFGolden;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.model.WoSearchAdvanced;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoSearchAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoSearchAdvancedHSVAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoSearchKeywordHSVAdapter;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Strings;
import cn.galtalix.hongfuzhubao.util.Toaster;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.appyvet.rangebar.RangeBar;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Each subclass inherits the search dialog and the error handling. This class is also the
 * WoItemClickListener passed to both keyword and result adapters, so every click in the dialog
 * arrives in onItemClick.
 */
public class WoActivity extends AppCompatActivity implements WoItemClickListener {

    @Inject
    public WoService woService;

    @Inject
    public LogoutService logoutService;

    /**
     * Only declared here; nothing in this class assigns or reads it.
     */
    public WoServiceProvider serviceProvider;

    /**
     * Static, so every instance shares one value. getLoginAccount overwrites it each time it runs,
     * and it stays false until then.
     */
    protected static boolean hasLoginAccount = false;

    @Inject
    protected Bus bus;

    /**
     * Display labels for the price range bar pins, indexed in step with priceValues. Both arrays
     * must keep the same length, 16 entries, because a pin index is used to read either one.
     */
    private static final CharSequence[] priceLabels = {"0", "1k", "2k", "3k", "4k", "5k", "6k", "7k", "8k", "9k", "10k", "20k", "30k", "40k", "50k", "50k+"};
    /**
     * Request values for each pin index. Index 0 is treated as "no bound" by performSearch, and
     * the last entry is the open-ended top of the range.
     */
    private static final CharSequence[] priceValues = {"0", "1000", "2000", "3000", "4000", "5000", "6000", "7000", "8000", "9000", "10000", "20000", "30000", "40000", "50000", "50000+"};

    private RangeBar priceRangeBar;
    private WoMultiStateToggleButton materialToggle;
    private WoMultiStateToggleButton categoryToggle;

    protected EditText searchEditText;
    protected Dialog searchDialog;
    protected ViewStub resultStub;
    private View resultView;
    private RecyclerView resultRecycler;
    private RecyclerView recentRecycler;
    private View searchAdvancedView;
    protected ProgressBar progressBar;
    protected TextView emptyView;

    /**
     * Non-null only while a search runs. searchAdvancedAsync refuses to start another, and
     * onPostExecute clears it.
     */
    protected SafeAsyncTask<Boolean> searchTask;
    /**
     * Filled from the keyword array resource each time the text is about to change. onTextChanged
     * matches typed prefixes against it.
     */
    private ArrayList<String> searchKeywords;
    /**
     * Parallel to the keyword sections built in initSearchDialog. onItemClick reads
     * keywordLists.get(inner).get(position) to fill in a tapped keyword.
     */
    private List<ArrayList<String>> keywordLists = new ArrayList<>();

    /**
     * Latest response from performAdvancedSearch. It is written on the task's background call and
     * read by onSearchResult and fillSections after the task finishes.
     */
    private WoSearchAdvanced searchAdvanced;

    /**
     * Parallel to sectionItems: index i of sections describes the list at index i of sectionItems.
     * Every append method adds to both lists or to neither, and the result adapter and onItemClick
     * depend on that pairing.
     */
    protected List<WoSection> sections = new ArrayList<>();
    protected List<List> sectionItems = new ArrayList<>();
    private WoSearchAdvancedHSVAdapter searchAdvancedAdapter;

    /**
     * Adds a section for PF products whose "more" query repeats the current filters. An empty or
     * null list adds nothing, so no empty section is ever shown.
     */
    private void appendPfProductSection(List<PFProduct> pfProducts, String searchText, String materialPerferable, String category) {
        if (pfProducts == null || pfProducts.size() == 0) return;

        // The price part comes from the range bar's current pins, written under the min and max
        // keys. The text, material and category filters follow, each ending in a comma.
        String query = Strings.appendRangeFilterWithAlt("", priceLabels, priceValues, priceRangeBar, "MinPrice", "MaxPrice");
        if (searchText.length() > 0) {
            query += "Name__icontains:" + searchText + ",";
        }
        if (materialPerferable.length() > 0) {
            query += "Perferable__in:" + materialPerferable + ",";
        }
        if (category.length() > 0) {
            query += "Category__in:" + category + ",";
        }
        // Drops the final character of a non-empty query. With the filters above this is the
        // trailing comma, so "Name__icontains:ring," becomes "Name__icontains:ring".
        if (query.length() > 0) {
            query = query.substring(0, query.length() - 1);
        }

        WoSection pfProductSection = new WoSection();
        pfProductSection.setSectionTitle(getString(R.string.section_search_pf_product));
        pfProductSection.setSectionMoreButtonText(getString(R.string.section_more));
        pfProductSection.setSectionQuery(query);
        pfProductSection.setSectionType(getString(R.string.section_type_search_pf_product));

        sections.add(pfProductSection);
        sectionItems.add(pfProducts);
    }

    /**
     * Same pattern as the PF product section, but with the goods field names and a single
     * MarketPrice range key. The list is appended only when non-empty.
     */
    private void appendShopGoodsSection(List<ShopGoods> shopGoodses, String searchText, String materialPerferable, String category) {
        if (shopGoodses == null || shopGoodses.size() == 0) return;

        String query = Strings.appendRangeFilter("", priceLabels, priceValues, priceRangeBar, "MarketPrice");
        if (searchText.length() > 0) {
            query += "Title__icontains:" + searchText + ",";
        }
        if (materialPerferable.length() > 0) {
            query += "PcateName__in:" + materialPerferable + ",";
        }
        if (category.length() > 0) {
            query += "CcateName__in:" + category + ",";
        }
        if (query.length() > 0) {
            query = query.substring(0, query.length() - 1);
        }

        WoSection shopGoodsSection = new WoSection();
        shopGoodsSection.setSectionTitle(getString(R.string.section_search_shop_goods));
        shopGoodsSection.setSectionMoreButtonText(getString(R.string.section_more));
        shopGoodsSection.setSectionQuery(query);
        shopGoodsSection.setSectionType(getString(R.string.section_type_search_shop_goods));

        sections.add(shopGoodsSection);
        sectionItems.add(shopGoodses);
    }

    /**
     * Starts the dialog with every material and category option selected, so the first search is
     * not narrowed by either toggle.
     */
    private void selectAllFilters() {
        materialToggle.selectAll(true);
        categoryToggle.selectAll(true);
    }

    /**
     * Installs a no-op change listener and a formatter that shows pin labels instead of raw
     * numbers.
     */
    private void initPriceRangeBar() {

        priceRangeBar.setOnRangeBarChangeListener((rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue) -> {

        });

        // When the pin text parses as an integer from 0 to 15 it is swapped for that label, so
        // "11" is shown as "20k". Text that does not parse, or that is out of range, is shown
        // unchanged.
        priceRangeBar.setFormatter(message -> {
            if (!message.isEmpty()) {
                try {
                    int convertedMessage = Integer.parseInt(message);
                    if (convertedMessage >= 0 && convertedMessage < priceLabels.length) {
                        message = priceLabels[convertedMessage].toString();
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            return message;
        });
    }

    /**
     * Gathers the dialog's filter values and hands them to searchAdvancedAsync. The result lists
     * are hidden first so the keyword and filter panels are gone while results load.
     */
    private void performSearch() {
        hideResults();

        String searchText = searchEditText.getText().toString();

        int leftIndex = priceRangeBar.getLeftIndex();
        // Pin index 0 sends an empty bound, meaning no limit. For example, left pin 3 gives "3000"
        // and left pin 0 gives "". The right pin is mapped the same way, so right pin 15 gives
        // "50000+".
        String priceMin = leftIndex == 0 ? "" : priceValues[leftIndex].toString();
        int rightIndex = priceRangeBar.getRightIndex();
        String priceMax = rightIndex == 0 ? "" : priceValues[rightIndex].toString();

        ArrayList<CharSequence> materials = materialToggle.getSelectTexts();
        String materialPerferable = "";
        // Selected toggle texts are joined with "$", so material and category each reach the
        // service as a single string. "" means nothing is selected.
        if (materials != null && materials.size() > 0) {
            materialPerferable = Strings.join("$", materials);
        }

        ArrayList<CharSequence> categories = categoryToggle.getSelectTexts();
        String category = "";
        if (categories != null && categories.size() > 0) {
            category = Strings.join("$", categories);
        }

        // Stores the search text in the search history list that initSearchDialog reads to build
        // the recent-keywords section.
        WoSharedPreference.addToList(this, "wo_search", "Countries", searchText);

        // Hides the soft keyboard so that the results are not covered once they appear.
        if (searchEditText != null) {
            InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(searchEditText.getApplicationWindowToken(), 0);
            }
        }

        searchAdvancedAsync(searchText, priceMin, priceMax, materialPerferable, category);
    }

    /**
     * Hides only the keyword lists and the advanced filter panel. The result area is managed by
     * searchAdvancedAsync.
     */
    private void hideResults() {
        recentRecycler.setVisibility(View.GONE);
        searchAdvancedView.setVisibility(View.GONE);
    }

    /**
     * Sets the shared hasLoginAccount flag from whether the AccountManager holds any account of
     * this app's account type. A null manager counts as no account.
     */
    public void getLoginAccount() {
        AccountManager accountManager = AccountManager.get(this);
        if (accountManager == null) {
            hasLoginAccount = false;
            return;
        }

        Account[] accounts = accountManager.getAccountsByType("cn.galtalix.hongfuzhubao");
        if (accounts.length > 0) {
            hasLoginAccount = true;
        } else {
            hasLoginAccount = false;
        }
    }

    /**
     * Subclasses can override this to supply a different LogoutService; logout always goes through
     * this method.
     */
    protected LogoutService getLogoutService() {
        return logoutService;
    }

    /**
     * Builds the search dialog and wires up its views. It must be called before showSearchDialog,
     * and calling it again replaces searchEditText, the range bar, the toggles and keywordLists
     * with new views and lists.
     */
    public void initSearchDialog() {

        ArrayList<String> historyList = WoSharedPreference.getList(this, "wo_search", "Countries");

        View view = getLayoutInflater().inflate(R.layout.view_wo_toolbar_search, null);

        ImageView ivBack = (ImageView) view.findViewById(R.id.tv_tool_back);
        searchEditText = (EditText) view.findViewById(R.id.et_tool_search);
        ImageView ivClearText = (ImageView) view.findViewById(R.id.iv_tool_close);
        ImageView ivSearch = (ImageView) view.findViewById(R.id.iv_tool_search);
        ListView suggestListView = (ListView) view.findViewById(R.id.lv_search);
        View divider = view.findViewById(R.id.divider_search);
        searchAdvancedView = view.findViewById(R.id.inc_wo_search_advanced);
        recentRecycler = (RecyclerView) view.findViewById(R.id.wo_search_recently_and_suggest);
        resultRecycler = (RecyclerView) view.findViewById(R.id.wo_search_results);
        TextView emptyTextView = (TextView) view.findViewById(R.id.tv_empty);

        priceRangeBar = (RangeBar) view.findViewById(R.id.rb_price);
        initPriceRangeBar();
        materialToggle = (WoMultiStateToggleButton) view.findViewById(R.id.toggle_material_filter);
        categoryToggle = (WoMultiStateToggleButton) view.findViewById(R.id.toggle_category_filter);

        // Runs after the toggles are found, so their initial state is all selected.
        selectAllFilters();

        // default layout resource for stub is 0
        resultStub = (ViewStub) view.findViewById(R.id.vs_search_result);
        if (resultStub.getLayoutResource() == 0) {
            resultStub.setLayoutResource(R.layout.fragment_wo_recyclerview);
        }

        // Sizes the suggestion ListView to its children, presumably so it lays out in full inside
        // the dialog.
        WoUtils.setListViewHeightBasedOnChildren(suggestListView);

        searchEditText.setHint(R.string.prompt_search);

        // Not cancelable, so back and outside touches do not dismiss it. The back icon's listener
        // is the only dismiss path set here.
        searchDialog = new Dialog(this, R.style.WoMaterialSearch);
        searchDialog.setContentView(view);
        searchDialog.setCancelable(false);

        searchDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        searchDialog.getWindow().setGravity(Gravity.BOTTOM);
        searchDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // A missing history list becomes empty, so the history section below is skipped and the
        // suggestion adapter never receives null.
        if (historyList == null || historyList.size() <= 0) {
            historyList = new ArrayList<>();
        }

        WoSearchAdapter suggestAdapter = new WoSearchAdapter(this, historyList, false);

        suggestListView.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        suggestListView.setAdapter(suggestAdapter);

        String[] arr = getResources().getStringArray(R.array.search_keyworks_array);

        List<WoSection> mSections = new ArrayList<>();
        keywordLists = new ArrayList<>();

        // The history section is added only when history exists, and hot searches only when the
        // resource array is non-empty. Index 0 of keywordLists is therefore the hot list when
        // there is no history, and onItemClick's inner index follows that order.
        WoSection recentSection = new WoSection();
        if (historyList.size() > 0) {
            recentSection.setSectionTitle(getString(R.string.wo_search_keywords_history));
            recentSection.setSectionMoreButtonText(getString(R.string.wo_search_keywords_clear_history));
            mSections.add(recentSection);
            keywordLists.add(historyList);
        }

        if (arr.length > 0) {
            WoSection hotSearchSection = new WoSection();
            hotSearchSection.setSectionTitle(getString(R.string.wo_search_keywords_hot_search));
            mSections.add(hotSearchSection);
            ArrayList<String> hotSearchList = new ArrayList<String>();
            Collections.addAll(hotSearchList, arr);
            keywordLists.add(hotSearchList);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recentRecycler.setLayoutManager(layoutManager);
        WoSearchKeywordHSVAdapter keywordAdapter = new WoSearchKeywordHSVAdapter(this, mSections, keywordLists, this);
        recentRecycler.setAdapter(keywordAdapter);

        // Watches typing to switch between keyword suggestions, the recent and hot lists, and the
        // filter panel.
        searchEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {

                        // Reloads the full keyword list before every change. onTextChanged runs
                        // after this for the same edit and depends on searchKeywords being
                        // non-null.
                        String[] arr = getResources().getStringArray(R.array.search_keyworks_array);

                        searchKeywords = new ArrayList<>(Arrays.asList(arr));
                        suggestListView.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        suggestAdapter.updateItems(searchKeywords, true);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                        // For non-empty text, shows the keywords that start with the trimmed text,
                        // ignoring case. For example, "ri " matches "Ring" but not "Earring". With
                        // no match the suggestion list is hidden.
                        ArrayList<String> mAutoCompleteText = new ArrayList<>();
                        if (s.length() > 0) {
                            ivClearText.setVisibility(View.GONE);
                            recentRecycler.setVisibility(View.GONE);
                            searchAdvancedView.setVisibility(View.VISIBLE);

                            boolean bCompleteTextFound = false;
                            for (int i = 0; i < searchKeywords.size(); i++) {
                                if (searchKeywords.get(i).toLowerCase().startsWith(s.toString().trim().toLowerCase())) {
                                    mAutoCompleteText.add(searchKeywords.get(i));

                                    suggestListView.setVisibility(View.VISIBLE);
                                    divider.setVisibility(View.VISIBLE);
                                    resultStub.setVisibility(View.GONE);
                                    // Called once per match with the growing list, so after the
                                    // loop the adapter holds every matching keyword.
                                    suggestAdapter.updateItems(mAutoCompleteText, true);
                                    bCompleteTextFound = true;
                                }
                            }
                            if (!bCompleteTextFound) {
                                suggestListView.setVisibility(View.GONE);
                                divider.setVisibility(View.GONE);
                                resultStub.setVisibility(View.GONE);
                            }
                        } else {
                            // Empty text restores the recent and hot keyword lists along with the
                            // filter panel, and hides the suggestions and the empty message.
                            ivClearText.setVisibility(View.GONE);
                            suggestListView.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            emptyTextView.setVisibility(View.GONE);

                            recentRecycler.setVisibility(View.VISIBLE);
                            searchAdvancedView.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // The keyboard's search action runs the same search as the search icon. Any other action
        // is left to default handling.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }
            return false;
        });

        ivBack.setOnClickListener(view1 -> {
            searchDialog.dismiss();
        });

        ivSearch.setOnClickListener(view1 -> {
            performSearch();
        });

        ivClearText.setOnClickListener(view1 -> {
            searchEditText.setText("");
        });
    }

    /**
     * Opens the dialog, then clears the text. Clearing triggers the text watcher, which brings
     * back the keyword lists. Previous results are dropped and the adapter is told to refresh so
     * that it shows no stale sections.
     */
    protected void showSearchDialog() {
        searchDialog.show();
        searchEditText.setText("");

        if (resultRecycler != null) {
            resultRecycler.setVisibility(View.GONE);
            sections.clear();
            sectionItems.clear();
        }

        if (searchAdvancedAdapter != null) {
            searchAdvancedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Injection runs right after super.onCreate, so woService, logoutService and bus are set
     * before any subclass code that follows its own super call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WoApplication.getComponent().inject(this);
    }

    /**
     * The event's API error text becomes the dialog title, and the message line is left empty.
     */
    @Subscribe
    public void onInternalServerErrorEvent(InternalServerErrorEvent event) {
        /**
         * <p>Catches 500 level errors for API.
         */
        showErrorDialog(this, event.getApiError().getError(), "");
    }

    @Subscribe
    public void onNetworkErrorEvent(NetworkErrorEvent event) {
        /**
         * <p>Catches NetworkErrors when interfacing with API.
         */
        showErrorDialog(this, getString(R.string.error_network), "");
    }

    /**
     * Home goes back to MainActivity. CLEAR_TOP with SINGLE_TOP reuses an existing instance and
     * removes the activities above it instead of stacking a new one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Pairs with the registration in onResume, so this activity receives no bus events while
     * paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        bus.unregister(this);
    }

    /**
     * Uses the message of the event's cause as the dialog title.
     */
    @Subscribe
    public void onRestAdapterErrorEvent(RestAdapterErrorEvent event) {
        /**
         * <p>Catches RestAdapterErrors when interfacing with API.
         */
        showErrorDialog(this, event.getCause().getMessage(), "");
    }

    @Override
    protected void onResume() {
        super.onResume();

        bus.register(this);
    }

    /**
     * Only the error code matching the invalid_session_token resource ends the session and prompts
     * a new login. Any other unauthorized error is just shown as a long toast.
     */
    @Subscribe
    public void onUnAuthorizedErrorEvent(UnAuthorizedErrorEvent event) {
        /**
         * <p>Catches 401 errors from the API.
         */

        if (event.getApiError().getCode() == getResources().getInteger(R.integer.invalid_session_token)) {

            // logs out user
            logout();

            // displays invalid session dialog
            showLoginDialog(this, event.getApiError().getError(), "");

        } else {
            Toaster.showLong(this, event.getApiError().getError());
        }

    }

    /**
     * Ends the local session after the server refused its session token.
     */
    protected void handleInvalidSessionToken() {
        logout();
    }

    /**
     * Passes an empty completion callback, so this activity takes no further action after the
     * logout service finishes.
     */
    public void logout() {

        getLogoutService().logout(() -> {

        });
    }

    /**
     * Binds ButterKnife views after the layout is inflated. Binding before super.setContentView
     * would find no views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        ButterKnife.bind(this);
    }

    /**
     * Shortcut that passes an empty Bundle, so the fragment always receives non-null arguments.
     */
    protected void showFragment(Fragment fragment) {
        showFragment(fragment, new Bundle());
    }

    /**
     * Adds a gold-items section using the MarketingPriceA and MarketingPriceB keys for the range.
     * The second and third string arguments fill the Pp and P category filters.
     */
    private void appendPfGoldenSection(List<PFGolden> pfGoldens, String searchText, String designStyle, String category) {
        if (pfGoldens == null || pfGoldens.size() == 0) return;

        String query = Strings.appendRangeFilterWithAlt("", priceLabels, priceValues, priceRangeBar, "MarketingPriceA", "MarketingPriceB");
        if (searchText.length() > 0) {
            query += "Title__icontains:" + searchText + ",";
        }
        if (designStyle.length() > 0) {
            query += "PpCategoryName__in:" + designStyle + ",";
        }
        if (category.length() > 0) {
            query += "PCategoryName__in:" + category + ",";
        }
        if (query.length() > 0) {
            query = query.substring(0, query.length() - 1);
        }

        WoSection pfGoldenSection = new WoSection();
        pfGoldenSection.setSectionTitle(getString(R.string.section_search_pf_goldens));
        pfGoldenSection.setSectionMoreButtonText(getString(R.string.section_more));
        pfGoldenSection.setSectionType(getString(R.string.section_type_search_pf_goldens));
        pfGoldenSection.setSectionQuery(query);

        sections.add(pfGoldenSection);
        sectionItems.add(pfGoldens);
    }

    /**
     * Replaces whatever occupies id_fragment_content, so the subclass layout must contain that
     * container. setArguments is called before commit, while the fragment is not yet attached.
     */
    protected void showFragment(Fragment fragment, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragment.setArguments(args);

        fragmentTransaction.replace(R.id.id_fragment_content, fragment);

        fragmentTransaction.commit();
    }

    /**
     * Shortcut to openContent with an empty Bundle.
     */
    public void openContent(String inflate) {
        openContent(inflate, new Bundle());
    }

    /**
     * Runs on the task's background thread and stores the service response in searchAdvanced. It
     * always returns true; a null response is detected later in onSearchResult.
     */
    protected boolean performAdvancedSearch(String searchText, String priceMin, String priceMax, String materialPerferable, String category) {
        searchAdvanced = woService.searchAdvanced(searchText, priceMin, priceMax, materialPerferable, category);
        return true;
    }

    /**
     * The diamond "more" query carries only the price range. A non-empty result from the range
     * helper has its last character removed.
     */
    private void appendPfDiamondSection(List<PFDiamond> pfDiamonds) {
        if (pfDiamonds == null || pfDiamonds.size() == 0) return;

        String query = Strings.appendRangeFilter("", priceLabels, priceValues, priceRangeBar, "Price");
        if (query.length() > 0) {
            query = query.substring(0, query.length() - 1);
        }

        WoSection pfDiamondSection = new WoSection();
        pfDiamondSection.setSectionTitle(getString(R.string.section_search_pf_diamond));
        pfDiamondSection.setSectionMoreButtonText(getString(R.string.section_more));
        pfDiamondSection.setSectionType(getString(R.string.section_type_search_pf_diamond));
        pfDiamondSection.setSectionQuery(query);

        sections.add(pfDiamondSection);
        sectionItems.add(pfDiamonds);
    }

    /**
     * ContentActivity receives the screen name under the "inflate" extra. The args are merged into
     * the same extras, so an "inflate" key in args would overwrite it.
     */
    public void openContent(String inflate, Bundle args) {
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("inflate", inflate);
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * inner selects the section and position the item inside it. For example, inner 1 and position
     * 2 open the third item of the second result section. For the "more" button, position indexes
     * sections directly. For a keyword tap, inner and position index keywordLists.
     */
    @Override
    public void onItemClick(View view, int position, int inner) {
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.rl_diamond:
            case R.id.wo_card_view:
                openModel(sectionItems.get(inner).get(position), bundle);
                break;
            case R.id.tv_section_more: {
                WoSection section = sections.get(position);
                String type = section.getSectionType();
                String query = section.getSectionQuery();
                bundle.putString("wo_section_query", query);

                // The target screen name is the section type plus "_more", and the saved filter
                // query travels under "wo_section_query".
                openContent(type + "_more", bundle);
            }
            break;
            case R.id.tv_wo_search_keyword:
                // Setting the text fires the text watcher before performSearch reads the field, so
                // the search uses the tapped keyword.
                searchEditText.setText(keywordLists.get(inner).get(position));
                performSearch();
                break;
        }
    }


    /**
     * Unlike the other sections, this one always ends with a DesignType entry and no trailing
     * comma, so no character is trimmed. The title filter is skipped when the search text equals
     * either of the two fixed strings compared here.
     */
    private void appendDsManuscriptSection(List<DSProduct> dsProducts, String searchText, String materialPerferable, String category) {
        if (dsProducts == null || dsProducts.size() == 0) return;

        String query = Strings.appendRangeFilterWithAlt("", priceLabels, priceValues, priceRangeBar, "MinPrice", "MaxPrice");
        if (!searchText.equals("\u624b\u7a3f") && !searchText.equals("\u8bbe\u8ba1\u7a3f")) {
            if (searchText.length() > 0) {
                query += "Title__icontains:" + searchText + ",";
            }
        }
        if (materialPerferable.length() > 0) {
            query += "PcateName__in:" + materialPerferable + ",";
        }
        if (category.length() > 0) {
            query += "CcateName__in:" + category + ",";
        }
        query += String.format("DesignType:%s", getString(R.string.ds_product_manuscripts));

        WoSection pfProductSection = new WoSection();
        pfProductSection.setSectionTitle(getString(R.string.section_search_ds_product_manuscripts));
        pfProductSection.setSectionMoreButtonText(getString(R.string.section_more));
        pfProductSection.setSectionType(getString(R.string.section_type_search_ds_product_manuscripts));
        pfProductSection.setSectionQuery(query);

        sections.add(pfProductSection);
        sectionItems.add(dsProducts);
    }

    /**
     * Chooses the detail screen by the model's runtime class and passes its id as "wo_model_id". A
     * null model or an unlisted class opens nothing.
     */
    protected void openModel(Object model, Bundle args) {
        if (model == null) return;

        if (model instanceof ShopGoods) {
            args.putInt("wo_model_id", ((ShopGoods) model).getId());

            openContent("ShopGoodsDetailFragment", args);
        } else if (model instanceof DSProduct) {
            args.putInt("wo_model_id", ((DSProduct) model).getId());

            openContent("ds_product", args);
        } else if (model instanceof BPDesigner) {
            args.putInt("wo_model_id", ((BPDesigner) model).getId());

            openContent("bp_designer", args);
        } else if (model instanceof PFGolden) {
            args.putInt("wo_model_id", ((PFGolden) model).getId());

            openContent("pf_golden", args);
        } else if (model instanceof PFProduct) {
            args.putInt("wo_model_id", ((PFProduct) model).getId());

            openContent("pf_product", args);
        } else if (model instanceof PFDiamond) {
            args.putInt("wo_model_id", ((PFDiamond) model).getId());

            openContent("pf_diamond", args);
        }
    }

    /**
     * message becomes the title and tag the body. The positive button has an empty handler, so
     * tapping it just closes the dialog.
     */
    protected void showErrorDialog(Activity activity, String message, String tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(message);
        builder.setMessage(tag);
        builder.setPositiveButton("\u786e\u5b9a", (dialogInterface, i) -> {

        });
        builder.create().show();
    }

    /**
     * Single entry point for running a search. At most one task runs at a time, and a request made
     * while another runs is dropped, not queued.
     */
    protected void searchAdvancedAsync(String searchText, String priceRangeMin, String priceRangeMax, String materialFilter, String category) {

        /**
         * Don't perform search if a search task is already running
         */
        if (searchTask != null) {
            return;
        }

        // The result stub is inflated on the first search only. Later searches reuse resultView
        // and its progress bar and empty view.
        if (resultView == null) {
            resultView = resultStub.inflate();
            resultRecycler = (RecyclerView) resultView.findViewById(R.id.wo_search_results);
            progressBar = (ProgressBar) resultView.findViewById(R.id.wo_progressbar);
            emptyView = (TextView) resultView.findViewById(android.R.id.empty);
            emptyView.setText(getString(R.string.wo_empty));
        }

        if (resultRecycler == null) {
            resultRecycler = (RecyclerView) resultView.findViewById(R.id.wo_search_results);
        }

        resultRecycler.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // Subclasses can return false from isSearchEnabled. In that case the result area is left
        // with the progress bar showing and no task is started.
        if (!isSearchEnabled()) {
            return;
        }
        searchTask = new SafeAsyncTask<Boolean>() {

            @Override
            public Boolean call() {
                return performAdvancedSearch(searchText, priceRangeMin, priceRangeMax, materialFilter, category);
            }

            @Override
            public void onResult(Boolean result) {

                // The arguments reach onSearchResult in the order searchText, materialFilter,
                // category. fillSections then passes them on to the section builders as the text,
                // material and category filters.
                onSearchResult(result, searchText, materialFilter, category);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                // Clearing the task here is what allows the next search. It runs after onResult or
                // handleException for this task.
                searchTask = null;

                progressBar.setVisibility(View.GONE);
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {

                // For Retrofit failures, the message of the underlying cause is shown, or the
                // error's own message when there is no cause. Other exceptions are only logged.
                if (e instanceof RetrofitError) {
                    Throwable cause = e.getCause() != null ? e.getCause()
                            : e;
                    if (cause != null) {
                        Toaster.showLong(WoActivity.this, cause.getMessage());
                    }
                } else {
                    logException(e);
                }

            }
        };

        searchTask.execute();
    }

    protected void logException(Exception ex) {

        Timber.e(ex);

    }

    /**
     * status arrives as performAdvancedSearch's return value, and a null searchAdvanced also shows
     * the empty view. Despite their names, productType carries the search text and searchToken the
     * material filter.
     */
    protected void onSearchResult(Boolean status, String productType, String searchToken, String productCategory) {
        if (!status) {
            emptyView.setVisibility(View.VISIBLE);
            resultRecycler.setVisibility(View.GONE);
            return;
        }
        if (searchAdvanced == null) {
            emptyView.setVisibility(View.VISIBLE);
            resultRecycler.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            return;
        }

        fillSections(productType, searchToken, productCategory);

        resultStub.setVisibility(View.VISIBLE);
        resultRecycler.setVisibility(View.VISIBLE);

        // The adapter holds references to sections and sectionItems, so later searches only refill
        // those lists and notify it. It is not recreated.
        if (searchAdvancedAdapter == null) {

            // first results: create the layout manager and the adapter
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            resultRecycler.setLayoutManager(layoutManager);

            searchAdvancedAdapter = new WoSearchAdvancedHSVAdapter(this, null, sections, sectionItems, this);

            resultRecycler.setAdapter(searchAdvancedAdapter);
        } else {
            resultRecycler.setAdapter(searchAdvancedAdapter);
            searchAdvancedAdapter.notifyDataSetChanged();
        }

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Rebuilds both parallel lists from the latest response. The append calls fix the order in
     * which sections appear, and each empty part of the response is skipped.
     */
    private void fillSections(String productType, String searchToken, String productCategory) {

        if (searchAdvanced == null) {
            return;
        }

        sections.clear();
        sectionItems.clear();

        appendDsManuscriptSection(searchAdvanced.getDsProductManuscripts(), productType, searchToken, productCategory);

        appendPfGoldenSection(searchAdvanced.getPfGoldens(), productType, searchToken, productCategory);

        appendDsDesignSection(searchAdvanced.getDsProductDesigns(), productType, searchToken, productCategory);

        appendPfProductSection(searchAdvanced.getPfProducts(), productType, searchToken, productCategory);

        appendBpDesignerSection(searchAdvanced.getBpDesigners());

        appendPfDiamondSection(searchAdvanced.getPfDiamonds());

        appendShopGoodsSection(searchAdvanced.getShopGoods(), productType, searchToken, productCategory);
    }

    private void appendDsDesignSection(List<DSProduct> dsProducts, String searchText, String materialPerferable, String category) {
        if (dsProducts == null || dsProducts.size() == 0) return;

        // the title filter goes before the price range here
        String query = Strings.appendRangeFilterWithAlt(searchText.length() > 0 ? "Title__icontains:" + searchText + "," : "", priceLabels, priceValues, priceRangeBar, "MinPrice", "MaxPrice");
        if (materialPerferable.length() > 0) {
            query += "PcateName__in:" + materialPerferable + ",";
        }
        if (category.length() > 0) {
            query += "CcateName__in:" + category + ",";
        }
        query += String.format("DesignType:%s", getString(R.string.ds_product_designs));

        WoSection dsDesignSection = new WoSection();
        dsDesignSection.setSectionTitle(getString(R.string.section_search_ds_product_designs));
        dsDesignSection.setSectionMoreButtonText(getString(R.string.section_more));
        dsDesignSection.setSectionQuery(query);
        dsDesignSection.setSectionType(getString(R.string.section_type_search_ds_product_designs));

        sections.add(dsDesignSection);
        sectionItems.add(dsProducts);
    }

    /**
     * Designers get a section without a query, so "more" for them sends a null or default query
     * value from WoSection.
     */
    private void appendBpDesignerSection(List<BPDesigner> bpDesigners) {
        if (bpDesigners == null || bpDesigners.size() == 0) return;

        WoSection bpDesignerSection = new WoSection();
        bpDesignerSection.setSectionTitle(getString(R.string.section_search_bp_designer));
        bpDesignerSection.setSectionMoreButtonText(getString(R.string.section_more));
        bpDesignerSection.setSectionType(getString(R.string.section_type_search_bp_designer));

        sections.add(bpDesignerSection);
        sectionItems.add(bpDesigners);
    }

    /**
     * Same layout as showErrorDialog, but the positive button opens LoginActivity. It is used
     * after an invalid session token ends the session.
     */
    protected void showLoginDialog(Activity activity, String message, String tag) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(message);
        builder.setMessage(tag);
        builder.setPositiveButton("\u786e\u5b9a", (dialogInterface, i) -> {
            startActivity(new Intent(activity, LoginActivity.class));
        });
        builder.create().show();
    }
    /**
     * Hook for subclasses to stop searches from starting. It always returns true here.
     */
    protected boolean isSearchEnabled() {
        return true;
    }
}
